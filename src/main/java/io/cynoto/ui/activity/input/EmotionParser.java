/*
 * Turns emotion text tokens inside text into inline images. A single shared instance reads the
 * token texts from a string array resource and pairs each one, by position, with the drawable id
 * at the same index of DEFAULT_EMOTION_RES_IDS in emotionMap. It also compiles one alternation
 * regex of all tokens. addEmotionSpans and convertEmotion both scan their input with that regex
 * and look up each match in emotionMap. The first returns a copy carrying full-size bitmap spans;
 * the second writes drawables sized to a font height into the caller's own SpannableString.
 * decodeBitmap is a standalone file decoder that uses none of this state.
 */
package io.cynoto.ui.activity.input;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import io.cynoto.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionParser {

	/**
	 * Returned by addEmotionSpans for null, empty or "null" input.
	 */
	public static final String EMPTY_STR = "";
	public static final String NULL_STR = "null";

	/**
	 * Built when the class loads, listing Emotions constants 0 to 99 in ascending order, so index
	 * i holds Emotions.SICONIDS[i]; its order must match the text array read in the constructor.
	 */
	public static final int[] DEFAULT_EMOTION_RES_IDS = {

			Emotions.getEmotionResource(Emotions.BOWTIE),
			Emotions.getEmotionResource(Emotions.SMILE),
			Emotions.getEmotionResource(Emotions.BLUSH),
			Emotions.getEmotionResource(Emotions.SMILEY),
			Emotions.getEmotionResource(Emotions.RELAXED),
			Emotions.getEmotionResource(Emotions.SMIRK),
			Emotions.getEmotionResource(Emotions.HEART_EYES),
			Emotions.getEmotionResource(Emotions.KISSING_HEART),
			Emotions.getEmotionResource(Emotions.KISSING_FACE),
			Emotions.getEmotionResource(Emotions.FLUSHED),
			Emotions.getEmotionResource(Emotions.RELIEVED),
			Emotions.getEmotionResource(Emotions.SATISFIED),
			Emotions.getEmotionResource(Emotions.GRIN),
			Emotions.getEmotionResource(Emotions.WINK),
			Emotions.getEmotionResource(Emotions.WINK2),
			Emotions.getEmotionResource(Emotions.TONGUE),
			Emotions.getEmotionResource(Emotions.UNAMUSED),
			Emotions.getEmotionResource(Emotions.SWEAT),
			Emotions.getEmotionResource(Emotions.PENSIVE),
			Emotions.getEmotionResource(Emotions.DISAPPOINTED),
			Emotions.getEmotionResource(Emotions.CONFOUNDED),
			Emotions.getEmotionResource(Emotions.FEARFUL),
			Emotions.getEmotionResource(Emotions.COLD_SWEAT),
			Emotions.getEmotionResource(Emotions.PERSEVERE),
			Emotions.getEmotionResource(Emotions.CRY),
			Emotions.getEmotionResource(Emotions.SOB),
			Emotions.getEmotionResource(Emotions.JOY),
			Emotions.getEmotionResource(Emotions.ASTONISHED),
			Emotions.getEmotionResource(Emotions.SCREAM),
			Emotions.getEmotionResource(Emotions.ANGRY),
			Emotions.getEmotionResource(Emotions.RAGE),
			Emotions.getEmotionResource(Emotions.SLEEPY),
			Emotions.getEmotionResource(Emotions.HEART),
			Emotions.getEmotionResource(Emotions.BROKEN_HEART),
			Emotions.getEmotionResource(Emotions.EXCLAMATION),
			Emotions.getEmotionResource(Emotions.QUESTION),
			Emotions.getEmotionResource(Emotions.SHIT),
			Emotions.getEmotionResource(Emotions.THUMBSUP),
			Emotions.getEmotionResource(Emotions.THUMBSDOWN),
			Emotions.getEmotionResource(Emotions.OK_HAND),
			Emotions.getEmotionResource(Emotions.PUNCH),
			Emotions.getEmotionResource(Emotions.FIST),
			Emotions.getEmotionResource(Emotions.V),
			Emotions.getEmotionResource(Emotions.PRAY),
			Emotions.getEmotionResource(Emotions.CLAP),
			Emotions.getEmotionResource(Emotions.LIPS),
			Emotions.getEmotionResource(Emotions.KISS),
			Emotions.getEmotionResource(Emotions.TELEPHONE),
			Emotions.getEmotionResource(Emotions.WATERMELON),
			Emotions.getEmotionResource(Emotions.TEA),
			Emotions.getEmotionResource(Emotions.MAHJONG),
			Emotions.getEmotionResource(Emotions.BOOK),
			Emotions.getEmotionResource(Emotions.ART),
			Emotions.getEmotionResource(Emotions.WALKING),
			Emotions.getEmotionResource(Emotions.COUPLE),
			Emotions.getEmotionResource(Emotions.MASSAGE),
			Emotions.getEmotionResource(Emotions.BABY),
			Emotions.getEmotionResource(Emotions.ANGEL),
			Emotions.getEmotionResource(Emotions.EYES),
			Emotions.getEmotionResource(Emotions.NOSE),
			Emotions.getEmotionResource(Emotions.SUNNY),
			Emotions.getEmotionResource(Emotions.CLOUD),
			Emotions.getEmotionResource(Emotions.MOON),
			Emotions.getEmotionResource(Emotions.ZAP),
			Emotions.getEmotionResource(Emotions.DOG),
			Emotions.getEmotionResource(Emotions.PIG),
			Emotions.getEmotionResource(Emotions.ROSE),
			Emotions.getEmotionResource(Emotions.SANTA),
			Emotions.getEmotionResource(Emotions.GIFT),
			Emotions.getEmotionResource(Emotions.CAMERA),
			Emotions.getEmotionResource(Emotions.COMPUTER),
			Emotions.getEmotionResource(Emotions.EMAIL),
			Emotions.getEmotionResource(Emotions.SMOKING),
			Emotions.getEmotionResource(Emotions.MONEYBAG),
			Emotions.getEmotionResource(Emotions.PILL),
			Emotions.getEmotionResource(Emotions.SWIMMER),
			Emotions.getEmotionResource(Emotions.BEER),
			Emotions.getEmotionResource(Emotions.HAMBURGER),
			Emotions.getEmotionResource(Emotions.BIRTHDAY),
			Emotions.getEmotionResource(Emotions.CAKE),
			Emotions.getEmotionResource(Emotions.APPLE),
			Emotions.getEmotionResource(Emotions.COFFEE),
			Emotions.getEmotionResource(Emotions.HOUSE),
			Emotions.getEmotionResource(Emotions.SCHOOL),
			Emotions.getEmotionResource(Emotions.OFFICE),
			Emotions.getEmotionResource(Emotions.AIRPLANE),
			Emotions.getEmotionResource(Emotions.BUS),
			Emotions.getEmotionResource(Emotions.ATM),
			Emotions.getEmotionResource(Emotions.FISH),
			Emotions.getEmotionResource(Emotions.TIGER),
			Emotions.getEmotionResource(Emotions.CAT),
			Emotions.getEmotionResource(Emotions.FOUR_LEAF_CLOVER),
			Emotions.getEmotionResource(Emotions.STAR),
			Emotions.getEmotionResource(Emotions.NO_GOOD),
			Emotions.getEmotionResource(Emotions.DANCER),
			Emotions.getEmotionResource(Emotions.MUSCLE),
			Emotions.getEmotionResource(Emotions.FROG),
			Emotions.getEmotionResource(Emotions.MAG),
			Emotions.getEmotionResource(Emotions.GUN),
			Emotions.getEmotionResource(Emotions.GEM) };

	/**
	 * Created on first getInstance call and kept for the life of the process.
	 */
	private static EmotionParser instance;

	private final String[] emotionTexts;
	/**
	 * Token text to drawable id; every text the regex can match is a key here, so lookups on a
	 * match always find an entry.
	 */
	public final HashMap<String, Integer> emotionMap;
	/**
	 * Matches any single token text; built once in the constructor from emotionTexts.
	 */
	private final Pattern pattern;
	/**
	 * The context passed to the first getInstance call; used to decode and load every icon.
	 */
	private final Context context;

	/**
	 * Captures the shortest run after "[path:" up to the first "]", e.g. "[path:a/b.png]" gives
	 * group 1 "a/b.png".
	 */
	Pattern mpattern = Pattern.compile("\\[path:(.*?)\\]");

	private EmotionParser(Context context) {
		this.context = context;
		// string array resource holding the emotion texts, in the order of DEFAULT_EMOTION_RES_IDS
		this.emotionTexts = context.getResources().getStringArray(
				R.array.compose_pic_emoticon_names);
		// The map is built before the pattern, so a length mismatch throws before any regex is
		// compiled.
		this.emotionMap = buildEmotionToRes();
		this.pattern = buildPattern();
	}

	/**
	 * Pairs text i with resource id i, so both arrays must list the icons in the same order.
	 */
	private HashMap<String, Integer> buildEmotionToRes() {
		// Fails construction, and so getInstance, when the two arrays differ in length, e.g. 99
		// texts against the 100 ids.
		if (EmotionParser.DEFAULT_EMOTION_RES_IDS.length != emotionTexts.length) {
			throw new IllegalStateException("Emotion resource ID/text mismatch");
		}

		HashMap<String, Integer> emotionToRes = new HashMap<String, Integer>(
				emotionTexts.length);
		// A text repeated in the array keeps only the id of its last occurrence.
		for (int i = 0; i < emotionTexts.length; i++) {
			emotionToRes.put(emotionTexts[i],
					EmotionParser.DEFAULT_EMOTION_RES_IDS[i]);
		}

		return emotionToRes;
	}

	/**
	 * Produces a pattern like (\Qa\E|\Qb\E); quoting makes regex characters inside a token match
	 * literally.
	 */
	private Pattern buildPattern() {
		StringBuilder patternString = new StringBuilder(
				emotionTexts.length * 3);

		// build a regex patten with all emotion text separated by |
		patternString.append('(');
		// Regex alternation takes the first listed text that matches at a position, so a token
		// listed before a longer token it prefixes wins there.
		for (String s : emotionTexts) {
			patternString.append(Pattern.quote(s)).append('|');
		}

		// replace the last | with )
		patternString.replace(patternString.length() - 1, patternString.length(), ")");
		return Pattern.compile(patternString.toString());
	}

	/**
	 * Returns null when the first pass reports zero width or height; otherwise it returns the
	 * second decode's result.
	 */
	public static Bitmap decodeBitmap(String imagePath) {
		Bitmap bm = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// First pass reads only the image size, without allocating pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, opts);
		if (opts.outWidth != 0 && opts.outHeight != 0) {
			opts.inJustDecodeBounds = false;
			bm = BitmapFactory.decodeFile(imagePath, opts);
		}
		return bm;
	}
	
	/**
	 * Only the first caller's context is stored; later contexts are ignored.
	 */
	public static EmotionParser getInstance(Context context) {
		if (instance == null) {
			instance = new EmotionParser(context);
		}

		return instance;
	}

	/**
	 * Returns a new builder over a copy of the text, with one ImageSpan per matched token covering
	 * the token's characters.
	 */
	public CharSequence addEmotionSpans(CharSequence text) {
		// String.equals only matches String arguments, so a non-String sequence holding "null" is
		// scanned like any other text.
		if (text == null || EmotionParser.EMPTY_STR.equals(text)
				|| EmotionParser.NULL_STR.equals(text)) {
			return EmotionParser.EMPTY_STR;
		}
		
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		Matcher matcher = pattern.matcher(text);

		// Each find continues after the previous match, so tokens never overlap.
		while (matcher.find()) {
			CharSequence key = matcher.group();
			// Unboxing is safe because every possible match is a key of emotionMap.
			int resId = emotionMap.get(key);
			// Each match decodes the bitmap anew from resources, at its full resource size.
			Bitmap loadedBitmap = BitmapFactory.decodeResource(
					context.getResources(),
					resId);
			builder.setSpan(new ImageSpan(loadedBitmap), matcher.start(),
					matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return builder;
	}

	/**
	 * Marks tokens in the passed SpannableString itself and returns that same object.
	 */
	public SpannableString convertEmotion(SpannableString sp, float fontHeight) {
		// Matching runs on a plain String copy; span positions still line up because the copy has
		// the same characters.
		String strSp = sp.toString();
		
		Matcher m = pattern.matcher(strSp);

		while (m.find()) {
			CharSequence key = m.group();
			int resId = emotionMap.get(key);
			ImageSpan imgSpan = new ImageSpan(context, resId);
			Drawable drawable = context.getResources().getDrawable(resId);
			// scale the icon to the font height, keeping its aspect ratio
			int iconWidth = (int) (((float) drawable.getIntrinsicWidth()) / drawable.getIntrinsicHeight() * fontHeight);
			// The height is truncated to an int, e.g. a font height of 30.7 gives bounds 30 pixels
			// high.
			drawable.setBounds(0, 0, iconWidth, (int) fontHeight);
			// This span takes the scaled drawable, so its bounds decide the drawn size.
			imgSpan = new ImageSpan(drawable);
			sp.setSpan(imgSpan, m.start(), m.end(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// Spans already on sp are left in place; new ones are added on top.
		return sp;
	}
	
}
