/*
 * Reply to an automatic access token request: a String return code, a message, and a nested data
 * object holding the token values. Gson fills the fields by name, and AccessTokenCallback reads
 * getData() and rebuilds it through a type token before building a browser URI from it.
 */
package io.cynoto.bean.thirdparty.access;

import java.io.Serializable;

public class ThirdPartyAutoRequestAccessTokenResult implements Serializable {
    /**
     * Fixed at 1 for Java serialization of the outer object.
     */
    private static final long serialVersionUID = 1L;
    /**
     * May be null even when the call succeeds; AccessTokenCallback then stops without opening a
     * page.
     */
    private ThirdPartyAutoRequestAccessTokenResultData data;
    /**
     * A String here, while the inner resultCode is an int.
     */
    private String returnCode;
    private String returnMessage;

    public ThirdPartyAutoRequestAccessTokenResultData getData() {
        return data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setData(ThirdPartyAutoRequestAccessTokenResultData data) {
        this.data = data;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }
    
    @Override
    public String toString() {
        // Appends the data object's own toString; a null data prints as "null".
        return new String(" returnCode: " + returnCode + " returnMessage: "
                + returnMessage + " data: " + data);
    }
    
    /**
     * Token payload parsed by Gson through the type tokens. Field names are the wire keys, so renaming
     * one drops its value on parse. Int fields are 0 when the key is absent.
     */
    public static class ThirdPartyAutoRequestAccessTokenResultData {
        private String accessToken;
        private String clientSign;
        private int expiresIn;
        private String openId;
        private int reExpiresIn;
        private String refreshToken;
        /**
         * A result code inside the data object, separate from the outer returnCode.
         */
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
            // Prints the int fields first, then the strings. Any null string prints as "null", and
            // an absent int prints as 0.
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
}
