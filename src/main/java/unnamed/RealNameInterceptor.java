/*
 * Detects web URLs that lead to real-name verification. When BaseUtils.isHwidInstalled() also
 * holds, it claims those URLs instead of letting them load, and every other URL is left to the
 * base interceptor. When a URL is loaded, onUrlLoaded opens RNameVerifyTempActivity for a result.
 */
package unnamed;

import com.jallevio.client.framework.web.BaseUrlInterceptor;
import com.jallevio.client.framework.utils2.LiteSDKUtils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jallevio.client.common.fragment.RNameVerifyTempActivity;
import com.jallevio.client.framework.constant.TargetRoute;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;

public class RealNameInterceptor extends BaseUrlInterceptor {
    public Activity activity;

    public RealNameInterceptor(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean interceptUrl(String url) {
        // Empty URLs, or the case where LiteSDKUtils.isLiteSessionNeeded() holds, are never intercepted.
        if (!TextUtils.isEmpty(url) && !LiteSDKUtils.isLiteSessionNeeded()) {
            // A real-name URL is claimed only when isHwidInstalled holds. Otherwise it falls
            // through to the base rule like any other URL.
            if (isRealNameUrl(url) && BaseUtils.isHwidInstalled()) {
                return true;
            }
            return super.interceptUrl(url);
        }
        return false;
    }

    public final boolean isRealNameUrl(String url) {
        boolean matchesTargetRoute = FilterUtil.matchesTargetRoute(url, URLConstants.getUserIndexUrl(),
                TargetRoute.REAL_NAME_AUTH.getValue());
        // Matches the member-auth URL exactly or with a query, the auth URL exactly, or the user
        // index URL with the real-name target route. For example, memberAuthUrl + "?a=1" matches,
        // but memberAuthUrl + "/x" does not.
        return URLConstants.getMemberAuthUrl().equals(url) || url.startsWith(URLConstants.getMemberAuthUrl() + "?")
                || URLConstants.getAuthUrl().equals(url) || matchesTargetRoute;
    }

    @Override
    public void onUrlLoaded(String url) {
        Intent intent = new Intent(activity, RNameVerifyTempActivity.class);
        // Request code 665 identifies this result when it comes back to the activity.
        ActivitySkipUtils.startActivityForResultSafely(activity, intent, 665);
    }
}
