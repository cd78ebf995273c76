/*
 * Mutable holder for a speed reading, its report time and a node id, reachable as public fields or
 * through getters and setters.
 */
package io.cynoto.bean;

public class SpeedInfo {
	public double speed;
	public long reportTime;
	public int nodeId;
	
	public int getNodeId() {
		return nodeId;
	}

	public long getReportTime() {
		return reportTime;
	}

	public double getSpeed() {
		return speed;
	}
	
	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}
	
	public void setReportTime(long reportTime) {
		this.reportTime = reportTime;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}
}
