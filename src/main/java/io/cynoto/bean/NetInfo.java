package io.cynoto.bean;

public class NetInfo {

	private String buttonDes;
	private String endTime;
	private ItemAction itemaction;

	public String getButtonDes() {
		return buttonDes;
	}

	public void setButtonDes(String buttonDes) {
		this.buttonDes = buttonDes;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public ItemAction getItemaction() {
		return itemaction;
	}

	public void setItemaction(ItemAction itemaction) {
		this.itemaction = itemaction;
	}

}
