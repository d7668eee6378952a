/*
 * Web URL interceptor that first offers the URL to BaseUtils.tryStartContentActivity with the
 * stored context. A true result consumes the URL; otherwise the base interceptor decides.
 */
package unnamed;

import com.jallevio.client.framework.web.BaseUrlInterceptor;
import android.content.Context;
import android.text.TextUtils;

import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Context url handler
 */
public class ContextUrlHandler extends BaseUrlInterceptor {
    public Context context;
    /**
     * constructor
     *
     * @param context ac
     */
    public ContextUrlHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean interceptUrl(String url) {
        // Null or empty URLs are never intercepted.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (BaseUtils.tryStartContentActivity(url, context)) {
            return true;
        }
        return super.interceptUrl(url);
    }

    /**
     * 对url进行处理
     *
     * @param url url路径
     */
    @Override
    public void onUrlLoaded(String url) {

    }
}
