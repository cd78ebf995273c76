package io.cynoto.third.viewbuilder;

/**
 * Hears a click on a user name ("@name:") in a text.
 */
public interface UserClickListener {
	void onUserClick(int id, String username);
}
