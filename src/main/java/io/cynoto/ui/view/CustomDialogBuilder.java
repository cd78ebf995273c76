/*
 * Collects a title, message or custom view, up to three button labels with listeners and checkbox
 * settings through chainable setters, then builds a CustomDialog from the dialog_box_style layout
 * in create(). The setters only store values, and no view is touched until create() runs. create()
 * inflates the layout, picks which buttons, dividers and backgrounds appear from which labels are
 * non-empty, and fills the message area. Button clicks go through DialogPositiveListener,
 * DialogNegativeListener and DialogNeutralListener, which read this builder's package-private
 * listener fields when clicked, and checkbox changes go to DialogCheckListener.
 */
package io.cynoto.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.R;

public class CustomDialogBuilder {

	/**
	 * Used both to resolve string resource ids inside the int setters and to inflate and size the
	 * layout in create().
	 */
	private Context context;
	private String title;
	private String positiveText;
	private String negativeText;
	private String neutralText;
	private String message;

	private String checkBoxText;
	/**
	 * Assigned by create() and replaced on each further call, so it is null before the first call.
	 */
	private CheckBox checkBox;

	private Button negativeButton;
	private Button positiveButton;
	private Button neutralButton;

	private View customView;

	private boolean checkBoxVisible = false;
	private boolean neutralVisible = false;
	/**
	 * Nothing in this class sets it to false, so create() always writes the title view, leaving it
	 * empty when no title was given.
	 */
	private boolean titleVisible = true;
	private boolean cancelable = false;
	/**
	 * Package-private so the click adapters can read them, and read when the button is clicked
	 * rather than when create() runs.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	DialogInterface.OnClickListener neutralListener;
	/**
	 * Shown only when the plain message is null.
	 */
	private SpannableStringBuilder spannableMessage;
	private boolean messageLeftAligned = false;

	public CustomDialogBuilder(Context context) {
		this.context = context;
	}

	/**
	 * Resolves the resource at call time, so the context must already be usable here and not only
	 * in create().
	 */
	public CustomDialogBuilder setMessage(int message) {
		this.message = (String) context.getText(message);
		return this;
	}

	public CustomDialogBuilder setPositiveButton(int positiveButton,
			DialogInterface.OnClickListener listener) {
		this.positiveText = (String) context.getText(positiveButton);
		this.positiveListener = listener;
		return this;
	}

	public CustomDialogBuilder setCustomView(View view) {
		this.customView = view;
		return this;
	}

	/** Same as setCustomView. */
	public CustomDialogBuilder setView(View view) {
		return setCustomView(view);
	}

	/** Same as setCustomView. */
	public CustomDialogBuilder setContentView(View view) {
		return setCustomView(view);
	}

	/** Whether the back key closes the dialog; outside touches never do. */
	public CustomDialogBuilder setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public CustomDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public CustomDialogBuilder setPositiveButton(String positiveButton,
			DialogInterface.OnClickListener listener) {
		this.positiveText = positiveButton;
		this.positiveListener = listener;
		return this;
	}

	/**
	 * Unlike the other setters it returns nothing, so it cannot sit inside a setter chain.
	 */
	public void setMessageLeftAligned(boolean b) {
		this.messageLeftAligned = b;
		
	}

	public boolean isMessageLeftAligned() {
		return messageLeftAligned;
	}

	/** Same as setPositiveButton(int, listener). */
	public CustomDialogBuilder setPositiveButtonRes(int positiveButton,
			DialogInterface.OnClickListener listener) {
		return setPositiveButton(positiveButton, listener);
	}

	public CustomDialogBuilder setTitle(int title) {
		this.title = (String) context.getText(title);
		return this;
	}

	public CustomDialogBuilder setNegativeButton(int negativeButton,
			DialogInterface.OnClickListener listener) {
		this.negativeText = (String) context.getText(negativeButton);
		this.negativeListener = listener;
		return this;
	}

	public CustomDialogBuilder setCheckBoxText(String checkBoxText) {
		this.checkBoxText = checkBoxText;
		return this;
	}

	public CustomDialogBuilder setNegativeButton(String negativeButton,
			DialogInterface.OnClickListener listener) {
		this.negativeText = negativeButton;
		this.negativeListener = listener;
		return this;
	}

	/**
	 * The checkbox listener is attached in create() whether or not this is true; this flag only
	 * decides visibility.
	 */
	public CustomDialogBuilder setCheckBoxVisible(boolean checkBoxVisible) {
		this.checkBoxVisible = checkBoxVisible;
		return this;
	}

	public boolean isTitleVisible() {
		return titleVisible;
	}

