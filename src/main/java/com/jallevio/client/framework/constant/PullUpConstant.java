/*
 * Holds the action and referrer as static fields that start null, unlike EnvConstants' strings;
 * each setter overwrites the value for every later reader.
 */
package com.jallevio.client.framework.constant;

public class PullUpConstant {
    public static String action;
    public static String referrer;

    public static String getReferrer() {
        return referrer;
    }

    public static String getAction() {
        return action;
    }

    public static void setReferrer(String value) {
        referrer = value;
    }

    public static void setAction(String value) {
        action = value;
    }
}
