/*
 * A full-size overlay showing either a looping loading animation or a refresh panel with a button.
 * showLoad and showRefresh switch between the two panels and start or stop the AnimationDrawable;
 * hide stops the animation and makes the whole view invisible.
 */
package io.cynoto.viewbuilder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.cynoto.R;
import io.cynoto.ui.activity.base.CommonActivity;

public class RefreshView extends FrameLayout {

	CommonActivity mActivity;
	RefreshCallBack mCallBack;

	private ImageView mLoading;
	private LinearLayout mRefreshLayout;
	private Button mRefreshBtn;
	private AnimationDrawable mAnimDrawable;

	public RefreshView(Context context) {
		this(context, null);
	}

	public RefreshView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RefreshView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The context must be a CommonActivity; an application context throws ClassCastException.
		mActivity = (CommonActivity) context;
		initView();

	}

	private void initView() {
		View view = View.inflate(mActivity, R.layout.layout_refresh, null);
		this.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		mLoading = (ImageView) view.findViewById(R.id.loading);
		mRefreshLayout = (LinearLayout) view.findViewById(R.id.refresh);
		mRefreshBtn = (Button) view.findViewById(R.id.refresh_btn);
		
		// The loading image's drawable must be an AnimationDrawable; startAnim and stopAnim act on
		// it.
		mAnimDrawable = (AnimationDrawable) mLoading.getDrawable();

		// The button's listener gets this view, reaching the package-visible mActivity and
		// mCallBack through it.
		mRefreshBtn.setOnClickListener(new RefreshClickListener(this));
	}

	public void hide() {
		stopAnim();
		// INVISIBLE keeps the view's layout space, unlike GONE.
		setVisibility(View.INVISIBLE);
	}

	public boolean isLoadingShown() {
		return mLoading.getVisibility() == View.VISIBLE;
	}

	public boolean isRefreshShown() {
		return mRefreshLayout.getVisibility() == View.VISIBLE;
	}

	@Override
	public boolean isShown() {
		// Checks only this view's own visibility, unlike View.isShown, which also checks
		// ancestors.
		return getVisibility() == View.VISIBLE;
	}

	public void setCallBack(RefreshCallBack callBack) {
		mCallBack = callBack;
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void showLoad() {
		setVisibility(View.VISIBLE);
		// The inner panels swap by INVISIBLE, so both keep their space in the layout.
		mRefreshLayout.setVisibility(View.INVISIBLE);
		mLoading.setVisibility(View.VISIBLE);
		startAnim();
	}

	public void showRefresh() {
		stopAnim();
		setVisibility(View.VISIBLE);
		mRefreshLayout.setVisibility(View.VISIBLE);
		mLoading.setVisibility(View.INVISIBLE);
	}
	
	public void startAnim() {
		// The running checks keep start and stop from acting twice on the drawable.
		if (!mAnimDrawable.isRunning()) {
			mAnimDrawable.start();
		}
	}
	
	public void stopAnim() {
		if (mAnimDrawable.isRunning()) {
			mAnimDrawable.stop();
		}
	}

	public interface RefreshCallBack {

		// 开始刷新
		public void onRefresh();

		// 刷新成功
		public void onSuccess();

		// 刷新失败
		public void onError();
	}

}
