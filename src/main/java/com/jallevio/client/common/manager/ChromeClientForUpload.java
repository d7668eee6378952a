/*
 * Intercepts a WebView's file-chooser requests: instead of opening a chooser itself it stores the
 * WebView's callback and posts an UpLoadEvent on the default EventBus. Code handling that event
 * can read the stored callback through the getters to deliver the chosen files, and the setters
 * let it replace or clear the callback. The two fields hold callbacks of different shapes: a
 * single Uri for the openFileChooser hook and a Uri array for onShowFileChooser.
 */
package com.jallevio.client.common.manager;

import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jallevio.client.framework.entity.UpLoadEvent;

import org.greenrobot.eventbus.EventBus;

import com.jallevio.client.framework.jscallback.BaseWebChromeClient;
import unnamed.LogManager;

/**
 * 处理文件上传的webChromeclient
 */
public class ChromeClientForUpload extends BaseWebChromeClient {
    /**
     * log tag
     */
    private static final String TAG = "ChromeClientForUpload";
    /**
     * 小于5.0上传的文件路径
     */
    private ValueCallback<Uri> uploadFilePathBelow5;
    /**
     * 大于5.0上传的文件路径
     */
    private ValueCallback<Uri[]> uploadFilePathUp5;

    public ChromeClientForUpload(Context context) {
        super(context);
    }

    /**
     * 大于android5.0
     *
     * @param webView          WebView
     * @param filePathCallback ValueCallback
     * @param fileChooserParams WebChromeClient.FileChooserParams
     * @return boolean
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        LogManager.Companion.i(TAG, "onShowFileChooser");
        // Each new request overwrites the callback stored earlier, so only the most recent one is
        // kept.
        this.uploadFilePathUp5 = filePathCallback;
        EventBus.getDefault().post(new UpLoadEvent());
        // Returning true tells WebView this client handles the request, so the stored callback
        // must later be invoked with the chosen files, or with null to cancel.
        return true;
    }

    /**
     * 低于android5.0
     *
     * @param uploadMsg ValueCallback
     * @param acceptType string
     * @param capture string
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        LogManager.Companion.i(TAG, "openFileChooser");
        // Same pattern for the single-Uri hook: the callback is overwritten and the event is
        // posted, with nothing returned.
        this.uploadFilePathBelow5 = uploadMsg;
        EventBus.getDefault().post(new UpLoadEvent());
    }

    /**
     * 获取上传文件小于5.0的路径
     *
     * @return ValueCallback
     */
    public ValueCallback<Uri> getUploadFilePathBelow5() {
        return uploadFilePathBelow5;
    }

    /**
     * 获取上传文件大于5.0的路径
     *
     * @return ValueCallback[]
     */
    public ValueCallback<Uri[]> getUploadFilePathUp5() {
        return uploadFilePathUp5;
    }

    /**
     * 设置小于5.0的上传文件路径
     *
     * @param uploadFilePathBelow5 ValueCallback
     */
    public void setUploadFilePathBelow5(ValueCallback<Uri> uploadFilePathBelow5) {
        this.uploadFilePathBelow5 = uploadFilePathBelow5;
    }

    /**
     * 设置大于5.0的上传文件路径
     *
     * @param uploadFilePathUp5 ValueCallback[]
     */
    public void setUploadFilePathUp5(ValueCallback<Uri[]> uploadFilePathUp5) {
        this.uploadFilePathUp5 = uploadFilePathUp5;
    }
}
