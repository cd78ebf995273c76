/*
 * Rebuilds the index page from module descriptions. It clears the layout and the manager's module
 * list, then for each item with a non-empty type creates the matching module view, decides between
 * a bottom margin and a hidden bottom line, adds the view to the layout and the list, attaches a
 * title whose id matches in the manager's titleBars, and calls initLayout. Title bar items produce
 * no view; their data only reaches other modules through that id match.
 */
package io.cynoto.viewbuilder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import io.cynoto.R;
import io.cynoto.bean.ItemAction;
import io.cynoto.ui.activity.base.BaseActivity;
import io.cynoto.viewbuilder.IndexModuleManager.ModuleType;

import java.util.List;

class ModuleBuildRunner implements Runnable {

	final IndexModuleManager manager;
	final LinearLayout layout;
	final List items;
	final BaseActivity activity;

	ModuleBuildRunner(
			IndexModuleManager manager, LinearLayout layout,
			List items, BaseActivity activity) {
		this.manager = manager;
		this.layout = layout;
		this.items = items;
		this.activity = activity;
	}

	@Override
	public void run() {
		// Clearing both first keeps the layout and mBaseModules in step when the page is rebuilt.
		layout.removeAllViews();
		manager.mBaseModules.clear();
		// 创建module并输出
		for (int i = 0; i < items.size(); i++) {
			// Every element must be a ModuleData, or the cast throws ClassCastException.
			ModuleData moduleData = (ModuleData) items.get(i);

			String type = moduleData.getType();
			if (TextUtils.isEmpty(type))
				continue;

			BaseModule baseModule = null;
			boolean shown = true;// 判断module底部的空间是否默认显示

			ModuleType moduleType = ModuleType.getInstance(type);

			switch (moduleType) {
			case MODULE_0_ADS:
				baseModule = new ModuleAds(activity);
				// An ads module placed first starts with shown false, so its bottom line is hidden
				// instead of a margin being added, unless the next-item check turns it back on.
				shown = layout.getChildCount() == 0 ? false : true;
				break;
			case MODULE_1_SHORTCUT:
				baseModule = new ModuleBar(activity);
				shown = layout.getChildCount() == 1 ? true : true;
				break;
			case MODULE_2_BUSINESS:
				baseModule = new ModuleEyes(activity);
				shown = layout.getChildCount() == 2 ? true : true;
				break;
			case MODULE_3_ACTIVITY:
				baseModule = new ModuleNote(activity);
				break;
			case MODULE_4_NEWS:
				baseModule = new ModuleNews(activity);
				break;
			case MODULE_5_PICTURES:
				baseModule = new ModuleGrids(activity);
				break;
			case MODULE_6_AD:
				baseModule = new ModuleImage(activity);
				break;
			case MODULE_7_GOODS:
				baseModule = new ModuleGoods(activity);
				break;
			case MODULE_8_ICONS:
				baseModule = new ModuleGrids(activity);
				// Only the icons grid receives its module data before initLayout.
				baseModule.setmModuleData(moduleData);
				break;
			// Unmatched types, title bars included, leave baseModule null and add no view.
			default:
				break;
			}

			// Shown is forced true when the next item is a title bar and this item is not the
			// single-image ad; ads first followed by a title bar therefore keeps a margin.
			if (i + 1 < items.size()) {
				// 检查下一个模块的类型
				ModuleData nextModld = (ModuleData) items.get(i + 1);
				String nextModType = nextModld.getType();
				if (!TextUtils.isEmpty(nextModType)
						&& ModuleType.MODULE_6_AD != ModuleType
								.getInstance(nextModType)) {
					// 下一个是标题栏且本身不是广告时,显示下方空白
					if (ModuleType.MODULE_TITLEBAR == ModuleType
							.getInstance(nextModType)
							&& moduleType != ModuleType.MODULE_6_AD) {
						shown = true;
					}
				}
			}

			// 排除标题栏
			if (baseModule != null
					&& moduleType != ModuleType.MODULE_TITLEBAR) {

				manager.mBaseModules.add(baseModule);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// The index_margin dimension is truncated to whole pixels.
				if (shown) {
					float height = activity.getResources().getDimension(
							R.dimen.index_margin);
					params.bottomMargin = (int) height;
				} else {
					// Relies on each module layout containing a line_bottom view.
					baseModule.findViewById(R.id.line_bottom).setVisibility(
							View.GONE);
				}

				layout.addView(baseModule, params);

				// 匹配标题
				int modId = moduleData.getId();
				ModuleData titleData = null;
				for (ModuleData titleModulen : manager.titleBars) {
					if (titleModulen.getId() == modId) {
						titleData = titleModulen;
						baseModule.setTitleShown(true);
						break;
					}
				}

				// 设置标题
				if (titleData != null) {
					if (moduleType == ModuleType.MODULE_4_NEWS) {
						// 新闻模块处理
						ItemAction itemAction = titleData.getItemAction();
						if (itemAction != null) {
							// The news module's title action is flagged with setFromGMNews(true)
							// before the title loads.
							itemAction.setFromGMNews(true);
						}
					}
					baseModule.loadTitle(titleData);
				}

				// Pictures modules get initLayout with extra arguments 3 and 2; every other type
				// passes only the id.
				if (moduleType == ModuleType.MODULE_5_PICTURES) {
					baseModule.initLayout(moduleData.getId(), 3, 2);
				} else {
					baseModule.initLayout(moduleData.getId());
				}
			}
		}
	}
}
