package com.jallevio.client.framework.constant;

/**
 * Unlike EnvConstants, these fields start as null, so both getters return null until the matching
 * setter runs.
 */
public class PullUpConstant {
    public static String pullUpHint;
    public static String pullUpText;

    public static String getPullUpText() {
        return pullUpText;
    }

    public static String getPullUpHint() {
        return pullUpHint;
    }

    public static void setPullUpText(String str) {
        pullUpText = str;
    }

    public static void setPullUpHint(String str) {
        pullUpHint = str;
    }
}
