/*
 * Routes pull-up requests to the PullUpManager singleton. Each of the three jump methods drops a
 * null params and otherwise runs the matching manager call through
 * JallevioThreadPool.submitToMain. Pad adaptation and resource release call the manager directly,
 * and init does nothing.
 */
package com.jallevio.client.pullup;

import android.content.Context;

import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.service.callback.RnCallback;
import com.jallevio.client.framework.service.component.in.pullup.IComponentPullUp;
import com.jallevio.client.framework.service.component.in.pullup.PullUpParams;
import com.jallevio.client.pullup.manager.PullUpManager;

public class ComponentCommIn implements IComponentPullUp {
    @Override
    public void adapterPad(Context context) {
        PullUpManager.getInstance().adapterPad(context);
    }

    @Override
    public void jumpOtherApp(final Context context, PullUpParams params, RnCallback callback) {
        // A null params returns at once and the callback is never invoked, so the caller gets no
        // result for that request.
        if(params == null) {
            return;
        }
        // The lambda captures context, params and callback as they are, and the manager reads
        // params only when the submitted task runs.
        JallevioThreadPool.submitToMain(() -> PullUpManager.getInstance().jumpOtherApp(context, params, callback));
    }

    @Override
    public void jumpMiniProgram(final Context context, PullUpParams params, RnCallback callback) {
        if(params == null) {
            return;
        }
        JallevioThreadPool.submitToMain(() -> PullUpManager.getInstance().jumpMiniProgram(context, params, callback));
    }

    @Override
    public void jumpBrowser(final Context context, PullUpParams params, RnCallback callback) {
        if(params == null) {
            return;
        }
        JallevioThreadPool.submitToMain(() -> PullUpManager.getInstance().jumpBrowser(context, params, callback));
    }

    @Override
    public void releaseResource() {
        PullUpManager.getInstance().releaseResource();
    }

    @Override
    public void init(Context context) {

    }
}
