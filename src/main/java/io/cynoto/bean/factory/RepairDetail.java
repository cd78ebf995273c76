/*
 * Pairs one RepairBase record with a list of RepairLogBase entries, both stored by reference and
 * returned as given.
 */
package io.cynoto.bean.factory;

import java.util.List;

public class RepairDetail {

	private RepairBase repairDetail;
	private List<RepairLogBase> repairLog;

	public RepairBase getRepairDetail() {
		return repairDetail;
	}

	public List<RepairLogBase> getRepairLog() {
		return repairLog;
	}

	public void setRepairDetail(RepairBase repairDetail) {
		this.repairDetail = repairDetail;
	}

	public void setRepairLog(List<RepairLogBase> repairLog) {
		this.repairLog = repairLog;
	}
}
