package io.cynoto.bean.factory;

public class QuestionBase {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
