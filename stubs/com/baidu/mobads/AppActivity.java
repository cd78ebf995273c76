// Stand-in for the Baidu ad SDK: the landing-page screen's colour setting (kept, nothing is shown).
package com.baidu.mobads;

public class AppActivity {
    private static ActionBarColorTheme theme;

    public static void setActionBarColorTheme(ActionBarColorTheme colorTheme) {
        theme = colorTheme;
    }

    public enum ActionBarColorTheme {
        ACTION_BAR_WHITE_THEME
    }
}
