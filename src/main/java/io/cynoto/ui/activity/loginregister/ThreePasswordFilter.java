package io.cynoto.ui.activity.loginregister;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * The password field takes no spaces and at most 20 characters.
 */
class ThreePasswordFilter implements InputFilter {
    final RegisterStepThreeActivity activity;

    ThreePasswordFilter(RegisterStepThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (!Character.isWhitespace(source.charAt(i))) {
                kept.append(source.charAt(i));
            }
        }
        int room = 20 - (dest.length() - (dend - dstart));
        if (room <= 0) {
            return "";
        }
        if (kept.length() > room) {
            kept.setLength(room);
        }
        return kept.length() == end - start ? null : kept.toString();
    }
}
