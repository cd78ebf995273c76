/*
 * Builds the feedback screen: a text box, a contact phone line that opens the dialer, an
 * underlined FAQ link and a submit button. The activity holds the state its listeners share:
 * SubmitSuggestListener reads contentEdittext and both reads and updates clickTime.
 */
package io.cynoto.ui.activity.suggest;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.cynoto.R;
import io.cynoto.ui.activity.base.TitleActivity;
import io.cynoto.util.AppUtil;

public class SuggestActivity extends TitleActivity {

    EditText contentEdittext;

    /**
     * Time of the last accepted submission in milliseconds.
     */
    long clickTime = 0;

    public void initView() {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(
                R.layout.layout_suggest, null);
        addViewToBody(layout);
        contentEdittext = (EditText) layout.findViewById(R.id.contentEdittext);
        TextView ursNotesTextView = (TextView) layout.findViewById(R.id.contactPhoneTextView);
        SpannableString spannableString = null;

        // The span covers characters 2 to 13 of the chosen text, since end index 14 is exclusive,
        // so each contact text resource must be at least 14 characters long or setSpan throws.
        if (AppUtil.isHdVersion()) {
            spannableString = new SpannableString(getResText(R.string.suggest_contact_phone_hd));
            spannableString.setSpan(new URLSpan(getResText(R.string.contact_phone_number_hd)), 2, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(getResText(R.string.suggest_contact_phone));
            spannableString.setSpan(new URLSpan(getResText(R.string.contact_phone_number)), 2, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ursNotesTextView.setTextColor(getResources().getColor(R.color.cr17));
        ursNotesTextView.setText(spannableString);
        // The click listener sits on the whole TextView, so a tap anywhere on it opens the dialer.
        ursNotesTextView.setOnClickListener(new DialPhoneListener(this));


        TextView FaqTextView = (TextView) layout.findViewById(R.id.FaqTextView);
        FaqTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        FaqTextView.setTag("意见反馈_常见问题");
        FaqTextView.setOnClickListener(new SuggestFaqListener(this));
        TextView confirm_text_view = (TextView) layout.findViewById(R.id.confirm_text_view);
        confirm_text_view.setTag("意见反馈_提交");
        confirm_text_view.setOnClickListener(new SubmitSuggestListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResText(R.string.feedback));
        // initView runs after the title is set, and it assigns contentEdittext before any of its
        // listeners can receive a click.
        initView();
    }

}
