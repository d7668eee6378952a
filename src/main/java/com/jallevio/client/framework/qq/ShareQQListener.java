/*
 * Passes SDK share callbacks to one of three outlets fixed at construction: the caller's
 * ShareEventListener when set, otherwise an EventBus post of RnShareEntity when useEventBus is
 * true, otherwise a short toast from string resources. The EventBus codes are 0 for complete, 1
 * for cancel and 2 for error.
 */
package com.jallevio.client.framework.qq;

import com.android.logmaker.LogMaker;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.share.RnShareEntity;
import com.jallevio.client.framework.share.ShareEventListener;
import com.jallevio.client.framework.utils2.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ShareQQListener implements IUiListener {

    /**
     * Each constructor sets only one of these two fields and leaves the other null or false, so a
     * listener built with a null ShareEventListener ends up showing toasts.
     */
    public ShareEventListener eventListener;
    public boolean useEventBus;

    public ShareQQListener(boolean eventBus){
        useEventBus = eventBus;
    }

    public ShareQQListener(ShareEventListener shareEventListener) {
        eventListener = shareEventListener;
    }

    /**
     * The UiError content is neither logged nor passed on; the outlets only learn that an error
     * happened.
     */
    @Override
    public void onError(UiError uiError) {
        LogMaker.Companion.error("ShareQQListener", "onError");
        if (eventListener != null) {
            eventListener.onError();
        } else if (useEventBus){
            EventBus.getDefault().post(new RnShareEntity(2));
        } else {
            ToastUtils.getInstance().showShortToast(JallevioFrameworkApplication.getInstance(),
                    JallevioFrameworkApplication.getInstance().getResources().getString(R.string.qq_share_failed));
        }
    }

    /**
     * The response object o is ignored, so every outlet sees the completion without its data.
     */
    @Override
    public void onComplete(Object o) {
        LogMaker.Companion.info("ShareQQListener", "onComplete");
        if (eventListener != null) {
            eventListener.onComplete();
        } else if (useEventBus){
            EventBus.getDefault().post(new RnShareEntity(0));
        } else {
            ToastUtils.getInstance().showShortToast(JallevioFrameworkApplication.getInstance(),
                    JallevioFrameworkApplication.getInstance().getResources().getString(R.string.qq_share_success));
        }
    }

    @Override
    public void onCancel() {
        LogMaker.Companion.info("ShareQQListener", "onCancel");
        if (eventListener != null) {
            eventListener.onCancel();
        } else if (useEventBus){
            EventBus.getDefault().post(new RnShareEntity(1));
        } else {
            ToastUtils.getInstance().showShortToast(JallevioFrameworkApplication.getInstance(),
                    JallevioFrameworkApplication.getInstance().getResources().getString(R.string.qq_share_cancel));
        }
    }

    /**
     * Warnings are only logged and reach none of the three outlets.
     */
    @Override
    public void onWarning(int i) {
        LogMaker.Companion.info("ShareQQListener", "onWarning");
    }

}
