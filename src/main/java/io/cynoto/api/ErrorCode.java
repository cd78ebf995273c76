package io.cynoto.api;

/**
 * error_code values of a ResponseBody: SUCCESS, else the failure status of the response.
 */
public final class ErrorCode {
    public static final int SUCCESS = 0;

    private ErrorCode() {
    }
}
