/*
 * Guest and JWT token kinds; toString returns the label given to each constant, "Guest" or "JWT".
 */
package com.jallevio.client.mine.feedback;

public enum TokenType {
    GUEST("Guest"),
    JWT("JWT");

    private final String mName;

    TokenType(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
