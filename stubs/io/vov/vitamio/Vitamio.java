// Stand-in for the Vitamio player SDK: its library loader (no native library here).
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    private static boolean initialized;

    /** Loads the player library from the raw resource; true when the resource exists. */
    public static boolean a(Context context, int rawId) {
        if (rawId == 0) {
            return false;
        }
        try {
            context.getResources().openRawResource(rawId).close();
            initialized = true;
        } catch (Exception e) {
            initialized = false;
        }
        return initialized;
    }
}
