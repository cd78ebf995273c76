/*
 * Maps record kinds to lowercase strings such as "install", and back through getByValue.
 */
package io.cynoto.task;

import android.text.TextUtils;

public enum RecordType {
	DOWNLOAD("download"),
	INSTALL("install"),
	ACTIVE("active"),
	UNINSTALL("uninstall");
	
	private String value;
	
	private RecordType(String value){
		this.value = value;
	}
	
	/**
	 * Case-insensitive match, so "Active" returns ACTIVE. Null, empty or unknown input returns
	 * null.
	 */
	public static RecordType getByValue(String value){
		RecordType category = null;

		if (!TextUtils.isEmpty(value)) {
			for (RecordType cate : RecordType.values()) {
				if (cate.getValue().equalsIgnoreCase(value)) {
					category = cate;
					break;
				}
			}
		}

		return category;
	}
	
	public String getValue(){
		return value;
	}
}
