/*
 * Holds one withdrawal-log entry: parseJson copies five string fields out of a JSON object, and
 * getters expose all of them except account.
 */
package com.dalrozo.vj.model;

import java.io.Serializable;

import org.json.JSONObject;

public class WithdrawRecord implements Serializable {
	private String id;
	private String witMoney;
	private String account;
	private String time;
	private String status;

	public String getId() {
		return id;
	}

	/**
	 * optString gives "" for an absent key, so after this call every field is non-null. The object
	 * passed in must itself be non-null.
	 */
	public void parseJson(JSONObject object) {
		String strTemp = object.optString("");
		if (strTemp != null) {
			id = strTemp;
		}
		strTemp = object.optString("wit_money");
		if (strTemp != null) {
			witMoney = strTemp;
		}
		strTemp = object.optString("account");
		if (strTemp != null) {
			account = strTemp;
		}
		strTemp = object.optString("time");
		if (strTemp != null) {
			time = strTemp;
		}
		strTemp = object.optString("status");
		if (strTemp != null) {
			status = strTemp;
		}
	}

	public String getWitMoney() {
		return witMoney;
	}

	public String getTime() {
		return time;
	}

	public String getStatus() {
		return status;
	}

}
