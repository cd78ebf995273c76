package io.cynoto.bean.thirdparty.access;

import java.io.Serializable;

/**
 * Envelope for the token request reply. returnCode and returnMessage describe the call, and data
 * carries the token. Null data is treated by AccessTokenCallback as nothing to open.
 */
public class ThirdPartyAutoRequestAccessTokenResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private ThirdPartyAutoRequestAccessTokenResult$ThirdPartyAutoRequestAccessTokenResultData data;
    private String returnCode;
    private String returnMessage;

    public ThirdPartyAutoRequestAccessTokenResult$ThirdPartyAutoRequestAccessTokenResultData getData() {
        return data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public void setData(ThirdPartyAutoRequestAccessTokenResult$ThirdPartyAutoRequestAccessTokenResultData data) {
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
        return new String(" returnCode: " + returnCode + " returnMessage: "
                + returnMessage + " data: " + data);
    }
    
}
