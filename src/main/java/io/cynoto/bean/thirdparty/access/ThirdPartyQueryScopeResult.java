/*
 * Serializable reply envelope for a scope query: a String return code, a message and a
 * ThirdPartyQueryScopeData payload, reached through getters and setters.
 */
package io.cynoto.bean.thirdparty.access;

import java.io.Serializable;

public class ThirdPartyQueryScopeResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private ThirdPartyQueryScopeResult$ThirdPartyQueryScopeData data;
    private String returnCode;
    private String returnMessage;
    
    public ThirdPartyQueryScopeResult$ThirdPartyQueryScopeData getData() {
        return data;
    }
    public String getReturnCode() {
        return returnCode;
    }
    public String getReturnMessage() {
        return returnMessage;
    }
    public void setData(ThirdPartyQueryScopeResult$ThirdPartyQueryScopeData data) {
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
        // The data is appended right after the message with no label. Its toString starts with a
        // space, which keeps the two apart, and a null data prints as "null".
        return new String(" mReturnCode: " + returnCode + " mReturnMessage: "
                + returnMessage + data);
    }
    
}
