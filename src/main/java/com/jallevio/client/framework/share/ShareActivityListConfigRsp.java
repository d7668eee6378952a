package com.jallevio.client.framework.share;

/**
 * Answer of the activity share list request: the share settings of one activity page, parsed by Gson
 * from the fields activityShareConfig and success. Posted on EventBus even on failure, then the config is
 * null and success false.
 */
public class ShareActivityListConfigRsp {
    private ShareActivityListConfig activityShareConfig;
    private boolean success;

    public ShareActivityListConfig getActivityShareConfig() {
        return this.activityShareConfig;
    }

    public boolean isSuccess() {
        return this.success;
    }
}
