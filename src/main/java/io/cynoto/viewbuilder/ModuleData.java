package io.cynoto.viewbuilder;

import io.cynoto.bean.ItemAction;

import java.util.List;

/**
 * One module of a server-built page ("subitems"): its type, title bar and items.
 */
public class ModuleData {
	private int id;
	private String type;
	private String title;
	private String icon;
	private String clientId;
	private ItemAction itemAction;
	private List<Dataitem> dataitems;

	public int getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getIcon() {
		return icon;
	}

	public String getClientId() {
		return clientId;
	}

	public ItemAction getItemAction() {
		return itemAction;
	}

	public List<Dataitem> getDataitems() {
		return dataitems;
	}
}
