package io.cynoto.util;

/** HTTP status codes the request layer tells apart. */
public enum StatusCode {
	OK(200),
	UNAUTHORIZED(401);

	private final int code;

	StatusCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
