/*
 * Query-scope data: a client name, a result code and message, a token type, a list of scopes, and
 * the token validity split into separate year, month, day and hour counts. The outer
 * ThirdPartyQueryScopeResult holds it as its data field. Every field is a plain Gson-style
 * property reached through getters and setters, and toString flattens the whole object, scope list
 * included, into one log line.
 */
package io.cynoto.bean.thirdparty.access;

import java.util.ArrayList;

public class ThirdPartyQueryScopeResult$ThirdPartyQueryScopeData{
    private String clientName;
    private int resultCode;
    private String resultMsg;
    /**
     * May be null; toString checks for that before it loops.
     */
    private ArrayList<ThirdPartyScope> scopeList;
    private String tokenType;
    /**
     * Each validity part is its own int, and an absent part stays 0.
     */
    private int tokenValidDays;
    private int tokenValidHours;
    private int tokenValidMonths;
    private int tokenValidYears;

    public String getClientName() {
        return clientName;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public ArrayList<ThirdPartyScope> getScopeList() {
        return scopeList;
    }

    public String getTokenType() {
        return tokenType;
    }

    public int getTokenValidDays() {
        return tokenValidDays;
    }

    public int getTokenValidHours() {
        return tokenValidHours;
    }

    public int getTokenValidMonths() {
        return tokenValidMonths;
    }

    public int getTokenValidYears() {
        return tokenValidYears;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setScopeList(ArrayList<ThirdPartyScope> scopeList) {
        this.scopeList = scopeList;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setTokenValidDays(int tokenValidDays) {
        this.tokenValidDays = tokenValidDays;
    }

    public void setTokenValidHours(int tokenValidHours) {
        this.tokenValidHours = tokenValidHours;
    }

    public void setTokenValidMonths(int tokenValidMonths) {
        this.tokenValidMonths = tokenValidMonths;
    }

    public void setTokenValidYears(int tokenValidYears) {
        this.tokenValidYears = tokenValidYears;
    }

    @Override
    public String toString() {
        // Each scope's toString is appended with no separator. Every ThirdPartyScope string begins
        // with a space, so two scopes give " scopeList:  requiredFlag: 1 … requiredFlag: 0 …". A
        // null or empty list leaves only " scopeList: ".
        String mScopeListStr = new String(" scopeList: "); 
        if (scopeList != null) {
            for (int i = 0; i < scopeList.size(); i++) {
                mScopeListStr += scopeList.get(i).toString();
            }
        }
        // The scope text goes last, after the token type.
        return new String(" resultCode: " + resultCode 
                    + " tokenValidYears: " + tokenValidYears
                    + " tokenValidMonths: " + tokenValidMonths
                    + " tokenValidDays: " + tokenValidDays
                    + " tokenValidHours: " + tokenValidHours
                    + " resultMsg: " + resultMsg
                    + " clientName: " + clientName
                    + " tokenType: " + tokenType + mScopeListStr);
    }
}
