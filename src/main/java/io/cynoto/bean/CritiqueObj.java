/*
 * Groups a list of Critique entries with a scid string; the list starts empty, so getCriList is
 * non-null until setCriList(null) is called.
 */
package io.cynoto.bean;

import java.util.ArrayList;

public class CritiqueObj {

	private ArrayList<Critique> criList;
	private String scid;
	public CritiqueObj(){
		criList = new ArrayList<Critique>();
	}
	public ArrayList<Critique> getCriList() {
		return criList;
	}
	public String getScid() {
		return scid;
	}
	public void setCriList(ArrayList<Critique> criList) {
		this.criList = criList;
	}
	public void setScid(String scid) {
		this.scid = scid;
	}
	
	
	
}
