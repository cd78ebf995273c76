package io.cynoto.bean.dataobject;

import io.cynoto.bean.Comment;

import java.util.List;

public class Comments {

	private List<Comment> comments;
	private int count;

	public List<Comment> getComments() {
		return comments;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}


}
