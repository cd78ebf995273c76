package io.cynoto.model;

/**
 * Base of the rows the DAOs store: the row id and its creation time.
 */
public class DbEntity {

	private Integer id;
	private String createTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
