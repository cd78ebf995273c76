package io.cynoto.ui.view;

/**
 * What a click on a server-built item or a task does: type (an ActionType value), target (class
 * name, URL or package) and params (a query string). Running it hands it to the monitor, which
 * picks the executor for the type.
 */
public class ClickAction {
	private final String id;
	private final String type;
	private final String target;
	private final String params;
	private final OnItemClickListener monitor;

	public ClickAction(String id, String type, String target, String params, OnItemClickListener monitor) {
		this.id = id;
		this.type = type;
		this.target = target;
		this.params = params;
		this.monitor = monitor;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getTarget() {
		return target;
	}

	/** Never null, so callers can call toString on it. */
	public String getParams() {
		return params == null ? "" : params;
	}

	public void perform() {
		if (monitor != null) {
			monitor.onClick(this);
		}
	}

	/** Same as perform. */
	public void execute() {
		perform();
	}
}
