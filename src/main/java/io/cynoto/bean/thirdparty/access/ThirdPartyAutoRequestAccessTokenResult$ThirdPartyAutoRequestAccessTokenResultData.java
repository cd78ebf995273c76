package io.cynoto.bean.thirdparty.access;

/**
 * Token payload parsed by Gson through the type tokens. Field names are the wire keys, so renaming
 * one drops its value on parse. Int fields are 0 when the key is absent. The '$' belongs to this
 * top-level class's name.
 */
public class ThirdPartyAutoRequestAccessTokenResult$ThirdPartyAutoRequestAccessTokenResultData {
    private String accessToken;
    private String clientSign;
    private int expiresIn;
    private String openId;
    private int reExpiresIn;
    private String refreshToken;
    private int resultCode;
    private String resultMsg;
    private String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public String getClientSign() {
        return clientSign;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getOpenId() {
        return openId;
    }

    public int getReExpiresIn() {
        return reExpiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setClientSign(String clientSign) {
        this.clientSign = clientSign;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setReExpiresIn(int reExpiresIn) {
        this.reExpiresIn = reExpiresIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
    
    @Override
    public String toString() {
        return new String(" resultCode: " + resultCode 
                + " expiresIn: " + expiresIn
                + " reExpiresIn: " + reExpiresIn
                + " resultMsg: " + resultMsg
                + " accessToken: " + accessToken
                + " tokenType: " + tokenType
                + " refreshToken: " + refreshToken
                + " openId: " + openId
                + " clientSign: " + clientSign);
    }
}
