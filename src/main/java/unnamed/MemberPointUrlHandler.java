/*
 * Web URL interceptor that claims member-point detail URLs and leaves all others to the base
 * interceptor. For a loaded URL, onUrlLoaded opens the points page through
 * PageUtils.toMinePointPage with the stored activity.
 */
package unnamed;

import com.jallevio.client.framework.web.BaseUrlInterceptor;
import android.app.Activity;
import android.text.TextUtils;

import com.jallevio.client.framework.constant.URLConstants;

/**
 * member point url handler
 */
public class MemberPointUrlHandler extends BaseUrlInterceptor {
    public Activity activity;
    /**
     * constructor
     *
     * @param activity ac
     */
    public MemberPointUrlHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean interceptUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (isMemberPointUrl(url)) {
            return true;
        }
        return super.interceptUrl(url);
    }

    public final boolean isMemberPointUrl(String url) {
        // Matches three forms: the exact point detail URL, that URL followed by a query string, or
        // any URL starting with mallUrl + "member/point/detail". The url must be non-null here.
        if (URLConstants.getPointDetailUrl().equals(url)
                || url.startsWith(URLConstants.getPointDetailUrl() + "?")
                || url.startsWith(URLConstants.mallUrl + "member/point/detail")) {
            return true;
        }
        return false;
    }

    /**
     * 对url进行处理
     *
     * @param url url路径
     */
    @Override
    public void onUrlLoaded(String url) {
        // Opens the page regardless of which URL was loaded.
        PageUtils.toMinePointPage(activity);
    }
}
