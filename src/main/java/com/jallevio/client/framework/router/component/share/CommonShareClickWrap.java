/*
 * Wraps a share button's click handling. Each click is first debounced, then optionally passed
 * through a privacy-agreement check, and finally forwarded to the wrapped listener and then the
 * optional callback. Either delegate may be null, and the two shorter constructors turn the
 * privacy check on.
 */
package com.jallevio.client.framework.router.component.share;

import android.view.View;

import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.utils.BaseUtils;

import unnamed.JallevioDialogHelper;

/**
 * 通用分享按钮点击
 *
 */
public class CommonShareClickWrap implements View.OnClickListener {
    /**
     * Passed as the second argument of the repeat-click check, alongside the 800L window.
     */
    private static final int SHARE_PAGE = 1;

    /**
     * ui点击可能的回调
     */
    public interface IClickCallback {
        void onClick();
    }

    public final boolean needAgreePrivacy;
    public final IClickCallback mClickCallback;
    public final View.OnClickListener mListener;

    public CommonShareClickWrap(View.OnClickListener listener) {
        this(true, null, listener);
    }

    public CommonShareClickWrap(IClickCallback callback, View.OnClickListener listener) {
        this(true, callback, listener);
    }

    public CommonShareClickWrap(boolean needAgreePrivacy, IClickCallback callback, View.OnClickListener listener) {
        this.needAgreePrivacy = needAgreePrivacy;
        mClickCallback = callback;
        mListener = listener;
    }

    /**
     * The wrapped listener runs before the callback, and a null delegate is skipped.
     */
    private void callBackListener(View view) {
        if (mListener != null) {
            mListener.onClick(view);
        }
        if (mClickCallback != null) {
            mClickCallback.onClick();
        }
    }

    @Override
    public void onClick(final View view) {
        // A repeat click is dropped here, before any privacy check or delegate runs.
        if (BaseUtils.isRepeatClick(800L, SHARE_PAGE)) {
            return;
        }
        if (!needAgreePrivacy) {
            callBackListener(view);
            return;
        }
        // The Boolean result is ignored, so the delegates run whenever checkPrivacyAgreed invokes
        // this listener.
        JallevioDialogHelper.checkPrivacyAgreed(view.getContext(), new CallBackListener<Boolean>() {
            @Override
            public void listener(Boolean aBoolean) {
                callBackListener(view);
            }
        });
    }
}
