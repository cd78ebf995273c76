/*
 * One permission scope: a required flag, a code, a name and a description. It is declared both
 * Parcelable and Serializable, and values are set through setters.
 */
package io.cynoto.bean.thirdparty.access;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

class ThirdPartyScope implements Parcelable, Serializable {
    
    private int requiredFlag;
    private String scopeCode;
    private String scopeName;
    private String scopeDesc;
    public void setRequiredFlag(int requiredFlag) {
        this.requiredFlag = requiredFlag;
    }

    public void setScopeCode(String scopeCode) {
        this.scopeCode = scopeCode;
    }

    public void setScopeName(String scopeName) {
        this.scopeName = scopeName;
    }

    public void setScopeDesc(String scopeDesc) {
        this.scopeDesc = scopeDesc;
    }

    /**
     * Android finds this creator by the static CREATOR name when a scope is read from a Parcel.
     */
    public static final Parcelable.Creator<ThirdPartyScope> CREATOR = new ThirdPartyScopeCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override 
    public void writeToParcel(Parcel dest, int flags) {

    }
    
    @Override
    public String toString() {
        // Each part starts with a space, so the strings of several scopes can be joined directly.
        return new String(" requiredFlag: " + requiredFlag 
                + " scopeCode: " + scopeCode
                + " scopeName: " + scopeName
                + " scopeDesc: " + scopeDesc);
    }

}
