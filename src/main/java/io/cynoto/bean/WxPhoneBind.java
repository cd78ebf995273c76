/*
 * Serializable holder for a phone-bind reply: a seid, two int flags for binding and registration,
 * and a pwd string. The fields are reached only through getters and setters.
 */
package io.cynoto.bean;

import java.io.Serializable;

public class WxPhoneBind implements Serializable {
	private static final long serialVersionUID = 1L;
	private String seid;
	private int isBindWx;
	private int registered;
	private String pwd;
	
	public int getIsBindWx() {
		return isBindWx;
	}
	public String getPwd() {
		return pwd;
	}
	public int getRegistered() {
		return registered;
	}
	public String getSeid() {
		return seid;
	}
	public void setIsBindWx(int isBindWx) {
		this.isBindWx = isBindWx;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	public void setRegistered(int registered) {
		this.registered = registered;
	}
	public void setSeid(String seid) {
		this.seid = seid;
	}
	@Override
	public String toString() {
		// Prints all four fields in the order seid, isBindWx, registered, pwd.
		return "WxPhoneBind [seid=" + seid + ", isBindWx=" + isBindWx + ", registered=" + registered + ", pwd=" + pwd
				+ "]";
	}

	
}
