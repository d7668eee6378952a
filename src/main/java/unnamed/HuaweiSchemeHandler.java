/*
 * Decides whether a URL is consumed here or handled by the base interceptor. The URL is consumed
 * only when it is non-empty, passes the whitelist prefix check, uses the huaweischeme scheme, and
 * the activity reports as destroyed. After a URL loads, a toast whose text comes from the
 * activity's string resources is shown.
 */
package unnamed;

import com.jallevio.client.framework.web.BaseUrlInterceptor;
import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.jallevio.client.common.R;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.AppUtils;

public class HuaweiSchemeHandler extends BaseUrlInterceptor {
    public Activity activity;

    public HuaweiSchemeHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean interceptUrl(String url) {
        // A null or empty URL returns false directly and never reaches the base interceptor.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        boolean prefixWLMatcher = FilterUtil.isWhitelistedPrefix(url);
        if (prefixWLMatcher && "huaweischeme".equals(uri.getScheme()) && ActivityCleaner.isActivityDestroyed(activity)) {
            return true;
        } else {
            return super.interceptUrl(url);
        }
    }

    @Override
    public void onUrlLoaded(String url) {
        ToastUtils.getInstance().showToast(activity, activity.getResources().getString(R.string.jump_huawei_health_toast));
    }
}
