/*
 * Shows the account tab: a person card and an account list stacked inside a scroll view.
 * onActivityCreated builds both views, starts a Timer that runs UserCenterTimerTask every 60
 * seconds, and asks MessageService for the new-message count. formatRemainingTime turns the
 * profile's end time, in seconds, minus the current time into an HTML string of days, hours and
 * minutes, which onResume and onTimerTick pass to the account list. Each time the tab is shown it
 * may post an ad check, and on a non-legacy API it asks for a new login when both user id and
 * token are empty.
 */
package io.cynoto.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.app.AppState;
import io.cynoto.refresh.action.RefreshUserAction;
import io.cynoto.manager.MessageService;
import io.cynoto.ui.activity.HomeActivity;
import io.cynoto.ui.activity.accountcenter.AccountCenterListView;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.view.CustomDialog;
import io.cynoto.ui.view.CustomDialogBuilder;
import io.cynoto.ui.view.personcenter.PersonInfoView;

import java.util.Timer;

public class UserCenterFragment extends BaseFragment {
	ScrollView scrollView;
	LinearLayout contentContainer;
	AccountCenterListView accountListView;
	PersonInfoView accountCard;
	/**
	 * Created in onActivityCreated and cancelled in onDestroy.
	 */
	Timer refreshTimer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		scrollView = (ScrollView) inflater.inflate(R.layout.fragment_user_center,
				container, false);
		contentContainer = (LinearLayout) scrollView
				.findViewById(R.id.container_user_center);
		return scrollView;
	}

	Handler userHandler = new UserCenterHandler(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((HomeActivity) activity).setmUserHandler(userHandler);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (CommonActivity) getActivity();
		accountCard = new PersonInfoView(activity);
		contentContainer.addView(accountCard.createView());
		accountListView = new AccountCenterListView(activity);
		contentContainer.addView(accountListView.initView());
		refreshTimer = new Timer();
		UserCenterTimerTask timerTask = new UserCenterTimerTask(this);
		// The first run has no delay, and later runs follow every 60000 ms on the Timer's own
		// thread.
		refreshTimer.schedule(timerTask, 0L, 60000L);

		MessageService.requestNewCount(new MessageCountCallback(this));
	}

	public void postAdCheck() {
		new Handler().post(new UserCenterScrollRunnable(this));
	}

	@Override
	public void onResume() {
		super.onResume();
        new RefreshUserAction().execute();
		refreshRemainingTime();
		accountListView.refreshList();
	}

	public void refreshRemainingTime() {
		accountCard.refreshUserInfo();
		if (AppState.getUserProfile() != null) {
			// The end time is in seconds, so it is scaled to milliseconds first. For example, an
			// end 3,600 s after now gives 3,600,000 ms.
			long remainingTime = AppState.getUserProfile().getNetEndFull() * 1000L
					- System.currentTimeMillis();
			String leftTime = formatRemainingTime(remainingTime);
			accountListView.refreshLackTime(leftTime);
			accountCard.refreshAvatar();
		}
	}

	StringBuilder timeBuilder = new StringBuilder("");

	// Builds an HTML text with the remaining days, hours and minutes
	public String formatRemainingTime(long time) {
		// The builder is a field that each call reuses, so it is emptied before the new text is
		// built.
		timeBuilder.delete(0, timeBuilder.length());
		timeBuilder.append(activity
				.getResText(R.string.account_remain_show_net_time));
		// A past end time is clamped to zero, which shows 0 days, 0 hours and 0 minutes.
		if (time < 0) {
			time = 0;
		}
		// For example, 90,061,000 ms gives 1 day, with 3,661,000 ms left. That gives 1 hour, with
		// 61,000 ms left, which gives 1 minute. The leftover seconds are dropped.
		int remainingDays = (int) (time / (24 * 3600 * 1000));
		appendTimeSegment(timeBuilder, remainingDays);
		timeBuilder.append(activity
				.getResText(R.string.account_remain_show_day));
		time = time % (24 * 3600 * 1000);
		int remainingHours = (int) (time / (3600 * 1000));
		appendTimeSegment(timeBuilder, remainingHours);
		timeBuilder.append(activity
				.getResText(R.string.account_remain_show_hour));
		time = time % (3600 * 1000);
		int remainingMinutes = (int) (time / (60 * 1000));
		appendTimeSegment(timeBuilder, remainingMinutes);
		timeBuilder.append(activity
				.getResText(R.string.account_remain_show_minute));
		return timeBuilder.toString();
	}

	private void appendTimeSegment(StringBuilder builder, int time) {
		// With no activity, the number and its markup are left out, and only the unit labels
		// appended by the caller remain.
		if (activity != null) {
			int color = activity.getResources().getColor(R.color.task_brown);
			// The colour int is appended as a signed decimal. The bold number is wrapped in
			// non-breaking spaces.
			builder.append("&#160;<b><font color='" + color + "'>");
			builder.append(time);
			builder.append("</font></b>&#160;");
		}
	}

	public void onTimerTick(Object obj) {
		if (AppState.getUserProfile() != null) {
			long remainingTime = AppState.getUserProfile().getNetEndFull() * 1000L
					- System.currentTimeMillis();
			String remainingTimeStr = formatRemainingTime(remainingTime);
			accountListView.refreshLackTime(remainingTimeStr);
		}
	}

	@Override
	public void onDestroy() {
		if (refreshTimer != null) {
			// Cancelling stops future timer runs.
			refreshTimer.cancel();
		}
		super.onDestroy();
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden && activity != null) {
			// The ad check is posted only when the host reports its ad view as shown.
			if (((HomeActivity) activity).isAdViewShown()) {
				postAdCheck();
			}
		}
		if (!hidden && !AppState.isLegacyApi()) {
			// After an upgrade without stored credentials the user has to log in again
			if (TextUtils.isEmpty(activity.getCurrentUserId())&&TextUtils.isEmpty(activity.getUserToken())) {
				CustomDialogBuilder builder = new CustomDialogBuilder(activity);
				builder.setTitle("应用更新提示");
				LinearLayout content = new LinearLayout(activity);
				content.setOrientation(LinearLayout.VERTICAL);
				content.setGravity(Gravity.CENTER_HORIZONTAL);
				TextView msgTextView = new TextView(activity);
				msgTextView.setText("恭喜您升级成功，请重新登录客户端后使用！");
				float scale = getResources().getDisplayMetrics().density;
				// Pixel sizes come from the display density: 10 dp vertical padding and a text
				// width of 150 dp.
				msgTextView.setPadding(0, (int) (10 * scale), 0,
						(int) (10 * scale));
				content.addView(msgTextView, (int) (scale * 150),
						ViewGroup.LayoutParams.WRAP_CONTENT);
				builder.setContentView(content);

				builder.setPositiveButton(R.string.app_continue_login,
						new LogoutDialogListener(this));
				CustomDialog dialog = builder.create();
				// Touching outside does not close the dialog; the positive button's
				// LogoutDialogListener handles the response.
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}
		}
	}
}
