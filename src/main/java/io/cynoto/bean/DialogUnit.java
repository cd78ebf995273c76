/*
 * Describes a dialog: title, body text, two button labels, a Class for each button, and an int
 * type. It implements Serializable with a fixed serialVersionUID, and the Class fields serialize
 * as class references.
 */
package io.cynoto.bean;

import java.io.Serializable;

public class DialogUnit implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Equals 0, the default of the type field, so a unit built without a type reads as CLEAR_FLAG.
	 */
	public static final int CLEAR_FLAG = 0;
	private String title;
	private String content;
	private String cancelText;
	private String okText;
	private Class<?> cancelclass;
	private Class<?> okclass;
	private int type;
	public DialogUnit(){
		
	}
	/**
	 * okText comes before cancelText and okclass before cancelclass; swapping them compiles, since
	 * the types match, but mislabels the buttons.
	 */
	public DialogUnit(String title,String content, String okText,
			String cancelText, Class<?> okclass, Class<?> cancelclass, int type) {
		super();
		this.title = title;
		this.content = content;
		this.okText = okText;
		this.cancelText = cancelText;
		this.okclass = okclass;
		this.cancelclass = cancelclass;
		// type goes through setType while the other fields are assigned directly; the result is
		// the same.
		setType(type);
	}
	/**
	 * Leaves type at 0, which equals CLEAR_FLAG.
	 */
	public DialogUnit(String title,String content, String okText,
			String cancelText, Class<?> okclass, Class<?> cancelclass) {
		super();
		this.title = title;
		this.content = content;
		this.okText = okText;
		this.cancelText = cancelText;
		this.okclass = okclass;
		this.cancelclass = cancelclass;
	}
	public String getCancelText() {
		return cancelText;
	}
	public Class<?> getCancelclass() {
		return cancelclass;
	}
	public String getContent() {
		return content;
	}
	public String getOkText() {
		return okText;
	}
	public Class<?> getOkclass() {
		return okclass;
	}
	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}
	public void setCancelclass(Class<?> cancelclass) {
		this.cancelclass = cancelclass;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setOkText(String okText) {
		this.okText = okText;
	}
	public void setOkclass(Class<?> okclass) {
		this.okclass = okclass;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(int type) {
		this.type = type;
	}

	
}
