/*
 * Pager adapter that turns each Dataitem into a full-size ImageView with its icon, a tag string
 * and a click listener supplied by the owning BaseModule. Pages are built in instantiateItem and
 * removed in destroyItem. When the module is a ModuleTaskPack, each page takes
 * ModuleTaskPack.pageValue of the pager width instead of the default full width.
 */
package io.cynoto.ui.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.LayoutParams;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.cynoto.R;
import io.cynoto.bean.ItemAction;
import io.cynoto.ui.activity.base.BaseActivity;
import io.cynoto.util.ImageLoaderHelper;
import io.cynoto.viewbuilder.BaseModule;
import io.cynoto.viewbuilder.Dataitem;
import io.cynoto.viewbuilder.ModuleTaskPack;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
	private BaseActivity activity;
	private BaseModule module;
	private List<Dataitem> dataitems;
	/**
	 * When true, instantiateItem marks each item's action with setFromGMNews(true) before the
	 * click listener is attached.
	 */
	private boolean fromNews;

	public BannerPagerAdapter(BaseActivity activity, List<Dataitem> dataitems, BaseModule module, boolean fromNews) {
		super();
		this.activity = activity;
		this.dataitems = dataitems;
		this.module = module;
		this.fromNews = fromNews;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void finishUpdate(View arg0) {

	}

	@Override
	public int getCount() {
		return dataitems.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes ViewPager treat every page as gone after notifyDataSetChanged, so
		// all pages are rebuilt from the current dataitems.
		return POSITION_NONE;
	}

	@Override
	public float getPageWidth(int position) {
		if(module instanceof ModuleTaskPack){
			// getPageWidth is a fraction of the pager width, so a pageValue of 0.5 would put two
			// pages side by side.
			return ModuleTaskPack.pageValue;
		}	
		return super.getPageWidth(position);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ImageView iv = new ImageView(activity);
		LayoutParams params = new LayoutParams();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.MATCH_PARENT;
		iv.setLayoutParams(params);
		((ViewPager) container).addView(iv);
		// The default_news background shows until the icon loads, and it remains when the position
		// has no item.
		iv.setBackgroundResource(R.drawable.default_news);
		// For an out-of-range position the page stays a placeholder with no tag and no listener.
		if (dataitems.size() > 0 && position < dataitems.size()) {
			String icon = dataitems.get(position).getIcon();
			ImageLoaderHelper.displayImageWithListener(icon, iv, new CenterCropImageListener());
			Dataitem item = dataitems.get(position);
			// With module name M and title T, the tag is "首页-M.T".
			iv.setTag("首页-" + module.MODULE_NAME + "." + item.getTitle());
			if (fromNews) {
				ItemAction action = item.getItemAction();
				if (action != null) {
					action.setFromGMNews(true);
				}
			}
			module.addClickListener(iv, item);
		}
		return iv;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the ImageView itself, so each page is its own key.
		return arg0 == arg1;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	@Override
	public Parcelable saveState() {
		// No state is saved and restoreState ignores its input, so pages are always rebuilt from
		// dataitems.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {

	}
	

}
