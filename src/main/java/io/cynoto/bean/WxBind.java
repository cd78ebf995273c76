/*
 * Serializable holder for a bind state, a phone number and a seid, read and written through plain
 * accessors.
 */
package io.cynoto.bean;

import java.io.Serializable;

public class WxBind implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * 是否绑定
	 */
	private int isBind;
	/**
	 * 绑定手机号
	 */
	private String phone;
	private String seid;
	
	public int getIsBind() {
		return isBind;
	}
	public String getPhone() {
		return phone;
	}
	public String getSeid() {
		return seid;
	}
	public void setIsBind(int isBind) {
		this.isBind = isBind;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setSeid(String seid) {
		this.seid = seid;
	}
	@Override
	public String toString() {
		// Prints only isBind and seid; the phone is left out.
		return "WxBind [isBind=" + isBind + ", seid=" + seid;
	}
	
	
}
