package io.cynoto.bean.factory;

public class RepairBase {

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
