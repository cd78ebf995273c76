/*
 * Wraps one SharedPreferences instance in a static field so callers can read and write typed
 * values by key without passing a Context. Each write opens its own editor and commits
 * synchronously. Defaults differ by getter: a missing long reads as 0 via getLongPref but -1 via
 * getLongPrefOr, ints as -1, booleans as false and strings as empty.
 */
package io.cynoto.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide cache of the "cynoto" preferences file. Methods taking a Context initialise it
 * lazily; the others throw RuntimeException("uninitialized") until one of those, or initPrefs, has
 * run.
 */
public class PrefsStore
{
    /**
     * Null until initPrefs runs; every accessor reads this single field.
     */
    private static SharedPreferences prefs = null;

    public static long getLongPref(Context context, String key)
    {
        if (prefs == null)
            initPrefs(context);

        return prefs.getLong(key, 0);
    }

    private static SharedPreferences getPrefs()
    {
        if (prefs != null)
            return prefs;
        else
            throw new RuntimeException("uninitialized");
    }

    public static void initPrefs(Context context)
    {
        // Mode 0 is Context.MODE_PRIVATE; calling again simply replaces the cached instance.
        prefs = context.getSharedPreferences("cynoto", 0);
    }

    public static void putLongWithContext(Context context, String key, long value)
    {
        if (prefs == null)
            initPrefs(context);

        // commit writes synchronously on the calling thread and its boolean result is ignored
        // here, as in the other writers.
        prefs.edit().putLong(key, value).commit();
    }

    public static void putIntPref(String key, int value)
    {
        SharedPreferences.Editor editor;
        editor = getPrefs().edit();
        editor.putInt(key, value);
        editor.commit();
    }


    public static void putLongPref(String key, long value)
    {
        SharedPreferences.Editor editor;
        editor = getPrefs().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putStringPref(String key, String value)
    {
        SharedPreferences.Editor editor;
        editor = getPrefs().edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBooleanPref(String key, boolean value)
    {
        SharedPreferences.Editor editor;
        editor = getPrefs().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBooleanPref(String key)
    {
        return getPrefs().getBoolean(key, false);
    }

    public static String getStringPref(String key)
    {
        // An absent key yields the empty string, so absence and a stored empty value look the
        // same.
        return getStringPrefOr(key, "");
    }

    public static String getStringPrefOr(String key, String dValue)
    {
        return getPrefs().getString(key, dValue);
    }

    public static void removePrefWithContext(Context context, String name)
    {
        if (prefs == null)
            PrefsStore.initPrefs(context);

        prefs.edit().remove(name).commit();
    }

    public static boolean getBooleanPrefOr(String key, boolean dValue)
    {
        return getPrefs().getBoolean(key, dValue);
    }

    public static int getIntPref(String key)
    {
        // -1 marks a missing key, so a stored -1 is indistinguishable from absence.
        return getPrefs().getInt(key, -1);
    }

    public static long getLongPrefOr(String key)
    {
        return getPrefs().getLong(key, -1L);
    }

    public static void removePref(String key)
    {
        SharedPreferences.Editor editor;
        editor = getPrefs().edit();
        editor.remove(key);
        editor.commit();
    }

}
