package com.jallevio.client.framework.share;

/**
 * Answer of the activity share list request: the share settings of one activity page, parsed by Gson
 * from the field activityShareConfig. Posted on EventBus even on failure, then the config is null.
 */
public class ShareActivityListConfigRsp {
    private ShareActivityListConfig activityShareConfig;

    public ShareActivityListConfig getActivityShareConfig() {
        return this.activityShareConfig;
    }
}
