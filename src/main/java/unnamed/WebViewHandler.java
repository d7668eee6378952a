package unnamed;

import android.content.Context;

import com.jallevio.client.framework.jscallback.callback.WebviewCallBack;

/**
 * The JavaScript handler that the app's own web pages (main web tabs, campaign and fans pages)
 * get: the framework's WebviewCallBack, plus the position tag of the main tab that shows the page.
 * Written from its callers.
 */
public class WebViewHandler extends WebviewCallBack {
    private String position;

    public WebViewHandler(Context context) {
        super(context);
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
