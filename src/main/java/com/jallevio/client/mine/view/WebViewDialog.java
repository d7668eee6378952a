/*
 * Fetches one server-defined popup text by code and renders it as HTML inside a supplied web view.
 * The constructor starts the request at once. On success, the callback picks the template from the
 * response type, stores the text in mContent, records a popup timestamp, and hands the text to
 * initWebView. initWebView configures the view and loads the page built by getHtml. mContent is
 * shared state: showDialog does nothing until the asynchronous callback has filled it, and
 * dismissDialog only hides the view.
 */
package com.jallevio.client.mine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.secure.android.common.webview.SafeWebView;
import com.huawei.jallevio.data.bean.AddCalendarEntity;
import com.huawei.jallevio.data.bean.BirthDayGiftEntity;
import com.huawei.jallevio.data.bean.UpgradeGiftEntity;
import com.jallevio.client.framework.bean.WebDialogEvent;
import com.jallevio.client.mine.manager.UserCenterManager;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.RequestCallback;
import unnamed.WebViewHandler;

/**
 * 在WebView中展示服务端下发的弹窗内容
 */
public class WebViewDialog {

    /**
     * Filled only from the request callback. It stays null if the response carries no usable
     * template, and then showDialog and initWebView do nothing.
     */
    private String mContent = null;
    private SafeWebView mWebView;
    private Context mContext;
    /**
     * Sole argument substituted into the server text by getHtml. It may be null, and a %d or %s
     * placeholder then renders as the text null.
     */
    private Integer mGiftPoint;

    /**
     * 构造函数
     */
    public WebViewDialog(SafeWebView safeWebView, Context context, String dialogCode, Integer giftPoint) {
        mWebView = safeWebView;
        mContext = context;
        mGiftPoint = giftPoint;
        // The request is asynchronous, so mContent is still null when the constructor returns.
        initData(dialogCode);
    }

    private String getHtml(String content) {
        StringBuilder template = new StringBuilder();
        template.append("<html><body>");
        try {
            // The server text itself is the format string. For example, content "Earn %d points"
            // with a gift point of 50 yields "Earn 50 points". The English locale keeps the digits
            // ASCII whatever the device language is.
            template.append(String.format(Locale.ENGLISH, content, mGiftPoint));
        } catch (IllegalFormatException e) {
            // A malformed pattern, such as a lone % sign, lands here, and the raw text is then
            // appended unformatted.
            Logger2.Companion.log("WebViewDialog", e.getLocalizedMessage());
            template.append(content);
        }
        template.append("</body></html>");
        return template.toString();
    }

    private void initData(String dialogCode) {
        // The query takes a list, so the single code is wrapped in a one-element list.
        ArrayList<String> code = new ArrayList<>();
        code.add(dialogCode);
        UserCenterManager.getInstance(mContext).queryDialogText(code, new RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj != null) {
                    try {
                        // The response class decides which template path is read and which
                        // timestamp key is written.
                        if (obj instanceof UpgradeGiftEntity) {
                            UpgradeGiftEntity.TemplateMappingBean dialogInfo =
                                    ((UpgradeGiftEntity) obj).getTemplateMapping();
                            // Every level is checked here. If any is missing, a WebDialogEvent
                            // carrying code 6 is posted on EventBus and mContent is left as it
                            // was.
                            if ((dialogInfo != null) && (dialogInfo.getAppPopupUpgradeGift() != null)
                                    && (dialogInfo.getAppPopupUpgradeGift().getContent() != null)) {
                                mContent = dialogInfo.getAppPopupUpgradeGift().getContent();
                                // The popup time is saved encrypted under last_popup_time, a key
                                // shared with the birthday branch.
                                SharedPerformanceManager.getDefaultInstance().putEncryptedLong(System.currentTimeMillis(), "last_popup_time");
                            } else {
                                EventBus.getDefault().post(new WebDialogEvent(6));
                            }
                        } else if (obj instanceof BirthDayGiftEntity) {
                            BirthDayGiftEntity.TemplateMappingBean dialogInfo =
                                    ((BirthDayGiftEntity) obj).getTemplateMapping();
                            if (dialogInfo != null) {
                                // Only the mapping is null-checked here. A missing nested template
                                // throws NullPointerException, which the catch below logs, and
                                // mContent stays unset.
                                mContent = dialogInfo.getAppPopupBirthDayGift().getContent();
                                SharedPerformanceManager.getDefaultInstance().putEncryptedLong(System.currentTimeMillis(), "last_popup_time");
                            }
                        } else if (obj instanceof AddCalendarEntity) {
                            AddCalendarEntity.TemplateMappingBean info =
                                    ((AddCalendarEntity) obj).getTemplateMapping();
                            if (info != null) {
                                mContent = info.getAppPopupCalendar().getContent();
                                // Calendar popups keep their own timestamp key, separate from the
                                // one the gift popups use.
                                SharedPerformanceManager.getDefaultInstance().putEncryptedLong(System.currentTimeMillis(),
                                        "last_calendar_popup_time");
                            }
                        } else {
                            Logger2.Companion.log("WebViewDialog", "规范else");
                        }
                    } catch (NullPointerException e) {
                        Logger2.Companion.log("WebViewDialog", e.getLocalizedMessage());
                    }
                    // Runs for any non-null response, even when no branch set the text. In that
                    // case initWebView returns early on the empty content.
                    initWebView(mContent);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {

            }
        });
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView(String content) {
        // Empty or null text leaves the web view untouched.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A fixed text zoom of 100 stops the system font-size setting from rescaling the popup.
        mWebView.getSettings().setTextZoom(100);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalFadingEdgeEnabled(false);
        // Page scripts reach WebViewHandler under the name "jallevioAndroid". This needs JavaScript
        // enabled above.
        mWebView.addJavascriptInterface(new WebViewHandler(mContext), "jallevioAndroid");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true cancels every navigation the page attempts, so links never leave
                // this popup.
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The view becomes visible as soon as the page finishes loading, without waiting
                // for showDialog.
                if (mWebView.getVisibility() == View.GONE) {
                    mWebView.setVisibility(View.VISIBLE);
                }
            }
        });
        // A null base URL with inline data loads the built HTML directly, decoded as UTF-8.
        mWebView.loadDataWithBaseURL(null, getHtml(content), "text/html", "utf-8" ,null);
    }

    public void dismissDialog() {
        mWebView.setVisibility(View.GONE);
    }

    public void showDialog() {
        // Before the callback supplies text this is a no-op, so callers must show the dialog after
        // the data has arrived.
        if (TextUtils.isEmpty(mContent)) {
            return;
        }
        mWebView.setVisibility(View.VISIBLE);
    }
}
