package com.example.bestvplayerdemo;

/**
 * View id constants.
 * **/
public final class IdHolder {
	/**
	 * A literal int, not a reference to R.id, so it must be kept equal to the generated id by
	 * hand.
	 */
	public static final int action_settings = 2131493846;
}
