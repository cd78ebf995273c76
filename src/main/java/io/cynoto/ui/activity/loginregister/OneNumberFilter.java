package io.cynoto.ui.activity.loginregister;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * The phone field takes digits and spaces only, at most 13 characters ("138 0013 8000").
 */
class OneNumberFilter implements InputFilter {
    final RegisterStepOneActivity activity;

    OneNumberFilter(RegisterStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isDigit(c) || c == ' ') {
                kept.append(c);
            }
        }
        int room = 13 - (dest.length() - (dend - dstart));
        if (room <= 0) {
            return "";
        }
        if (kept.length() > room) {
            kept.setLength(room);
        }
        return kept.length() == end - start ? null : kept.toString();
    }
}
