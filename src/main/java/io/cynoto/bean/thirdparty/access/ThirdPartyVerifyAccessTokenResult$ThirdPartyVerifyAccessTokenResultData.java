/*
 * Data from a token check: an int result code, a message and a user id, with plain accessors and a
 * one-line toString.
 */
package io.cynoto.bean.thirdparty.access;

public class ThirdPartyVerifyAccessTokenResult$ThirdPartyVerifyAccessTokenResultData {
    
    private int resultCode;
    private String resultMsg;
    private String userId;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getUserId() {
        return userId;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    
    @Override
    public String toString() {
        // Null strings print as "null", and an absent code prints as 0.
        return new String(" resultCode: " + resultCode 
                    + " resultMsg: " + resultMsg
                    + " userId: " + userId);
    }
}
