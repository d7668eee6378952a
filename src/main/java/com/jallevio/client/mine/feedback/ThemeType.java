/*
 * Dark and light theme kinds; toString returns the lowercase label "dark" or "light" instead of
 * the enum name.
 */
package com.jallevio.client.mine.feedback;

public enum ThemeType {
    DARK("dark"),
    LIGHT("light");

    private final String mName;

    ThemeType(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
