/*
 * Plain data holder that pairs a type string and a user with an App unit, plus an over flag that
 * starts false and changes only through setOver.
 */
package io.cynoto.bean;

public class Listener {

	private String type; 
	
	private String user;
	
	private App appUnit;
	
	private boolean over=false;

	public App getAppUnit() {
		return appUnit;
	}

	public String getType() {
		return type;
	}

	public String getUser() {
		return user;
	}

	public boolean isOver() {
		return over;
	}

	public void setAppUnit(App appUnit) {
		this.appUnit = appUnit;
	}

	public void setOver(boolean over) {
		this.over = over;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUser(String user) {
		this.user = user;
	}
	
	
}
