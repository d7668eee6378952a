/*
 * A WebChromeClient whose behaviour depends on an integer pageType, turning WebView callbacks into
 * EventBus events. Progress is posted as WebShowProgressEvent and, at 100 percent, may trigger
 * page-type-specific messages. For some page types, titles are packed with the URL into a Message
 * and posted as a SingleMsgEvent. Window closing and file chooser requests are also posted as
 * events. Fullscreen custom views go to an optional FullscreenListener, and the file chooser
 * callback is stored in fileChooserCallback rather than answered here.
 */
package unnamed;

import com.jallevio.client.framework.jscallback.BaseFilterLogWebChromeClient;

import com.jallevio.client.framework.web.WebShowProgressEvent;
import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.framework.entity.UpLoadEvent;
import com.jallevio.client.base.entities.UserCenterMsgEvent;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import com.jallevio.client.framework.utils.WebViewPageUtils;
import com.jallevio.client.framework.utils2.PageUtils;

public class SinglePageWebChromeClient2 extends BaseFilterLogWebChromeClient {
    public Context context;
    /**
     * Replaced on each file chooser request, so only the latest callback is kept.
     */
    public ValueCallback<Uri[]> fileChooserCallback;
    public int pageType;
    /**
     * A public field with no setter here; it stays null unless a caller assigns it, and both
     * custom-view callbacks check it.
     */
    public FullscreenListener customViewListener;

    public interface FullscreenListener {
        void showCustom(View view, WebChromeClient.CustomViewCallback customViewCallback);

        void hideCustom();
    }

    public SinglePageWebChromeClient2(Context context, int pageType) {
        this.context = context;
        this.pageType = pageType;
    }

    public void onProgressChanged(WebView webView, int progress) {
        try {
            LogManager.getInstance().logInfoFlagged(true,"SinglePageWebChromeClient", "onProgressChanged......url:");
            // At full load, pages whose route type is 21 are skipped; otherwise page type 19 posts
            // a user-center event and page type 20 sends the end-load message.
            if (progress == 100 && !(21 == FilterUtil.getRouteType(BaseUtils.getPageUrl(this.pageType)))) {
                LogManager.getInstance().logDebug("SinglePageWebChromeClient", "onProgressChanged...100..." + this.pageType);
                if (this.pageType == 19) {
                    EventBus.getDefault().post(new UserCenterMsgEvent(null, 44));
                }
                if (this.pageType == 20) {
                    WebViewPageUtils.sendEndLoadMessage(20);
                }
            }
            // Progress is posted for every page except those whose URL starts with the
            // order-by-type URL; a page with a null URL still gets the event.
            if (webView.getUrl() == null || !webView.getUrl().startsWith(URLConstants.getOrderByTypeUrl())) {
                EventBus.getDefault().post(new WebShowProgressEvent(webView, progress));
            }
        } catch (EventBusException e) {
            LogManager.getInstance().logError("SinglePageWebChromeClient", "onProgressChanged Exception:e = com.jallevio.client.service.SinglePageWebChromeClient.onProgressChanged");
        }
        super.onProgressChanged(webView, progress);
    }

    public void onReceivedTitle(WebView webView, String title) {
        try {
            // Only page types 135, 20 and 150 handle titles, and a null title or context does
            // nothing.
            if (this.pageType == 135 || this.pageType == 20 || this.pageType == 150) {
                if (!(title == null || this.context == null)) {
                    // A title containing index.html returns early with no event and no redirect.
                    if (title.contains("index.html")) {
                        return;
                    }
                    // When the title matches the mall title on types 20 or 150, the message or
                    // home page is opened, and the title event is still posted afterwards.
                    if (this.context.getString(R.string.mall_title).equals(title) && (this.pageType == 20 || this.pageType == 150)) {
                        PageUtils.openMessageOrHome(this.context);
                    }
                    Message message = Message.obtain();
                    LogManager.getInstance().logError("SinglePageWebChromeClient", "title");
                    // arg1 is 1 for the three listed titles and 0 for any other title.
                    if ("商品详情".equals(title) || ("商品信息".equals(title) || "优惠套装".equals(title))) {
                        message.arg1 = 1;
                    } else {
                        message.arg1 = 0;
                    }
                    // obj carries the title and then the current URL, in that order, and what is
                    // set to 32.
                    List<String> titleAndUrl = new ArrayList();
                    titleAndUrl.add(title);
                    titleAndUrl.add(webView.getUrl());
                    message.obj = titleAndUrl;
                    message.what = 32;
                    EventBus.getDefault().post(new SingleMsgEvent(message, 0, webView));
                }
            }
        } catch (EventBusException e) {
            LogManager.getInstance().logError("SinglePageWebChromeClient", "com.jallevio.client.service.SinglePageWebChromeClient#onReceivedTitle");
        }
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        LogManager.getInstance().logInfo("SinglePageWebChromeClient", "onShowCustomView");
        if (this.customViewListener != null) {
            this.customViewListener.showCustom(view, callback);
        }
        // The listener runs before the base implementation.
        super.onShowCustomView(view, callback);
    }

    public void onHideCustomView() {
        LogManager.getInstance().logInfo("SinglePageWebChromeClient", "onHideCustomView");
        if (this.customViewListener != null) {
            this.customViewListener.hideCustom();
        }
        super.onHideCustomView();
    }

    public void onCloseWindow(WebView window) {
        // Only page type 20 reacts to a window close, and the base onCloseWindow is not called.
        if (window != null && this.pageType == 20) {
            EventBus.getDefault().post(new SingleMsgEvent(null, 64));
        }
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        this.fileChooserCallback = filePathCallback;
        LogManager.getInstance().logInfo("SinglePageWebChromeClient", "onShowFileChooser");
        EventBus.getDefault().post(new UpLoadEvent());
        // Returning true claims the request, so the stored fileChooserCallback must later receive
        // a value, even null, for the page to get its answer.
        return true;
    }
}
