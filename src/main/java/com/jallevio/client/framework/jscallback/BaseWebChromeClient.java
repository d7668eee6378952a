/*
 * Turns page progress and title changes into app-level events. Each progress update is posted on
 * the EventBus as a WebShowProgressEvent. A title equal to the mall title sends the user to the
 * home route instead. Other titles are posted as page events carrying the current URL. The
 * negative-screen flag is read from preferences once, in the constructor, and decides whether
 * going home also finishes all open activities.
 */
package com.jallevio.client.framework.jscallback;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.bean.BasePageEvent;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.web.WebShowProgressEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理JS的消息、标题等
 */
public class BaseWebChromeClient extends BaseFilterLogWebChromeClient {
    /**
     * The M context.
     */
    private Context mContext;

    /**
     * Instantiates a new Base web chrome client.
     *
     * @param context the context
     */
    public BaseWebChromeClient(Context context) {
        mContext = context;
        // Read only here, so a preference change after construction is not seen by this client.
        isFromNegativeScreen = SharedPerformanceManager.getInstance(context).getBoolean2("isFromNegativeScreen", false);
    }

    /**
     * Is from negative screen boolean.
     */
    public boolean isFromNegativeScreen;

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        WebShowProgressEvent ev = new WebShowProgressEvent(view, progress);
        EventBus.getDefault().post(ev);
    }

    /**
     * 标题为商城标题时回到首页；标题含"Authorization"时不做处理
     * @param view the view
     * @param title the title
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        // A null context skips the home jump and falls through to the title-event branch.
        if (mContext != null && mContext.getString(R.string.mall_title).equals(title)) {
            VMPostcard postcardhomeMainActivity = new VMPostcard("/home/main");
            // CLEAR_TOP drops any activities stacked above an existing home instance instead of
            // pushing a second one.
            postcardhomeMainActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
            VMRouter.navigation(mContext, postcardhomeMainActivity);
            if (isFromNegativeScreen) {
                BaseUtils.finishAllActivities();
            }
            LogMaker.Companion.info("BaseWebChromeClient", "isFromNegativeScreen=" + isFromNegativeScreen);
            new TabShowEventEntity(18).sendToTarget();
        } else {
            BasePageEvent basePageEvent = new BasePageEvent(1);
            // Titles containing "Authorization" return before anything is posted, so listeners
            // keep the previous title. Null or blank titles skip this check and are posted as they
            // are.
            if (!BaseUtils.isBlankString(title) && title.contains("Authorization")) {
                return;
            }
            basePageEvent.setTitle(title);
            // view must be non-null here because its current URL is read.
            basePageEvent.setCurrentURL(view.getUrl());
            EventBus.getDefault().post(basePageEvent);
        }
    }
}
