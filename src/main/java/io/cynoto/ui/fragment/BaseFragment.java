package io.cynoto.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.cynoto.ui.activity.base.CommonActivity;

/**
 * Base of the home screen's tabs: the tab's root view, its title bar views and the hooks
 * HomeActivity calls on whichever tab it holds.
 */
public class BaseFragment extends Fragment {
	protected View rootView;
	protected CommonActivity activity;
	protected ImageView titleIcon;
	protected TextView titleText;
	protected TextView subtitleText;
	protected TextView hintText;
	protected View clickView;
	protected String wlanName;

	/** The Wi-Fi state changed. */
	public void onRefreshWifiStatus() {
	}

	/** The network state changed. */
	public void refreshState() {
	}

	/** The unread message count changed. */
	public void refreshMessageState() {
	}

	/** The tab's button was pressed again while the tab shows. */
	public void onIndexClick() {
	}

	/** An ad was shown in the tab. */
	public void onAdShown() {
	}
}
