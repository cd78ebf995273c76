/*
 * Serializable reply envelope for an access token check: a String return code, a message and a
 * nested data object with the result code, message and user id. Getters and setters expose each
 * field, and toString joins them for logs.
 */
package io.cynoto.bean.thirdparty.access;

import java.io.Serializable;

public class ThirdPartyVerifyAccessTokenResult implements Serializable {
    private ThirdPartyVerifyAccessTokenResult$ThirdPartyVerifyAccessTokenResultData data;
    private String returnCode;
    private String returnMessage;


    public ThirdPartyVerifyAccessTokenResult$ThirdPartyVerifyAccessTokenResultData getData() {
        return data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setData(ThirdPartyVerifyAccessTokenResult$ThirdPartyVerifyAccessTokenResultData data) {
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
        // The data is appended after the message with no label. A null data prints as "null";
        // otherwise its leading space separates it.
        return new String(" mReturnCode: " + returnCode 
                    + " mReturnMessage: " + returnMessage
                    + data);
    }
}
