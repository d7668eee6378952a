/*
 * Shows a single notice: its title, its update time and an HTML body rendered in a web view inside
 * a scroll view. On create the notice is found from the intent in one of three ways: an "id"
 * extra, an id cut out of a "url" extra, or a ready NoticeDetailInfo passed as "notice_detail". A
 * ready object is rendered at once; otherwise the notice is requested through DiscoverManager, and
 * the result comes back through the onSuccess and onFail callbacks. The responseCode field is the
 * shared state: dealWithErrorPage records the last code, and both the error-page button and the
 * EventBus refresh event read it to choose between opening system settings and fetching again.
 */
package com.jallevio.client.discover.activity;

import com.jallevio.client.framework.router.VMRouter;
import unnamed.PageUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.vmall.data.bean.NoticeDetailEntity;
import com.huawei.jallevio.data.bean.NoticeDetailInfo;
import com.jallevio.client.discover.R;
import com.jallevio.client.discover.manager.DiscoverManager;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.entity.UserCenterRefreshEvent;
import com.jallevio.client.framework.view.NoVerticalScrollWebView;
import com.jallevio.client.framework.view.base.JallevioActionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RequestCallback;
import unnamed.AppGlobals;
import unnamed.UrlConstants;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.ErrorPageHelper;
import com.jallevio.client.framework.web.WebViewUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * 公告详情
 */
@Route(path = "/discover/noticedetail")
public class NoticeDetailActivity extends BaseActivity implements RequestCallback<NoticeDetailEntity> {

    private static final int PAGESIZE = 20;

    private static final String TAG = "NoticeDetailActivity";

    /**
     * Last code given to dealWithErrorPage: 2 is set when there is no network, 1 on a failed or
     * unsuccessful response, and 0 when content is shown.
     */
    private int responseCode;

    private RelativeLayout noticeDetailPageRl;
    private LinearLayout mProgressLayout;

    private TextView noticeTitle;

    private TextView noticeUpTime;

    private NoVerticalScrollWebView noticeWebView;

    private ScrollView scrollView;

    /**
     * Id used for the network request, taken from the "id" extra or parsed from the "url" extra.
     */
    private String noticeId;

    private List<NoticeDetailInfo> myDataList = new ArrayList<>();

    private LinearLayout noticeDetailView;

    /**
     * Notice being shown, either from the intent or from a successful response; showData
     * dereferences it, so it must be non-null before that call.
     */
    private NoticeDetailInfo noticeDetailInfo;

    private ImageButton backTop;

