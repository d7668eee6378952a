package com.jallevio.client.service;

import com.jallevio.client.storage.provider.GlobalSearchOnlineProvider;
import com.jallevio.client.utils.Utils;

import org.xutils.common.Callback;

/**
 * Writes GlobalSearchTask state straight from the network callback.
 */
class GlobalSearchBaseCallback implements Callback.CommonCallback<String> {
    final GlobalSearchTask task;

    public GlobalSearchBaseCallback(GlobalSearchTask task) {
        this.task = task;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Logger.e("GlobalSearchTask", "get base info from server err: " + ex.toString());
        /* Back to idle so that the next query starts over. */
        task.mStatus = 0;
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String response) {
        // An empty response returns the status to idle so that the next query starts over.
        if (!Utils.isEmpty(response)) {
            task.mCurrentResultJson = response;
            /* Base info received. */
            task.mStatus = 2;
            GlobalSearchOnlineProvider.notifyDataChanged(task.mContext);
        } else {
            task.mStatus = 0;
        }
    }
}
