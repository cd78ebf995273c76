package io.cynoto.bean.statistical;

import com.google.gson.annotations.SerializedName;

/**
 * Image display record that Gson writes with one-letter keys.
 */
public class ImageShowStatis {
	@SerializedName("i")
	private long itemId;
	@SerializedName("s")
	private String src;
	
	/**
	 * The source comes first and the id second, the reverse of the field order.
	 */
	public ImageShowStatis(String itemSrc, long id) {
		itemId = id;
		src = itemSrc;
	}
	
	public long getItemId() {
		return itemId;
	}
	public String getSrc() {
		return src;
	}
	public void setItemId(long itemId) {
		this.itemId = itemId;
	}
	public void setSrc(String src) {
		this.src = src;
	}
}
