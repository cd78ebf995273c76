package io.cynoto.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Message pushed by the server (GET /messages) or built for a dialog.
 */
public class PushMessage {

	private PushMessage$MessageType type;
	private Map<String, Object> params;
	private String content;
	private String title;
	private List<Button> buttons = new ArrayList<Button>();
	private String detail;
	private int taskId;
	private String url;

	public PushMessage$MessageType getType() {
		return type;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<Button> getButtons() {
		return buttons;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public int getTaskId() {
		return taskId;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * A dialog button: its text and the action its type names (inactive_task, task_detail, web, active_task, charge).
	 */
	public static class Button {
		private String type;
		private String text;
		private int taskId;
		private String url;

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public int getTaskId() {
			return taskId;
		}

		public String getUrl() {
			return url;
		}
	}
}
