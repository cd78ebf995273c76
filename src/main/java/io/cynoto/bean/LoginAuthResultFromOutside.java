/*
 * Serializable holder for one login authorization result: access and refresh tokens, token type,
 * open id, client sign, result code and message, and two expiry values. The fields are declared
 * after the accessors, with mAccessToken as the one exception, and each getter or setter reads or
 * writes one field without checks.
 */
package io.cynoto.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java computes one from the class shape, so adding or renaming
 * fields changes it.
 */
public class LoginAuthResultFromOutside implements Serializable{
	private String mAccessToken;
	public String getAccessToken() {
		return mAccessToken;
	}

	public String getClientSign() {
		return mClientSign;
	}

	/**
	 * Expiry values are plain ints; this class attaches no unit to them.
	 */
	public int getExpiresIn() {
		return mExpiresIn;
	}

	public String getOpenID() {
		return mOpenID;
	}

	public int getReExpiresIn() {
		return mReExpiresIn;
	}

	public String getRefreshToken() {
		return mRefreshToken;
	}

	public int getResultCode() {
		return mResultCode;
	}

	public String getResultMsg() {
		return mResultMsg;
	}

	public String getTokenType() {
		return mTokenType;
	}

	public void setAccessToken(String pAccessToken) {
		mAccessToken = pAccessToken;
	}

	public void setClientSign(String pClientSign) {
		mClientSign = pClientSign;
	}

	public void setExpiresIn(int pExpiresIn) {
		mExpiresIn = pExpiresIn;
	}

	public void setOpenID(String pOpenID) {
		mOpenID = pOpenID;
	}

	public void setReExpiresIn(int pReExpiresIn) {
		mReExpiresIn = pReExpiresIn;
	}

	public void setRefreshToken(String pRefreshToken) {
		mRefreshToken = pRefreshToken;
	}

	public void setResultCode(int pResultCode) {
		mResultCode = pResultCode;
	}

	public void setResultMsg(String resultMsg) {
		mResultMsg = resultMsg;
	}

	public void setTokenType(String pTokenType) {
		mTokenType = pTokenType;
	}

	@Override
	public String toString() {
		return null;
	}

	private String mClientSign;

	private int mExpiresIn;

	private String mOpenID;

	private int mReExpiresIn;

	private String mRefreshToken;

	private int mResultCode;

	private String mResultMsg;

	private String mTokenType;
	
}
