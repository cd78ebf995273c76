/*
 * TextView that turns inline <!...!> markup into styled text. setRichText first sets the raw
 * string; buildSpannable then reads it back from getText. Each tag is replaced by its first word,
 * and the position where that word lands is recorded. After all replacements, size, color, bold
 * and link spans are applied from the tag's later fields. The result then passes through
 * EmotionParser with the font's line height before it is set as the final text.
 */
package io.cynoto.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import io.cynoto.ui.activity.input.EmotionParser;
import io.cynoto.util.DensityUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SingleTextView extends TextView {
    protected Context context;
    protected static final Pattern mentionPattern = Pattern
            .compile("@\\w+:");
    /**
     * Reluctant match from <! to the nearest !>, so two tags on one line stay separate matches.
     */
    protected static final Pattern spanPattern = Pattern
            .compile("<!.+?!>");
    /**
     * 是否启用绝对字体
     */
    protected boolean absoluteSizeEnabled = true;

    public SingleTextView(Context context) {
        super(context);
        this.context = context;
    }

    public SingleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SingleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private SpannableString buildSpannable() {
        int j = 0;
        String text = getText().toString();
        // The matcher walks the original text while text is rewritten. indexOf finds each tag in
        // the rewritten copy, and it finds the right one because earlier tags, even identical
        // ones, are already replaced.
        Matcher matcher = spanPattern.matcher(getText());
        List<Map<String, Object>> hashs = new ArrayList<Map<String, Object>>();
        while (matcher.find()) {
            String mention = matcher.group();
            if ("".equals(mention))
                continue;
            // Drops the <! and !> delimiters and splits the body on single spaces. Field 0 is the
            // shown text, 1 a size in sp, 2 a color, 3 a bold flag, 4 a URL. Example: <!Hi 16
            // #ff0000 1!> shows Hi in 16sp red bold.
            String font[] = mention.substring(2, mention.length() - 2).split(" ");
            // A body of spaces only, as in <! !>, splits to an empty array; that tag is skipped
            // and stays in the text unchanged.
            if (font.length < 1)
                continue;
            j = text.indexOf(mention);
            // Swaps the tag for field 0 and records its range. Example: a tag at index 4 showing
            // Hi gives start 4 and end 6.
            text = text.substring(0, j) + font[0]
                    + text.substring(j + mention.length());
            int end = j + font[0].length();

            Map<String, Object> hash = new HashMap<String, Object>();
            hash.put("start", j);
            hash.put("end", end);
            hash.put("font", font);
            hashs.add(hash);
        }
        // Spans are applied only after every replacement, because the recorded offsets refer to
        // the final text.
        SpannableString s = new SpannableString(text);
        for (int i = 0; i < hashs.size(); i++) {
            Map<String, Object> hash = hashs.get(i);
            String[] font = (String[]) hash.get("font");
            int start = ((Integer) hash.get("start")).intValue();
            int end = ((Integer) hash.get("end")).intValue();
            // A bad field, such as a non-numeric size or an unparsable color, throws into the
            // catch. The catch logs it and skips the rest of that tag's spans; spans already set
            // for the tag stay in place.
            try {
                int l = font.length;
                // A size of "0" adds no size span, and absoluteSizeEnabled set to false turns
                // sizes off for every tag.
                if (l > 1 && !"0".equalsIgnoreCase(font[1]) && absoluteSizeEnabled)
                    s.setSpan(new AbsoluteSizeSpan((int) DensityUtil2.sp2px(context,
                            Integer.parseInt(font[1]))), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // "0" skips the color. Any other value goes to Color.parseColor, which needs a
                // form like #rrggbb or a color name.
                if (l > 2 && !"0".equalsIgnoreCase(font[2]))
                    s.setSpan(new ForegroundColorSpan(Color
                            .parseColor(font[2])), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (l > 3 && "1".equalsIgnoreCase(font[3]))
                    s.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Two spaces in a row leave an empty field, and an empty URL field adds no link.
                if (l > 4 && !"".equalsIgnoreCase(font[4]))
                    s.setSpan(new URLSpan(font[4]), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                Log.i("TextSpan", text + "###" + e.getMessage());
            }
        }
        return s;
    }

    public void setRichText(final String content) {
        // The raw string must be set first because buildSpannable takes its input from getText.
        super.setText(content);
        SpannableString spannableString = buildSpannable();
        // The size passed to the emotion conversion is the current paint's text height, from
        // ascent to descent.
        super.setText(EmotionParser.getInstance(context).convertEmotion(
                spannableString, getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent));
    }
}
