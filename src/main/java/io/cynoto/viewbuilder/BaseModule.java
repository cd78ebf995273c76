/*
 * Base class for home-page module views: each instance inflates a shared frame with a title row
 * and a body container, and subclasses add their body in initLayout and then call loadData.
 * loadData first renders any cached subitem JSON for the module id, then, when the network is up,
 * asks an IndexModuleSubitemLoader to refresh through a ModuleLoadCallback. Parsed subitems reach
 * the subclass callback through a ModuleCallbackRunner posted to the UI thread. The id and
 * callback given to loadData are stored, so refresh can repeat the load while isLoadSuccess is
 * false. loadTitle fills the title row and keeps the title data, and addClickListener tags clicked
 * views with that data.
 */
package io.cynoto.viewbuilder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.bean.ItemAction;
import io.cynoto.third.gson.Builder;
import io.cynoto.util.ImageLoaderHelper;
import io.cynoto.util.LogUtils2;
import io.cynoto.util.NetworkUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseModule extends LinearLayout {
	//首页中的首页，常量
	public static final String INDEX = "首页";
	/**
	 * Set from the constructor; renderViewWithJson casts it to Activity, so modules need an
	 * Activity context for rendering to reach the callback.
	 */
	protected Context mContext;
	protected FrameLayout mContainer;
	protected RelativeLayout mTitleLayout;
	protected TextView mTitleBtn;
	protected ImageView mTitleIcon;
	protected TextView mTitleLabel;
	/**
	 * Module id from the last loadData call; refresh reuses it.
	 */
	private int mId;
	/**
	 * Callback from the last loadData call; refresh passes it back, so a retry renders through the
	 * same subclass handler.
	 */
	private ModuleCallback moduleCallback;
	/*
	 * 模块名
	 */
	public String MODULE_NAME = "";

	/**
	 * Body view placed inside mContainer by addBodyLayout or addBodyLayoutWithParams; subclasses
	 * look up their child views in it.
	 */
	protected View mBodyLayout;

	public ModuleData mModuleData;
	/**
	 * Read by initLayout(int) to show or hide the title row, so loadTitle or setTitleShown must
	 * run before initLayout for the row to appear.
	 */
	protected boolean isTitleShown = false;
	/**
	 * Cleared when loadData finds no network; while it is false, refresh reloads.
	 */
	boolean isLoadSuccess = false;
	/**
	 * Title data kept by loadTitle; addClickListener tags clicked views with it when the title is
	 * shown.
	 */
	ModuleData mTitleData = null;

	public BaseModule(Context context) {
		this(context, null);
	}

	/**
	 * initView runs inside the base constructor, so the title views and mContainer exist before
	 * any subclass constructor body runs.
	 */
	public BaseModule(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		mContext = context;
		initView();
	}

	/**
	 * Inflates the shared title-plus-container layout without a parent and adds it to this module;
	 * all title views and mContainer are looked up from that one layout.
	 */
	private void initView() {
		LinearLayout container = (LinearLayout) View.inflate(mContext,
				R.layout.module_title_layout, null);
		addView(container);
		mTitleLayout = (RelativeLayout) container
				.findViewById(R.id.title_layout);
		mContainer = (FrameLayout) container
				.findViewById(R.id.index_root_view_container);
		mTitleIcon = (ImageView) container.findViewById(R.id.title_img);
		mTitleLabel = (TextView) container.findViewById(R.id.title_text);
		mTitleBtn = (TextView) container.findViewById(R.id.title_more);
	}

	/**
	 * render view with json
	 */
	final void renderViewWithJson(String response, ModuleCallback callback) {
		// Empty or null JSON renders nothing. Parsing runs on the calling thread, and only the
		// hand-off to the callback is posted to the UI thread. Any parse error, or a context that
		// is not an Activity, is logged and dropped.
		if (!TextUtils.isEmpty(response)) {
			try {				
				List<Dataitem> subItems = getDataItems(response);
				((Activity)mContext).runOnUiThread(new ModuleCallbackRunner(this, callback, subItems));
			} catch (Exception e) {
				LogUtils2.logError("BaseModule loadData e = " + e.toString());
			}
		}
	}

	protected void addBodyLayout(int layoutId) {
		// Inflated without a parent, so the layout root's own params are not applied and the
		// container's default layout params are used.
		mBodyLayout = View.inflate(mContext, layoutId, null);
		mContainer.addView(mBodyLayout);
	}

	protected void addBodyLayoutWithParams(int layoutId) {
		mBodyLayout = View.inflate(mContext, layoutId, null);
		// Same as addBodyLayout, but getParams gives wrap-content size with
		// index_module_item_padding as the left and right margins.
		mContainer.addView(mBodyLayout, getParams());
	}

	public void addClickListener(View v, ItemAction action) {
		if (action != null) {
			// Passes a null data item, so the action is set up from the view and context alone; a
			// null action leaves the view without a click action.
			action.setClickAction(null, v, mContext);
		}
	}

	public void addClickListener(View v, Dataitem dataitem) {
		if (dataitem != null) {
			ItemAction action = dataitem.getItemAction();
			if (action != null) {
				// The title data tag is set before setClickAction, so it is already on the view
				// when the action is wired.
				if(isTitleShown&&mTitleData!=null){//显示标题
					v.setTag(R.id.moduletitle, mTitleData);
				}
				action.setClickAction(dataitem, v, mContext);
			}
		}
	}
	
	protected List<Dataitem> getDataItems(String response) throws JSONException {
		// Expects a JSON object with a subitems array; a missing key throws JSONException to the
		// caller. The array is serialised again and parsed by the Builder default instance into
		// the list type from ModuleListToken.
		JSONObject rootObj = new JSONObject(response);
		JSONArray itemsJsonArrays = rootObj.getJSONArray("subitems");
		List<Dataitem> moduleDatas = Builder.DEFAULT.getDefaultInstance().fromJson(
				itemsJsonArrays.toString(), new ModuleListToken(this).getType());
		return moduleDatas;
	}
	
	protected FrameLayout.LayoutParams getEyesHeightParams() {
		// Full width with a fixed height from index_module_task_icon_size; ModuleEyes uses it for
		// its body.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, (int) mContext
				.getResources().getDimension(R.dimen.index_module_task_icon_size));
		return params;
	}

	protected FrameLayout.LayoutParams getMatchParams() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = (int) mContext.getResources().getDimension(
				R.dimen.index_module_item_padding);
		params.rightMargin = (int) mContext.getResources().getDimension(
				R.dimen.index_module_item_padding);
		return params;
	}
	
	protected FrameLayout.LayoutParams getParams() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = (int) mContext.getResources().getDimension(
				R.dimen.index_module_item_padding);
		params.rightMargin = (int) mContext.getResources().getDimension(
				R.dimen.index_module_item_padding);
		return params;
	}

	public ModuleData getmModuleData() {
		return mModuleData;
	}

	public TextView getmTitleLabel() {
		return mTitleLabel;
	}

	protected void initLayout(int refreshType) {
		// The base version only shows or hides the title row; subclasses call it first, then add
		// their body and call loadData.
		mTitleLayout.setVisibility(isTitleShown ? VISIBLE : GONE);
	}

	/**
	 * Empty here; ModuleGrids overrides it to build its grid.
	 */
	protected void initLayout(int refreshType, int row, int imageType) {
	}

	public boolean isTitleShown() {
		return isTitleShown;
	}	

	protected void loadData(int refreshType, ModuleCallback defaultCallback) {
		// The id and callback are stored before anything else, so refresh can retry even when this
		// call loads nothing; a null callback skips both the cache and the network.
		mId = refreshType;
		moduleCallback = defaultCallback;
		// 从cache中取数据，渲染界面
		if (defaultCallback != null) {
			IndexModuleSubitemLoader subitemLoader = new IndexModuleSubitemLoader(
					refreshType);
			String cacheJson = subitemLoader.getData();
			// Cached JSON is rendered first, so the view has content before the network answers.
			if (!TextUtils.isEmpty(cacheJson)) {
				// 如果cache有数据，那么初始化界面
				renderViewWithJson(cacheJson, defaultCallback);
			}
			if (NetworkUtils.isNetworkConnected()) {
				// 从网络取数据，刷新界面
				subitemLoader.refresh(new ModuleLoadCallback(this,
						defaultCallback));
			} else {
				isLoadSuccess = false;
			}
		}
	}

	protected void loadTitle(ModuleData module) {
		// Only the flag is set here; the row's visibility changes in initLayout.
		isTitleShown = true;
		mTitleData = module;
		String title = module.getTitle();
		String icon = module.getIcon();
		ItemAction action = module.getItemAction();
		String clientId =  module.getClientId();
		if (!TextUtils.isEmpty(clientId)){
			// The action is used without a null check, so a module with a non-empty client id
			// needs a non-null action.
			action.setClientId(clientId);
		}
		if (!TextUtils.isEmpty(title)) {
			mTitleLabel.setText(title);
			// The tag is INDEX, a dash, then the title; for a title of News it is INDEX-News.
			mTitleBtn.setTag(INDEX+"-" + title);
		}
		if (!TextUtils.isEmpty(icon)) {
			ImageLoaderHelper.displayImage2(icon, mTitleIcon);
		}
		addClickListener(mTitleBtn, action);
	}
	
	public void refresh(){
		//如果初始化失败，或下载失败，重新下载数据刷新界面
		if (!isLoadSuccess) {
			loadData(mId, moduleCallback);
		}
	}
	
	public void setTitleShown(boolean isTitleShown) {
		this.isTitleShown = isTitleShown;
	}

	public void setmModuleData(ModuleData mModuleData) {
		this.mModuleData = mModuleData;
	}

	/**
	 * Receives the parsed subitems of one module; each subclass hands its own implementation to
	 * loadData.
	 */
	public interface ModuleCallback {

		void onCallBack(List<Dataitem> subItems);
	}
}
