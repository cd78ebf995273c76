/*
 * Records one downloadable item: identifiers, file and logo FileUnits, transfer figures, install
 * time, sort key, and a list of ReportUnit entries, each holding an action with start and end
 * times. reportList starts empty. createReport() makes a ReportUnit bound to this unit but does
 * not add it, so the caller must add it to getReportList() for it to be kept. isDoneReport starts
 * false.
 */
package io.cynoto.bean;

import java.util.ArrayList;

public class DownUnit {

	private int id;
	private String code;
	private String name;
	private String resid;
	private String packagename;
	private FileUnit fileUnit;
	private FileUnit logoUnit;
	private ArrayList<ReportUnit> reportList;
	
	private int status;
	private long totalsize;
	private long downsize;
	private long speed;
	/**
	 * Starts at 4; only setDowncount changes it in this class.
	 */
	private int downcount = 4;
	private long installtime;
	private int sort;
	/**
	 * Read with isDoneReport() and written with setDoneReport().
	 */
	private boolean isDoneReport = false;

	public DownUnit(){
		reportList = new ArrayList<ReportUnit>();
	}
	/**
	 * Returns a fresh ReportUnit on each call, with null action and id and both times at 0.
	 */
	public ReportUnit createReport(){
		return new ReportUnit();
	}
	public String getCode() {
		return code;
	}
	public int getDowncount() {
		return downcount;
	}
	public long getDownsize() {
		return downsize;
	}
	public FileUnit getFileUnit() {
		return fileUnit;
	}
	public int getId() {
		return id;
	}
	public long getInstalltime() {
		return installtime;
	}
	public FileUnit getLogoUnit() {
		return logoUnit;
	}
	public String getName() {
		return name;
	}
	public String getPackagename() {
		return packagename;
	}
	public ArrayList<ReportUnit> getReportList() {
		return reportList;
	}
	public String getResid() {
		return resid;
	}
	public int getSort() {
		return sort;
	}
	public long getSpeed() {
		return speed;
	}
	public int getStatus() {
		return status;
	}
	public long getTotalsize() {
		return totalsize;
	}
	public boolean isDoneReport() {
		return isDoneReport;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setDoneReport(boolean isDoneReport) {
		this.isDoneReport = isDoneReport;
	}
	public void setDowncount(int downcount) {
		this.downcount = downcount;
	}
	public void setDownsize(long downsize) {
		this.downsize = downsize;
	}
	public void setFileUnit(FileUnit fileUnit) {
		this.fileUnit = fileUnit;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setInstalltime(long installtime) {
		this.installtime = installtime;
	}
	public void setLogoUnit(FileUnit logoUnit) {
		this.logoUnit = logoUnit;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}
	public void setReportList(ArrayList<ReportUnit> reportList) {
		this.reportList = reportList;
	}
	public void setResid(String resid) {
		this.resid = resid;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	public void setSpeed(long speed) {
		this.speed = speed;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setTotalsize(long totalsize) {
		this.totalsize = totalsize;
	}

	/**
	 * Non-static, so each ReportUnit needs an enclosing DownUnit; its id is a String while
	 * DownUnit's id is an int.
	 */
	public class ReportUnit {

		private String action;		
		/**
		 * starttime and endtime are plain longs; nothing checks that endtime follows starttime.
		 */
		private long starttime;			
		private long endtime;			
		private String id;
		public ReportUnit(){
		}
		public String getAction() {
			return action;
		}
		public long getEndtime() {
			return endtime;
		}
		public String getId() {
			return id;
		}
		public long getStarttime() {
			return starttime;
		}
		public void setAction(String action) {
			this.action = action;
		}
		public void setEndtime(long endtime) {
			this.endtime = endtime;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setStarttime(long starttime) {
			this.starttime = starttime;
		}
	}
	
}
