/*
 * Single no-argument callback for share events.
 */
package com.jallevio.client.share.listener;

public interface ShareCallBack {
    void onShareCallback();
}
