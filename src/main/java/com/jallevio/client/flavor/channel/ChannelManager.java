/*
 * Channel setup whose init only writes one info log line and changes no other state.
 */
package com.jallevio.client.flavor.channel;

import com.android.logmaker.LogMaker;

public class ChannelManager {

    public static void init() {
        LogMaker.Companion.info("ChannelManager", "ChannelManager init release");
    }
}