    /**
     * 处理异常已经错误页
     *
     * @param response 网络请求响应返回码
     * @return true 表示有数据，不需要显示错误页
     */
    private boolean dealWithErrorPage(int response) {
        // The code is stored before branching so that a later error-button click or refresh event
        // knows which error was shown.
        responseCode = response;
        // The helper is cached as a tag on the root layout, so it is built on the first call and
        // reused afterwards, keeping one click listener.
        ErrorPageHelper helper = (ErrorPageHelper) noticeDetailPageRl.getTag(R.id.home_exception);

        if (helper == null) {
            helper = new ErrorPageHelper(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    responseErrorClick(v);
                }
            });
            noticeDetailPageRl.setTag(R.id.home_exception, helper);
        }
        // Codes 1 and 2 hide both the content and the progress view and show the error page;
        // returns false because there is nothing to display.
        if (response == 2 || response == 1) {
            scrollView.setVisibility(View.GONE);
            mProgressLayout.setVisibility(View.GONE);
            ViewStub errorPageLayout = (ViewStub) noticeDetailPageRl.findViewById(R.id.head_exception_viewstub);
            helper.showErrorPage(this, noticeDetailPageRl, errorPageLayout);
            helper.adjustErrorPageLayout();
            return false;
        } else {
            // Any other code removes the error page and makes the scroll content visible again.
            helper.hideErrorPage();
            scrollView.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * 获取公告详情数据
     */
    private void getData() {
        // Without a network no request is made: the code 2 error page is shown and the progress
        // view is never displayed.
        if (!BaseUtils.isNetworkConnected(this)) {
            dealWithErrorPage(2);
            return;
        }
        // The progress view is hidden again in onSuccess or onFail.
        mProgressLayout.setVisibility(View.VISIBLE);
        DiscoverManager.getNoticeDetial(noticeId, this);
    }

    private void initActionBar(String title) {
        mJallevioActionBar = (JallevioActionBar) findViewById(R.id.actionbar);
        mJallevioActionBar.setTitle(title);
        mJallevioActionBar.setVisibility(View.VISIBLE);
        mJallevioActionBar.setButtonVisibility(new int[]{-1, 0, View.GONE, View.GONE});
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.a() {

            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                // Only the left button is handled, and it behaves like the system back key.
                if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                    NoticeDetailActivity.this.onBackPressed();
                }
            }

        });
    }

    private void initIntentData() {
        Intent intent = getIntent();
        noticeId = intent.getStringExtra("id");
        String value = intent.getStringExtra("url");
        //参数没有id而是URL
        if (BaseUtils.isEmpty(noticeId) && !BaseUtils.isEmpty(value)) {
            // Example: if the extra is the prefix followed by "123?x=1", removing the prefix
            // leaves "123?x=1", "?" is found at index 3, and the id becomes "123"; without a "?"
            // the whole remainder is used.
            value = value.replace(UrlConstants.URL_PREFIX, "");
            int index = value.indexOf("?");
            if (index != -1) {
                noticeId = value.substring(0, index);
            } else {
                noticeId = value;
            }
        }
        // The serialized notice is only consulted when no id could be found, and it is kept only
        // if it really is a NoticeDetailInfo.
        if (BaseUtils.isEmpty(noticeId)) {
            Serializable detail = intent.getSerializableExtra("notice_detail");
            if (detail instanceof NoticeDetailInfo) {
                noticeDetailInfo = (NoticeDetailInfo) detail;
            }
        }
    }

    private void initViews() {
        ViewUtils.setViewHeightToStatusBar(this, findViewById(R.id.top_view));
        ViewUtils.setActivityLightStatusBar(this, true);
        ViewUtils.setStatusBarColor(this, R.color.jallevio_white);

        noticeDetailPageRl = (RelativeLayout) findViewById(R.id.rl_notice_detail);
        mProgressLayout = (LinearLayout) findViewById(R.id.progress_layout);

        noticeTitle = (TextView) findViewById(R.id.notice_title);

        noticeUpTime = (TextView) findViewById(R.id.notice_up_time);

        noticeWebView = (NoVerticalScrollWebView) findViewById(R.id.notice_web);

        scrollView = (ScrollView) findViewById(R.id.notice_scroll);

        noticeDetailView = (LinearLayout) findViewById(R.id.notice_detail_view);

        backTop = (ImageButton) findViewById(R.id.back_top);

        backTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
            }
        });

        // Screen type 2 gets 24dp of side padding; every other type gets 16dp.
        if (AppGlobals.getScreenType() == 2) {
            noticeDetailView.setPadding(BaseUtils.dpToPx(this, 24.0f), 0, BaseUtils.dpToPx(this, 24.0f), 0);
        } else {
            noticeDetailView.setPadding(BaseUtils.dpToPx(this, 16.0f), 0, BaseUtils.dpToPx(this, 16.0f), 0);
        }
        // The scroll listener needs API 23 (M); on older versions it is never set, so this code
        // never changes the back-to-top button's visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Example: with a screen height of 1920 px the button appears once scrollY
                    // passes 3840 and disappears again at 3840 or below.
                    if (scrollY > UIUtils.getScreenHeight(NoticeDetailActivity.this) * 2) {
                        backTop.setVisibility(View.VISIBLE);
                    } else {
                        backTop.setVisibility(View.GONE);
                    }
                }
            });
        }
        initWebView();
    }

    private void initWebView() {
        WebViewUtils webViewConfigurator = new WebViewUtils(this, noticeWebView);
        webViewConfigurator.setWebViewClient(new NoticeWebViewClient());
        webViewConfigurator.setupWebView();

        // 关闭宽视窗（即按wap网页的网页宽度来显示）
        noticeWebView.getSettings().setUseWideViewPort(false);
    }

    class NoticeWebViewClient extends WebViewClient {
        private NoticeWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Measuring with UNSPECIFIED in both directions after loading lets the web view take
            // its full content size, so the outer ScrollView can scroll the whole notice.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            noticeWebView.measure(w, h);
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Every link is intercepted and the web view never navigates itself. Empty urls are
            // dropped, the home url opens the home page, and anything else goes through
            // PageUtils.
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            // The match uses exact string equality, so the base URL with any extra path or query
            // falls through to PageUtils.
            if (URLConstants.getBaseUrl().equals(url)) {
                VMRouter.navigation(view.getContext(), "jallevio://com.jallevio.client/home/main?tabIndex=0");
                return true;
            }
            PageUtils.startActivityByPrdUrlDefault(view.getContext(), url);
            return true;
        }
    }

    /**
     * 错误页按钮点击
     *
     * @param view 按钮View
     */
    private void responseErrorClick(View view) {
        // With no network, retrying would only show the same error again, so the button opens
        // system settings instead.
        if (responseCode == 2) {
            ViewUtils.openSystemSettings((Context) this);
        } else {
            // The clicked button is hidden before the notice is fetched again.
            view.setVisibility(View.GONE);
            getData();
        }
    }

    private void showData() {
        // The error page is cleared first so that content shows even when showData is called
        // straight from onCreate without a request.
        dealWithErrorPage(0);
        noticeTitle.setText(noticeDetailInfo.getTitle());
        String time = noticeDetailInfo.getUpdateDate();
        if (!BaseUtils.isEmpty(time)) {
            // Only the first 19 characters of the update time are shown; a shorter time is shown whole.
            noticeUpTime.setText(time.substring(0, Math.min(19, time.length())));
        } else {
            // A null text clears any update time left from an earlier notice.
            noticeUpTime.setText(null);
        }

        StringBuilder data = new StringBuilder();
        // Fixed head with a device-width viewport and CSS; images are capped at 100% of the width.
        data.append("<meta charset=\"UTF-8\"/>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/>" +
                "<style type=\"text/css\">" +
                "body{font-family:Arial,Helvetica,sans-serif,'Lucida Grande',Verdana;" +
                "word-wrap: break-word;line-height:1.3;background-color:#f9f9f9;color:#333;" +
                "}section {display: block;}*{margin: 0;padding: 0px 1px 0px 0px;" +
                "border: 0;outline: 0;vertical-align: baseline;}" +
                "img{border:0;max-width:100%;height:auto;vertical-align:top;}" +
                "</style>");

        String details = noticeDetailInfo.getContent();
        if (!BaseUtils.isEmpty(details)) {
            // Every "<img" tag gets size attributes, for example "<img src=a>" becomes "<img
            // height="auto"; width="100%" src=a>"; with empty content only the head is loaded.
            details = details.replace("<img", "<img height=\"auto\"; width=\"100%\"");
            data.append("<body>" + details + "<body>");
        }

        // A null base URL means the page has no origin of its own, and links inside it are sent
        // through NoticeWebViewClient.
        noticeWebView.loadDataWithBaseURL(null, data.toString(),
                "text/html", "UTF-8", null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);

        // Registered before any request can start and unregistered in onDestroy, so refresh events
        // reach only a live activity.
        EventBus.getDefault().register(this);

        StatusBarUtils.setTopPadding(this, ViewUtils.getStatusBarHeight(this));

        initIntentData();
        initActionBar(getString(R.string.notice_detail));

        initViews();

        // A notice passed through the intent is shown without any network call.
        if (noticeDetailInfo != null) {
            showData();
        } else {
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCenterRefreshEvent event) {
        // A refresh event only acts when the last state was "no network"; the error page is hidden
        // and the notice is requested again.
        if (responseCode == 2 && noticeDetailPageRl != null) {
            ErrorPageHelper helper = null;
            // The instanceof check also covers a missing tag, which happens when no error page has
            // been shown yet.
            if (noticeDetailPageRl.getTag(R.id.home_exception) instanceof ErrorPageHelper) {
                helper = (ErrorPageHelper) noticeDetailPageRl.getTag(R.id.home_exception);
            }
            if (helper != null) {
                helper.hideErrorPage();
            }
            getData();
        }
    }

    @Override
    public void onFail(int rsp, String msg) {
        // The failure code and message are ignored; every failure shows the same code 1 error
        // page.
        mProgressLayout.setVisibility(View.GONE);
        dealWithErrorPage(1);
    }

    @Override
    public void onSuccess(NoticeDetailEntity result) {
        mProgressLayout.setVisibility(View.GONE);
        // A null result or one not marked successful is treated like a failure.
        if (result != null && result.isSuccess()) {
            // The error page is cleared before the notice is checked, so a successful response
            // without notice info leaves the current content unchanged.
            dealWithErrorPage(0);
            NoticeDetailInfo temp = result.getNoticeInfo();
            if (temp != null) {
                noticeDetailInfo = temp;
                showData();
            }
        } else {
            dealWithErrorPage(1);
        }
    }

}
