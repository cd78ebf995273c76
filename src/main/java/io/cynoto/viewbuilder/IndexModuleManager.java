/*
 * Singleton that builds the home page from the module list. loadData asks the index module source
 * to refresh and hands the result to an IndexDataCallback. renderWithJson parses the subitems
 * array into ModuleData, collects the title-bar entries into titleBars, and posts a
 * ModuleBuildRunner on the UI thread to build the views into the container. mBaseModules holds the
 * built modules, so refreshSubItems can ask each one to retry its own load.
 */
package io.cynoto.viewbuilder;

import android.widget.LinearLayout;

import io.cynoto.data.source.DataManager;
import io.cynoto.third.gson.Builder;
import io.cynoto.ui.activity.base.BaseActivity;
import io.cynoto.ui.fragment.IndexFragment;
import io.cynoto.util.ListUtil;
import io.cynoto.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndexModuleManager {
	private static IndexModuleManager instance = new IndexModuleManager();
	/**
	 * 存放titlebar
	 */
	List<ModuleData> titleBars = null;
	/**
	 * Final list shared by the build and refresh steps; refreshSubItems walks it and calls refresh
	 * on each module.
	 */
	final List<BaseModule> mBaseModules = new ArrayList<BaseModule>();

	private IndexModuleManager() {
	}

	public static IndexModuleManager getInstance() {
		return instance;
	}

	public void loadData(IndexFragment fragment, BaseActivity activity, LinearLayout container) {
		//更新首页数据
		DataManager.getIndexModuleSource().refresh(new IndexDataCallback(this,fragment, activity,container));
	}
	
	/**
	 * 更新各个模块数据
	 */
	public void refreshSubItems(){
		if(!ListUtil.isEmpty(mBaseModules)){
			for(BaseModule module:mBaseModules){
				module.refresh();
			}
		}
	}
	
	public void renderWithJson(String response,  BaseActivity activity, LinearLayout container) {
		// A parse error, a missing subitems key or an entry with a null type is logged, and
		// nothing is built. An empty list or a null container also builds nothing and leaves
		// titleBars unchanged.
		try {
			LogUtils2.logError("IndexModuleManager.renderWithJson.json:"+response);
			JSONObject rootObj = new JSONObject(response);
			JSONArray itemsJsonArrays = rootObj.getJSONArray("subitems");
			List<ModuleData> moduleDatas = Builder.DEFAULT.getDefaultInstance().fromJson(
					itemsJsonArrays.toString(),new ModuleDataListToken(this).getType());
			if (!ListUtil.isEmpty(moduleDatas) && container != null) {
				// A fresh list on each render, so title bars from an earlier response do not carry
				// over.
				titleBars = new ArrayList<ModuleData>();
				for (ModuleData moduleData : moduleDatas) {
					if (moduleData.getType().equals(
							ModuleType.MODULE_TITLEBAR.getName()))
						titleBars.add(moduleData);
				}
				activity.runOnUiThread(new ModuleBuildRunner(this, container, moduleDatas, activity));
			}
		} catch (Exception e) {
			LogUtils2.logError("IndexModuleManager loadData e = " + e.toString());
		}
	}

	/**
	 * 模块类型
	 */
	public enum ModuleType {
		/**
		 * Each constant pairs a module type with the type string used in the JSON.
		 */
		MODULE_0_ADS("big_eye_ad_banner"),

		MODULE_1_SHORTCUT("horizontal_view"),

		MODULE_2_BUSINESS("small_eye_ad_banner"),

		MODULE_3_ACTIVITY("tag_news"),

		MODULE_4_NEWS("banner_text_list"),

		MODULE_5_PICTURES("image_gridview"),

		MODULE_6_AD("single_image"),

		MODULE_7_GOODS("tow_four_gridview"),

		MODULE_8_ICONS("icon_gridview"),
		
		MODULE_TITLEBAR("title_bar");

		private String name;

		private ModuleType(String name) {
			this.name = name;
		}

		public static ModuleType getInstance(String name) {
			// Linear search by wire name; an unknown name returns null, so callers must check for
			// null.
			for (ModuleType type : ModuleType.values()) {
				if (type.getName().equals(name))
					return type;
			}
			return null;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
