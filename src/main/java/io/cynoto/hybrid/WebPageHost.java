/*
 * Declares host callbacks for refreshing a URL and logging in, plus three request-code constants.
 */
package io.cynoto.hybrid;

public interface WebPageHost {

    void refresh(String url);

    void login(String callback);

    public static final int REQ_CODE_POST = 1;
    public static final int REQ_CODE_REPLY = 2;
    public static final int REQ_CODE_PROFILE = 3;
}
