/*
 * Keeps one in-memory, paged list of comments for a single resource and loads further pages in
 * either direction. loadComments resets the list when the resource changes, takes the start id
 * from the list's first or last entry, and issues an async request. Its CommentCallback then
 * updates comments and totalCount on this same object.
 */
package io.cynoto.data.loader;

import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.bean.Comment;
import io.cynoto.direction.Direction;
import io.cynoto.data.source.DataSource;
import io.cynoto.data.source.LoadCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取评论用
 */
public class CommentLoader implements DataSource<List<Comment>> {
	
	/**
	 * Shared with CommentCallback, which inserts or appends each fetched page here.
	 */
	List<Comment> comments = new ArrayList<Comment>();
	
	int totalCount = 0;
	
	public List<Comment> getComments() {
        return comments;
    }
	
	public void setComments(List<Comment> comments) {
       
    }

	@Override
	public List<Comment> getData() {
		return getComments();
	}
	public void loadComments(int resourceId,Direction direction) {
	    // resourceId starts at 0, so a first call for resource 0 keeps the present list. Any other
	    // new id clears the list and the count before the request is built.
	    if (this.resourceId != resourceId) {
	        comments.clear();
	        totalCount = 0;
	        this.resourceId = resourceId;
	    }
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("resource_id", resourceId);
		// Example: with comments of ids 5 then 9 in list order, UP sends 5 and any other direction
		// sends 9; an empty list sends 0.
		params.put("start_id", comments == null || comments.size()<=0? 0 : (direction==Direction.UP ?comments.get(0).getId() : comments.get(comments.size()-1).getId()));
		// Each request asks for ten comments.
		params.put("page_size", 10);
		ApiCaller.callAsyncWithUICallback(ApiType.TYPE_GET_COMMENT, params, new CommentCallback(this,direction));
	}

	/**
	 * After the server took a comment on this resource: loads the comments on that side of the
	 * list, so the new one is fetched.
	 */
	public void setDirection(int resourceId, Direction direction) {
		loadComments(resourceId, direction);
	}

	@Override
	public void refresh() {
		
	}

	@Override
	public void refresh(LoadCallback<List<Comment>> callback) {
		
	}

	@Override
	public void refresh(List<Comment> newData) {
		setComments(newData);
	}

	@Override
	public void refresh(boolean forceNetwork) {
		
	}

	@Override
	public void refresh(boolean forceNetwork, LoadCallback<List<Comment>> callback) {
		
	}
	private int resourceId;

}