	public CustomDialog create() {
		// Unless setCancelable(true), the dialog ignores the back key; it always ignores outside
		// touches. The click handlers only forward to the supplied listener, so that listener must
		// dismiss the dialog itself.
		final CustomDialog dialog = new CustomDialog(context, R.style.AlertDialogCustomStyle);
		dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
		View layout = View.inflate(context, R.layout.dialog_box_style, null);
		// Fixed 230 dp width with 65 dp side margins, converted by screen density; at density 2.0
		// that is 460 px wide with 130 px margins.
		FrameLayout.LayoutParams mPrams = new FrameLayout.LayoutParams((int)(230*context.getResources().getDisplayMetrics().density), FrameLayout.LayoutParams.WRAP_CONTENT);
		mPrams.leftMargin = (int) (65 * (context.getResources().getDisplayMetrics().density));
		mPrams.rightMargin = (int) (65 * (context.getResources().getDisplayMetrics().density));
		dialog.addContentView(layout, mPrams);
		if (isTitleVisible())
			((TextView) layout.findViewById(R.id.title)).setText(title);
		else
			layout.findViewById(R.id.title).setVisibility(View.GONE);

		View splitLine = layout.findViewById(R.id.split_line);
		positiveButton = ((Button) layout.findViewById(R.id.positiveButton));

		// With no positive label, the negative button takes the full-width background and the
		// positive button is removed.
		if (positiveText == null || positiveText.equals("")) {
			layout.findViewById(R.id.negativeButton).setBackgroundResource(R.drawable.selectable_background_btn_all);
			layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
		} else {
			positiveButton.setText(positiveText);
			if (positiveListener != null)
				((Button) layout.findViewById(R.id.positiveButton))
						.setOnClickListener(new DialogPositiveListener(this, dialog));
		}
		negativeButton = ((Button) layout.findViewById(R.id.negativeButton));

		// With no negative label, the positive button takes the single-button background and the
		// negative button is removed.
		if (negativeText == null || negativeText.equals("")) {
			layout.findViewById(R.id.positiveButton).setBackgroundResource(R.drawable.selectable_background_btn_single);
			layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
		} else {
			negativeButton.setText(negativeText);
			if (negativeListener != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setOnClickListener(new DialogNegativeListener(this, dialog));
			}
		}
        neutralButton = (Button) layout.findViewById(R.id.neutralButton);
        // Only the label and listener are set here; the button becomes visible only through
        // neutralVisible further down.
        if(!TextUtils.isEmpty(neutralText)) {
            neutralButton.setText(neutralText);
            if(neutralListener != null) {
                neutralButton.setOnClickListener(new DialogNeutralListener(this, dialog));
            }
        }
		// The divider between buttons appears only when both the positive and negative labels are
		// non-empty.
		if (negativeText != null && !negativeText.equals("") && positiveText != null && !positiveText.equals("")) {
			splitLine.setVisibility(View.VISIBLE);
		} else {
			splitLine.setVisibility(View.GONE);
		}
		// When neither main button is left, the divider and button bar are hidden and the message
		// area takes the bottom-rounded background instead.
		if (positiveButton.getVisibility() == View.GONE && negativeButton.getVisibility() == View.GONE) {
			((LinearLayout) layout.findViewById(R.id.dialog_title_divider)).setVisibility(View.GONE);
			((LinearLayout) layout.findViewById(R.id.dialog_bottom_container)).setVisibility(View.GONE);
			((LinearLayout) layout.findViewById(R.id.dialog_message)).setBackgroundResource(R.drawable.selectable_background_btn_bottom);
		}
		// Every check change is written to a shared preference through DialogCheckListener, even
		// when the box stays hidden.
		checkBox = ((CheckBox) layout.findViewById(R.id.checkBox));
        if (!TextUtils.isEmpty(checkBoxText))
            checkBox.setText(checkBoxText);
        //add checkBox listener
        checkBox.setOnCheckedChangeListener(new DialogCheckListener(this));

        if (checkBoxVisible)
            checkBox.setVisibility(View.VISIBLE);

        if (neutralVisible) {
            layout.findViewById(R.id.neutralButton).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.split_line2).setVisibility(View.VISIBLE);
        }

		// Only one content kind is shown, by priority: plain message, then spannable message, then
		// custom view. Left alignment applies only to the plain message.
		if (message != null) {
			TextView messageTextView = ((TextView) layout.findViewById(R.id.messageTextView));
			if(isMessageLeftAligned()) {
				messageTextView.setGravity(Gravity.LEFT);
			}
			messageTextView.setText(message);
			dialog.setMessageView(messageTextView);
		} else if (spannableMessage != null) {
			TextView messageTextView = ((TextView) layout.findViewById(R.id.messageTextView));
			messageTextView.setText(spannableMessage);
			dialog.setMessageView(messageTextView);
		} else if (customView != null) {
			((LinearLayout) layout.findViewById(R.id.dialog_message))
					.removeAllViews();

			// The custom view replaces every child of the message area at full width, and it is
			// given focus so it receives key events when the dialog opens.
			ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			((LinearLayout) layout.findViewById(R.id.dialog_message))
					.addView(customView, mParams);
			customView.setFocusable(true);
			customView.setFocusableInTouchMode(true);
			customView.requestFocus();
		}
		dialog.setContentView(layout, mPrams);

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);

		WindowManager.LayoutParams lp = window
				.getAttributes();
		// With centred gravity, a zero x offset keeps the window exactly centred horizontally.
		lp.x = 0;
		window.setAttributes(lp);
		return dialog;

	}

	public CustomDialogBuilder setNeutralButton(int neutralButton, DialogInterface.OnClickListener listener) {
		CharSequence text = context.getText(neutralButton);
		this.neutralText = (String) text;
		this.neutralListener = listener;
		return this;
	}

	public CustomDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public CustomDialogBuilder setNeutralVisible(boolean neutralVisible) {
		this.neutralVisible = neutralVisible;
		return this;
	}
}
