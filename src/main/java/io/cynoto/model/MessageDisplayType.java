/*
 * Adds one display type string to the id and creation time inherited from DbEntity.
 */
package io.cynoto.model;

public class MessageDisplayType extends DbEntity {

	private String displayType;

	public String getDisplayType() {
		return displayType;
	}

	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}
}
