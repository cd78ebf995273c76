/*
 * Holds one program's episode listing: summary counts and flags as ints, a title, an array of
 * per-episode entries and a ProgramAd. All of these are set through plain setters and printed by
 * toString.
 */
package io.cynoto.bean;

import java.io.Serializable;
import java.util.Arrays;

public class ProgramEpisodes implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Unset int fields read as 0, so a zero count or flag cannot be told apart from one that was
	 * never set.
	 */
	int isclose;
	int epTotal;
	int epCnt;
	String title;
	int pralseCnt;
	int booCnt;
	int isFav;
	int total;
	/**
	 * May stay null. getList returns the held array itself, so a caller's edits to its elements
	 * change this object, and no check ties its length to total or epCnt.
	 */
	Episodes[] list;
    ProgramAd ad;
	
	
	

	public int getIsclose() {
		return isclose;
	}

	public int getEpTotal() {
		return epTotal;
	}

	public int getEpCnt() {
		return epCnt;
	}

	public String getTitle() {
		return title;
	}

	public int getPralseCnt() {
		return pralseCnt;
	}

	public int getBooCnt() {
		return booCnt;
	}

	public int getIsFav() {
		return isFav;
	}

	public int getTotal() {
		return total;
	}

	public Episodes[] getList() {
		return list;
	}

    public ProgramAd getAd() {
        return ad;
    }

    public void setAd(ProgramAd ad) {
        this.ad = ad;
    }

    public void setIsclose(int isclose) {
		this.isclose = isclose;
	}

	public void setEpTotal(int epTotal) {
		this.epTotal = epTotal;
	}

	public void setEpCnt(int epCnt) {
		this.epCnt = epCnt;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPralseCnt(int pralseCnt) {
		this.pralseCnt = pralseCnt;
	}

	public void setBooCnt(int booCnt) {
		this.booCnt = booCnt;
	}

	public void setIsFav(int isFav) {
		this.isFav = isFav;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setList(Episodes[] list) {
		this.list = list;
	}

	/**
	 * Non-static inner class, so each Episodes needs an enclosing ProgramEpisodes and is created
	 * as outer.new Episodes(). Serializing an Episodes also writes that enclosing object through
	 * its hidden reference.
	 */
	public class Episodes implements Serializable{
		
		private static final long serialVersionUID = 1L;
		String num;
		String playurl;
		String fdn_code;
		int isTrailer;
		
		public Episodes(){
			
		}

		public String getFdn_code() {
			return fdn_code;
		}

		public int getIsTrailer() {
			return isTrailer;
		}

		public String getNum() {
			return num;
		}

		public String getPlayurl() {
			return playurl;
		}

		public void setFdn_code(String fdn_code) {
			this.fdn_code = fdn_code;
		}

		public void setIsTrailer(int isTrailer) {
			this.isTrailer = isTrailer;
		}

		public void setNum(String num) {
			this.num = num;
		}

		public void setPlayurl(String playurl) {
			this.playurl = playurl;
		}

		@Override
		public String toString() {
			return "Episodes [num=" + num + ", playurl=" + playurl
					+ ", fdn_code=" + fdn_code + ", isTrailer=" + isTrailer
					+ "]";
		}
		
		
		
	}

	@Override
	public String toString() {
		// Arrays.toString prints each Episodes through its own toString and yields null for a null
		// list.
		return "ProgramEpisodes [isclose=" + isclose + ", epTotal=" + epTotal
				+ ", epCnt=" + epCnt + ", title=" + title + ", pralseCnt="
				+ pralseCnt + ", booCnt=" + booCnt + ", isFav=" + isFav
				+ ", total=" + total + ", list=" + Arrays.toString(list) + ", ad="+ad+"]";
	}
	
	
}
