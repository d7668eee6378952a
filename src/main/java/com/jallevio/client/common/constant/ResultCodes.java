package com.jallevio.client.common.constant;

/**
 * Result codes of the discover (mcp) requests that the screens handle.
 */
public class ResultCodes {
    /**
     * The session is not logged in; the vote flows of ContentChannelFragment and
     * PhotoStudioListActivity check the same code.
     */
    public static final int NOT_LOGGED_IN = 200916;

    /**
     * The account has no bound phone, so a remark can't be released (the code the coupon flow of
     * CartFragment answers with its bind-phone dialog).
     */
    public static final int PHONE_NOT_BOUND = 9208;
}
