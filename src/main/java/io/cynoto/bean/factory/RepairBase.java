package io.cynoto.bean.factory;

/**
 * One repair request of the user, as the repair list and detail calls give it.
 */
public class RepairBase {
	private int id;
	private String floor_no;
	private String room;
	private String type;
	private String description;
	private String smeta;
	private String date;
	private String status_cn;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getFloor_no() {
		return floor_no;
	}
	public void setFloor_no(String floor_no) {
		this.floor_no = floor_no;
	}
	public String getRoom() {
		return room;
	}
	public void setRoom(String room) {
		this.room = room;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getSmeta() {
		return smeta;
	}
	public void setSmeta(String smeta) {
		this.smeta = smeta;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getStatus_cn() {
		return status_cn;
	}
	public void setStatus_cn(String status_cn) {
		this.status_cn = status_cn;
	}
}
