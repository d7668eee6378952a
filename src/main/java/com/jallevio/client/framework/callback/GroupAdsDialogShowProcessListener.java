/*
 * Listener for an ads dialog being shown, closed or failing, each with an integer detail.
 */
package com.jallevio.client.framework.callback;

public interface GroupAdsDialogShowProcessListener {
    void onAdsShown(int delayMills);
    void onAdsClosed(int closeType);
    void onAdsFailed(int errorCode);
}
