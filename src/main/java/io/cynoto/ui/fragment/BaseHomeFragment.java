package io.cynoto.ui.fragment;

import android.support.v4.app.Fragment;

import io.cynoto.ui.activity.base.CommonActivity;

/**
 * Base of the web, game, video and factory tabs; they set activity once attached.
 */
public class BaseHomeFragment extends Fragment {
	protected CommonActivity activity;
}
