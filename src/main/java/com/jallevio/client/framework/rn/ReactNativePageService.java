/*
 * Carries page-level requests from React Native to native UI. Lifecycle notices (loaded, active,
 * close, finish car detail) go to the close-page listener, title layout changes go to the last
 * registered PageUtils listener, and web and NPS dialogs are shown over the host's current
 * activity. showWebDialog runs on the UI thread, tries a deeplink jump first and falls back to a
 * WebViewDialog, keeping at most one dialog, which releaseWebDialog dismisses. When the listener
 * or host is null, the calls that need it do nothing.
 */
package com.jallevio.client.framework.rn;

import android.content.Context;
import android.os.Message;

import com.facebook.react.bridge.UiThreadUtil;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.uikit.IComponentUiKit;
import com.jallevio.client.framework.router.util.RouterUtil;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.rn.page.IRnPage;

import org.greenrobot.eventbus.EventBus;

import unnamed.LogManager;
import unnamed.PageUtils;
import com.jallevio.client.framework.web.WebViewDialog;

public class ReactNativePageService implements IRnPage {
    private static final String TAG = "ReactNativePageService";

    private Context mContext;

    private ReactNativeBaseHost.IClosePageListener mClosePageListener;

    private ReactNativeBaseHost mHost;

    /**
     * Set by handleWebViewDialog and cleared by releaseWebDialog.
     */
    public WebViewDialog mWebViewDialog;


    public ReactNativePageService(Context context, ReactNativeBaseHost.IClosePageListener listener,
                                  ReactNativeBaseHost host) {
        mContext = context;
        mClosePageListener = listener;
        mHost = host;
    }

    public ReactNativePageService(Context context) {
        this(context, null, null);
    }

    /**
     * Returns the last entry of PageUtils.listeners, so the list must be non-empty when this is
     * called, as isShowTitleLayout checks.
     */
    private PageUtils.PageListener getTopListener() {
        int size = PageUtils.listeners.size();
        return PageUtils.listeners.get(size - 1);
    }

    private void handleWebViewDialog(String url) {
        // A URL that RouterUtil opens as a deeplink skips the dialog entirely, and any dialog
        // already shown stays open.
        if (mHost != null && RouterUtil.jumpPage(mHost.getCurrentActivity(), url)) {
            LogManager.Companion.logInfo(TAG, "handleWebViewDialog invoke deeplink jump success!");
            return;
        }
        if (mWebViewDialog != null) {
            releaseWebDialog();
        }
        if (mHost != null) {
            mWebViewDialog = new WebViewDialog(mHost.getCurrentActivity());
            mWebViewDialog.showUrl(url);
        }
    }

    @Override
    public void closePage() {
        LogManager.Companion.logInfo(TAG, "closePage");
        if (mClosePageListener != null) {
            mClosePageListener.onClosePage();
        }
    }

    @Override
    public void finishedRnCarDetailActivity(int tabPosition) {
        LogManager.Companion.logInfo(TAG, "finishedRnCarDetailActivity");
        if (mClosePageListener != null) {
            mClosePageListener.onFinishedRnCarDetailActivity(tabPosition);
        }
    }

    @Override
    public void isShowTitleLayout(boolean isFullMode) {
        LogManager.Companion.logInfo(TAG, "isShowTitleLayout");
        if (PageUtils.listeners.size() == 0) {
            return;
        }
        if (getTopListener() != null) {
            getTopListener().isShowTitleLayout(isFullMode);
        }

    }

    @Override
    public void loaded() {
        LogManager.Companion.logInfo(TAG, "loaded start-abc");
        if (mClosePageListener != null) {
            mClosePageListener.onPageLoaded();
        }
    }

    @Override
    public void openNativeDialog(String dialogName, String dialogConfig) {
        // Only NpsDialog is handled and other names are ignored; when the user submits,
        // notifyNpsSubmit tells JavaScript through the host.
        switch (dialogName) {
            case "NpsDialog":
                IComponent routerUikit = VMRouter.navigation("/component_uikit/ui");
                if (routerUikit instanceof IComponentUiKit && mHost != null) {
                    ((IComponentUiKit) routerUikit).openNpsDialog(mHost.getCurrentActivity(),
                            dialogConfig, isSubmit -> {
                            if (isSubmit) {
                                ReactNativeBaseHost host = mHost;
                                RnNotifyJsUtils.getInstance().notifyNpsSubmit(host);
                            }
                        });
                }
                break;
            default:
                break;
        }
    }

    public void releaseWebDialog() {
        if (mWebViewDialog != null) {
            mWebViewDialog.dismissDialog();
            mWebViewDialog = null;
        }
    }

    @Override
    public void setActive() {
        LogManager.Companion.logInfo(TAG, "setActive");
        if (mClosePageListener != null) {
            mClosePageListener.onActivePage();
        }
    }

    @Override
    public void showWebDialog(final String url) {
        // Dialog views are built on the UI thread, so calls made from other threads are posted
        // there.
        if (UiThreadUtil.isOnUiThread()) {
            handleWebViewDialog(url);
        } else {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleWebViewDialog(url);
                }
            });
        }
    }

    @Override
    public void submit() {
        LogManager.Companion.logInfo(TAG, "submit");
        // Posts a pooled Message with what set to 238 on the default EventBus; its meaning rests
        // with the subscribers.
        Message msg = Message.obtain();
        msg.what = 238;
        EventBus.getDefault().post(msg);
    }
}
