package io.cynoto.api;

/**
 * Answer handed to OnApiComplete: error_code (ErrorCode.SUCCESS or the failure status) and content, the
 * response payload parsed with fastjson (the error message on failure).
 */
public class ResponseBody {
    public int error_code;
    public Object content;

    public ResponseBody(int error_code, Object content) {
        this.error_code = error_code;
        this.content = content;
    }
}
