/*
 * Holds one app listing's data as a CynotoTask subclass: descriptive text, APK metadata, score and
 * phase values, counters, and three lists (screenshots, install records and phase-unit maps). The
 * constructor creates shotList and installArr, and phaseUnitList is created at its declaration, so
 * all three getters return non-null lists until a setter replaces them with null. Getters hand out
 * the live lists, so a caller that adds to them changes this task directly. Both inner classes are
 * non-static and need an enclosing AppTask; getINSTANCE() and getPhaseUnit() build a fresh one on
 * every call.
 */
package io.cynoto.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class AppTask extends CynotoTask implements Serializable{

	private String entry;
	private ArrayList<CynoToFile> shotList;
	private String brief;
	private String detail;
	private int rating;
	/**
	 * Starts at 0, as do downCount and likeCount; the other int fields and apkSize are 0 by Java's
	 * defaults.
	 */
	private int activeTime = 0;
	private String apkVersionName;
	private String apkid;
	private String apkPackage;
	private long apkSize;
	private String apkMinSdk;
	private int totalScore;
	private String phaseCount;
	private String phase;
	private int phaseScore;
	/**
	 * link starts as an empty CynoToFile, so getLink() is non-null until setLink(null) is called.
	 */
	private CynoToFile link = new CynoToFile();
	private int downCount = 0;
	private int likeCount = 0;
	private ArrayList<InstallInfo> installArr;
	/**
	 * Each phase entry is a loose key-to-value map, not a PhaseUnit; nothing in this class
	 * converts between the two forms.
	 */
	private ArrayList<HashMap<String, Object>> phaseUnitList=new ArrayList<HashMap<String,Object>>();
	
	public AppTask(){
		shotList  = new ArrayList<CynoToFile>();
		installArr = new ArrayList<InstallInfo>();
	}

	public int getActiveTime() {
		return activeTime;
	}

	public String getApkMinSdk() {
		return apkMinSdk;
	}

	public String getApkPackage() {
		return apkPackage;
	}

	public long getApkSize(){
		return apkSize;
	}

	public String getApkVersionName() {
		return apkVersionName;
	}

	public String getApkid() {
		return apkid;
	}

	public String getBrief() {
		return brief;
	}

	public String getDetail() {
		return detail;
	}

	public int getDownCount() {
		return downCount;
	}

	public String getEntry() {
		return entry;
	}
	/**
	 * Returns a new ScreenShot on each call, not a shared one; its url is null until setUrl is
	 * called.
	 */
	public AppTask.ScreenShot getINSTANCE(){
		return new ScreenShot();
	}

	public ArrayList<InstallInfo> getInstallArr() {
		return installArr;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public CynoToFile getLink(){
		return link;
	}

	public String getPhase() {
		return phase;
	}

	public String getPhaseCount() {
		return phaseCount;
	}

	public int getPhaseScore() {
		return phaseScore;
	}

	/**
	 * Builds a PhaseUnit with content "" and score "0"; the unit is not added to phaseUnitList.
	 */
	public PhaseUnit getPhaseUnit(){
		return new PhaseUnit();
	}

	public ArrayList<HashMap<String,Object>> getPhaseUnitList() {
		return phaseUnitList;
	}


	public int getRating() {
		return rating;
	}

	public ArrayList<CynoToFile> getShotList(){
		return shotList;
	}

	public int getTotalScore() {
		return totalScore;
	}

	public void setActiveTime(int activeTime) {
		this.activeTime = activeTime;
	}

	public void setApkMinSdk(String apkMinSdk) {
		this.apkMinSdk = apkMinSdk;
	}

	public void setApkPackage(String apkPackage) {
		this.apkPackage = apkPackage;
	}
	public void setApkSize(long apkSize) {
		this.apkSize = apkSize;
	}
	/**
	 * Stores into apkVersionName, which getApkVersionName reads back.
	 */
	public void setApkVersionVame(String apkVersionVame) {
		this.apkVersionName = apkVersionVame;
	}
	public void setApkid(String apkid) {
		this.apkid = apkid;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setDownCount(int downCount) {
		this.downCount = downCount;
	}

	public void setEntry(String entry) {
		this.entry = entry;
	}
	/**
	 * Replaces the list reference; passing null makes getInstallArr return null.
	 */
	public void setInstallArr(ArrayList<InstallInfo> installArr) {
		this.installArr = installArr;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setLink(CynoToFile link) {
		this.link = link;

	}
	public void setPhase(String phase) {
		this.phase = phase;
	}
	public void setPhaseCount(String phaseCount) {
		this.phaseCount = phaseCount;
	}
	public void setPhaseScore(int phaseScore) {
		this.phaseScore = phaseScore;
	}

	public void setPhaseUnitList(
			ArrayList<HashMap<String, Object>> phaseUnitList) {
		this.phaseUnitList = phaseUnitList;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}


	public void setShotList(ArrayList<CynoToFile> shotList) {
		this.shotList = shotList;
	}

	public void setTotalScore(int totalScore) {
		this.totalScore = totalScore;
	}

	/**
	 * score is kept as text and starts at "0", and content starts empty, so neither getter returns
	 * null on a fresh unit.
	 */
	public class PhaseUnit {
		public PhaseUnit(){
			this.content = "";
			this.score = "0";
		}
		private String score;
		private String content;
		public String getContent() {
			return content;
		}
		public String getScore() {
			return score;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setScore(String score) {
			this.score = score;
		}
	}

	/**
	 * The no-argument constructor sets nothing, so url stays null until setUrl is called.
	 */
	public class ScreenShot {
		public ScreenShot(){
		}
		private String url;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
