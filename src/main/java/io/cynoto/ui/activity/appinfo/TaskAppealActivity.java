/*
 * Screen for filing an appeal about a task: the user picks a question type from a wheel, may type
 * text, and submits it to the server behind a loading dialog. The wheel items are requested in
 * onCreate, and QuestionWheelListener writes the scrolled-to item into mQuestionTypeStr. The
 * confirm button copies that item to the label and sets mIsChoose, and submit checks network,
 * choice and text length before calling the API. AppealSubmitCallback then closes the dialog and
 * the screen.
 */
package io.cynoto.ui.activity.appinfo;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.cynoto.R;
import io.cynoto.api.ApiCaller;
import io.cynoto.api.ApiType;
import io.cynoto.ui.activity.base.CommonActivity;
import io.cynoto.ui.view.wheel.WheelView;
import io.cynoto.util.ApkUtils;
import io.cynoto.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TaskAppealActivity extends CommonActivity implements
        View.OnClickListener {

    private LinearLayout mChooseLinearLayout;
    private FrameLayout mWheelLinearLayout;
    private TextView mChooseTextView, mCancel, mConfirm, mSubmit;
    private EditText mContent;
    /**
     * Question types for the wheel; they must be set before initWheelList runs.
     */
    ArrayList<String> mWheelList;
    private WheelView mWheelView;
    /**
     * Holds the last wheel selection and stays null until the wheel reports one, a case the
     * confirm step handles by taking the first item.
     */
    String mQuestionTypeStr;
    Dialog mDialog;
    Handler mHandler = new Handler();

    private boolean mIsChoose = false;

    /**
     * Fills the wheel with mWheelList and installs the selection listener, so mWheelList should be
     * loaded first.
     */
    final void initWheelList() {
        mWheelView.setOffset(1);
        mWheelView.setItems(mWheelList);
        mWheelView
                .setWheelSelectListener(new QuestionWheelListener(this));
    }

    /**
     * Builds a translucent, untitled dialog around the loading layout and starts its frame
     * animation; the dialog is kept in mDialog so the submit callback can dismiss it.
     */
    private void showWaitDialog() {
        mDialog = new Dialog(this, R.style.Translucent_NoTitle);
        View view = View.inflate(this, R.layout.loading_transparent, null);
        ImageView iv = (ImageView) view.findViewById(R.id.custom_loading_iv);
        // The cast requires the loading image's drawable to be an AnimationDrawable.
        AnimationDrawable drawable = (AnimationDrawable) iv.getDrawable();
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        mDialog.addContentView(view, params);
        drawable.start();
        mDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_task_appeal_question_choose_layout:
                // Hides the soft keyboard before showing the wheel panel.
                ApkUtils.hideSoftInput(this, v);
                mWheelLinearLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel:
                mWheelLinearLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_confirm:
                // If the wheel never reported a selection, the first item is used; with no items
                // loaded, the click does nothing and the choice stays unset.
                if (mQuestionTypeStr == null) {
                    if (mWheelList == null || mWheelList.isEmpty()) {
                        break;
                    }
                    mQuestionTypeStr = mWheelList.get(0);
                }
                mChooseTextView.setText(mQuestionTypeStr);
                mWheelLinearLayout.setVisibility(View.GONE);
                mIsChoose = true;
                break;
            case R.id.activity_task_appeal_btn_submit:
                if (!NetworkUtils.isNetworkConnected()) {
                    Toast.makeText(this, getString(R.string.network_error),
                        Toast.LENGTH_SHORT).show();
                    break;
                }
                // The checks run in order: network, then a chosen type, then at least 10
                // characters when the type is 其他. The first check that fails shows a toast and
                // stops the submit.
                if (!mIsChoose) {
                    Toast.makeText(this, "请选择问题！", Toast.LENGTH_SHORT).show();
                    break;
                }
                if ("其他".equals(mQuestionTypeStr)
                        && mContent.getText().length() < 10) {
                    Toast.makeText(this, "请输入10字以上！", Toast.LENGTH_SHORT).show();
                    break;
                }
                showWaitDialog();
                Map<String, Object> params = new HashMap<String, Object>(2);
                // Sends the typed text and the chosen type; the text may be empty unless the type
                // is 其他.
                params.put("text", mContent.getText());
                params.put("category", mQuestionTypeStr);
                ApiCaller.callAsyncWithUICallback(
                        ApiType.TYPE_GET_UPLOAD_APPEAL_CONTENT, params,
                        new AppealSubmitCallback(this));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_appeal);
        initTitle(getResText(R.string.app_detail_appeal));

        mWheelView = (WheelView) findViewById(R.id.pop_wheelView_appeal);
        mChooseLinearLayout =
                (LinearLayout) findViewById(R.id.activity_task_appeal_question_choose_layout);
        mWheelLinearLayout = (FrameLayout) findViewById(R.id.task_appeal_wheel_linear_layout);
        mChooseTextView = (TextView) findViewById(R.id.activity_task_appeal_choose_tv);
        mCancel = (TextView) findViewById(R.id.tv_cancel);
        mConfirm = (TextView) findViewById(R.id.tv_confirm);
        mSubmit = (TextView) findViewById(R.id.activity_task_appeal_btn_submit);
        mContent = (EditText) findViewById(R.id.activity_task_appeal_choose_edittext);

        mWheelLinearLayout
                .setOnClickListener(new AppealClickListener(this));
        mChooseLinearLayout.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        // Requests the appeal question types asynchronously, and WheelListCallback receives the
        // result.
        ApiCaller.callAsync(ApiType.TYPE_GET_APPEAL_QUESTION_TYPE, null,
                new WheelListCallback(this));
    }

}
