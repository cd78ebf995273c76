package io.cynoto.bean;

import io.cynoto.model.DbEntity;

import java.util.List;

/**
 * Message of the message center (GET /message/get "note"), also a row of cynoto_message.
 */
public class Message extends DbEntity {

	private String type;
	private String title;
	private String content;
	private String read;
	private ItemAction itemaction;
	private List<String> displayType;

	public transient boolean isChecked;
	public transient boolean isShow;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRead() {
		return read;
	}

	public void setRead(String read) {
		this.read = read;
	}

	public ItemAction getItemaction() {
		return itemaction;
	}

	public void setItemaction(ItemAction itemaction) {
		this.itemaction = itemaction;
	}

	public List<String> getDisplayType() {
		return displayType;
	}
}
