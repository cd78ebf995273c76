package io.cynoto.bean;

public class PhotoUnit {

	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
