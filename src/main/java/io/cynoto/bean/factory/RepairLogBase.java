/*
 * Mutable record for one step in a repair's history; HitchDeatilActivity builds the text of each
 * progress row from its date, statusCn, repairUsername, repairPhone and description.
 */
package io.cynoto.bean.factory;

public class RepairLogBase {

	private String date;

	private String description;

	private int id;

	private String repairPhone;

	private String repairUserId;

	/**
	 * When repairUsername is empty, HitchDeatilActivity leaves out the assignee and phone parts of
	 * the row.
	 */
	private String repairUsername;

	/**
	 * status is a raw int; statusCn is the text that HitchDeatilActivity shows in square brackets.
	 */
	private int status;

	private String statusCn;

	public String getDate() {
		return date;
	}

	public String getDescription() {
		return description;
	}

	public int getId() {
		return id;
	}

	public String getRepairPhone() {
		return repairPhone;
	}

	public String getRepairUserId() {
		return repairUserId;
	}

	public String getRepairUsername() {
		return repairUsername;
	}

	public int getStatus() {
		return status;
	}

	public String getStatusCn() {
		return statusCn;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setRepairPhone(String repairPhone) {
		this.repairPhone = repairPhone;
	}

	public void setRepairUserId(String repairUserId) {
		this.repairUserId = repairUserId;
	}

	public void setRepairUsername(String repairUsername) {
		this.repairUsername = repairUsername;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStatusCn(String statusCn) {
		this.statusCn = statusCn;
	}
}
