/*
 * Shows one notice: its title, update time and HTML body, with the body rendered in a WebView
 * inside a scroll view. onCreate reads either a notice id or a ready NoticeDetailInfo from the
 * intent. A ready notice is shown at once; otherwise getData checks the network and asks
 * DiscoverManager for the detail, with this activity as the callback. onSuccess and onFail hide
 * the spinner and go through dealWithErrorPage, which swaps the content for an error layout on
 * codes 1 and 2. A UserCenterRefreshEvent retries after a network error, and links in the body
 * open through PageUtils rather than inside the WebView.
 */
package com.jallevio.client.discovernew.activity;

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

import com.didi.drouter.annotation.Router;
import com.huawei.jallevio.data.Callback;
import com.huawei.vmall.data.bean.NoticeDetailEntity;
import com.huawei.jallevio.data.bean.NoticeDetailInfo;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.manager.DiscoverManager;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.constant.URLConstants;
import unnamed.UrlConstants;
import com.jallevio.client.framework.entity.UserCenterRefreshEvent;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.NoVerticalScrollWebView;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.event.ExceptionEvent;
import com.jallevio.client.framework.web.WebViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更新的公告详情
 *
 */
@Router(path = "/discover/noticedetail")
public class NoticeDetailActivity extends BaseActivity implements Callback<NoticeDetailEntity> {
    private static final String TAG = NoticeDetailActivity.class.getSimpleName();
    private static final int PAGESIZE = 20;
    private RelativeLayout noticeDetailPageRl;    //异常布局容器
    private LinearLayout mProgressLayout;         //加载圈
    private ScrollView scrollView;
    private LinearLayout noticeDetailView;
    private TextView noticeTitle;                 //公告标题布局
    private TextView noticeUpTime;                //公告更新时间布局
    private NoVerticalScrollWebView noticeWebView;//公告详情内容布局
    private ImageButton backTop;                  //跳到页面顶部
    private List<NoticeDetailInfo> myDataList = new ArrayList<>();
    /**
     * Holds the last code passed to dealWithErrorPage: 0 for content, 1 for a server error, 2 for
     * a network error. responseErrorClick and onEvent branch on 2.
     */
    private int responseCode = 0;
    /**
     * Comes from the "id" extra or is parsed from the "url" extra. When empty, the notice can only
     * come from the "notice_detail" extra.
     */
    private String noticeId;
    /**
     * The notice rendered by showData, which requires it to be non-null. It comes from the intent
     * or from a successful response.
     */
    private NoticeDetailInfo noticeDetailInfo;

    /**
     * Records the code, then shows either the content or the error layout. The ExceptionEvent is
     * created once and cached as a tag on the container under home_exception, so later calls and
     * onEvent reuse it. Any code other than 1 or 2 hides the error layout, shows the content and
     * returns true. Codes 1 and 2 hide the content and spinner, bind the error view through its
     * ViewStub and return false. Callers ignore the result.
     */
    private boolean dealWithErrorPage(int extension2) {
        responseCode = extension2;
        ExceptionEvent mHeadExceptionEvent = (ExceptionEvent) noticeDetailPageRl.getTag(R.id.home_exception);
        if (mHeadExceptionEvent == null) {
            mHeadExceptionEvent = new ExceptionEvent(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    responseErrorClick(v);
                }
            });
            noticeDetailPageRl.setTag(R.id.home_exception, mHeadExceptionEvent);
        }
        // 2: network error, 1: server error
        if (extension2 != 2 && extension2 != 1) {
            mHeadExceptionEvent.hideLayout();
            scrollView.setVisibility(View.VISIBLE);
            return true;
        } else {
            scrollView.setVisibility(View.GONE);
            mProgressLayout.setVisibility(View.GONE);
            ViewStub mExceptionStub = noticeDetailPageRl.findViewById(R.id.head_exception_viewstub);
            mHeadExceptionEvent.bindViews(NoticeDetailActivity.this, noticeDetailPageRl, mExceptionStub);
            mHeadExceptionEvent.updateErrorViews();
        }
        return false;
    }

    /**
     * With no network, no request is sent and the network error (2) is shown. Otherwise the
     * spinner appears and the answer arrives in onSuccess or onFail.
     */
    private void getData() {
        boolean isNetOn = BaseUtils.isNetworkAvailable(this);
        if (!isNetOn) {
            dealWithErrorPage(2);
            return;
        }
        mProgressLayout.setVisibility(View.VISIBLE);
        DiscoverManager.getNoticeDetial(noticeId, this);
    }

    /**
     * Assigns the inherited mJallevioActionBar. Only the left button is handled, and it maps to
     * onBackPressed.
     */
    private void initActionBar(String title) {
        mJallevioActionBar = findViewById(R.id.actionbar);
        mJallevioActionBar.setTitle(title);
        mJallevioActionBar.setVisibility(View.VISIBLE);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType type) {
                if (JallevioActionBar.ClickType.LEFT_BTN == type) {
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Takes noticeId from the "id" extra. Failing that, it derives the id from the "url" extra by
     * removing every occurrence of UrlConstants.URL_PREFIX and cutting at the first "?". For
     * example, URL_PREFIX + "123?from=push" gives "123". If the id is still empty, a
     * NoticeDetailInfo in "notice_detail" is kept for direct display.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        noticeId = intent.getStringExtra("id");
        String url = intent.getStringExtra("url");
        if (BaseUtils.isEmpty(noticeId) && !BaseUtils.isEmpty(url)) {
            String noticeUrl = url.replace(UrlConstants.URL_PREFIX, "");
            int index = noticeUrl.indexOf("?");
            if (index == -1) {
                noticeId = noticeUrl;
            } else {
                noticeId = noticeUrl.substring(0, index);
            }
        }
        if (BaseUtils.isEmpty(noticeId)) {
            // instanceof also rejects null. A missing extra leaves noticeDetailInfo null, so
            // onCreate falls back to getData.
            Object serializableExtra = intent.getSerializableExtra("notice_detail");
            if (serializableExtra instanceof NoticeDetailInfo) {
                noticeDetailInfo = (NoticeDetailInfo) serializableExtra;
            }
        }
    }

    private void initViews() {
        ViewUtils.setViewHeightToStatusBar(this, findViewById(R.id.top_view));
        ViewUtils.setActivityStatusBarTranslucent(this, true);
        ViewUtils.setStatusBarColor(this, R.color.jallevio_white);
        noticeDetailPageRl = findViewById(R.id.rl_notice_detail);
        mProgressLayout = findViewById(R.id.progress_layout);
        noticeTitle = findViewById(R.id.notice_title);
        noticeUpTime = findViewById(R.id.notice_up_time);
        noticeWebView = findViewById(R.id.notice_web);
        scrollView = findViewById(R.id.notice_scroll);
        noticeDetailView = findViewById(R.id.notice_detail_view);
        backTop = findViewById(R.id.back_top);
        backTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
            }
        });

        // Screen type 2 gets 24dp side padding; any other type gets 16dp.
        if (BaseApplication.getScreenType() == 2) {
            noticeDetailView.setPadding(BaseUtils.dpToPxFloat(this, 24f), 0,
                    BaseUtils.dpToPxFloat(this, 24f), 0);
        } else {
            noticeDetailView.setPadding(BaseUtils.dpToPxFloat(this, 16f), 0,
                    BaseUtils.dpToPxFloat(this, 16f), 0);
        }
        // The scroll listener needs API 23. Below that, the back-to-top button keeps its layout
        // visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The button appears once the scroll offset passes twice the window height
                    // (past 4000 px on a 2000 px window) and hides again when scrolled back.
                    if (scrollY > BaseUtils.getWindowHeight(NoticeDetailActivity.this) * 2) {
                        backTop.setVisibility(View.VISIBLE);
                    } else {
                        backTop.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Runs last because it needs noticeWebView, which is looked up above.
        initWebView();
    }

    /**
     * Installs MyWebViewClient through WebViewUtils and applies its setup.
     */
    private void initWebView() {
        WebViewUtils utils = new WebViewUtils(this, noticeWebView);
        MyWebViewClient webViewClient = new MyWebViewClient();
        utils.setWebViewClient(webViewClient);
        utils.setupWebView();
        // Set after setupWebView, so the final value is false whatever that setup chose.
        noticeWebView.getSettings().setUseWideViewPort(false);
    }

    /**
     * On a network error, the tap opens system settings and leaves the error view in place.
     * Otherwise the tapped view is hidden and the load is retried.
     */
    private void responseErrorClick(View v) {
        if (this.responseCode == 2) {
            ViewUtils.openSystemSettings(NoticeDetailActivity.this);
            return;
        }
        v.setVisibility(View.GONE);
        getData();
    }

    /**
     * Requires noticeDetailInfo to be non-null. Resets to the content state (code 0) before
     * filling the title, date and body.
     */
    private void showData() {
        dealWithErrorPage(0);
        noticeTitle.setText(noticeDetailInfo.getTitle());

        String updateDate = noticeDetailInfo.getUpdateDate();
        if (!BaseUtils.isEmpty(updateDate)) {
            // Keeps only the first 19 characters; a shorter date is shown whole.
            noticeUpTime.setText(updateDate.substring(0, Math.min(19, updateDate.length())));
        } else {
            noticeUpTime.setText(null);
        }
        StringBuilder htmlContent = new StringBuilder();
        // The head sets the charset, a device-width viewport and styles that cap images at the
        // page width. It is loaded even when the content is empty, which gives a blank styled
        // page.
        String head = "<meta charset=\"UTF-8\"/>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/>" +
                "<style type=\"text/css\">" +
                "body{font-family:Arial,Helvetica,sans-serif,'Lucida Grande',Verdana;" +
                "word-wrap: break-word;line-height:1.3;background-color:#f9f9f9;color:#333;}" +
                "section {display: block;}" +
                "*{margin: 0;padding: 0px 1px 0px 0px;border: 0;outline: 0;vertical-align: baseline;}" +
                "img{border:0;max-width:100%;height:auto;vertical-align:top;}" +
                "</style>";
        htmlContent.append(head);
        String content = noticeDetailInfo.getContent();
        if (!BaseUtils.isEmpty(content)) {
            // Each "<img" gains size attributes, so "<img src=a>" becomes "<img height="auto";
            // width="100%" src=a>".
            htmlContent.append("<body>" + content.replace("<img", "<img height=\"auto\"; width=\"100%\"") + "<body>");
        }
        // Loaded with a null base URL, so the page has no web origin of its own.
        noticeWebView.loadDataWithBaseURL(null, htmlContent.toString(), "text/html", "UTF-8", null);
    }

    /**
     * The order matters. The intent is read before the views are set up, and the views must exist
     * before showData or getData touch them. Registering here pairs with unregistering in
     * onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        EventBus.getDefault().register(this);
        if (ViewUtils.isSpecialScreen(this)) {
            ViewUtils.setLandscapeOrientation(this, true);
        } else {
            ViewUtils.setLandscapeOrientation(this, false);
        }
        initIntentData();
        initActionBar(getString(R.string.notice_detail));
        initViews();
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

    /**
     * Runs on the main thread. Only after a network error (code 2) does a refresh hide the error
     * layout and reload; otherwise the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCenterRefreshEvent event) {
        if (responseCode == 2 && noticeDetailPageRl != null) {
            ExceptionEvent mHeadExceptionEvent = null;
            // The instanceof check covers a tag that was never set, since the tag exists only
            // after dealWithErrorPage has run.
            if (noticeDetailPageRl.getTag(R.id.home_exception) instanceof ExceptionEvent) {
                mHeadExceptionEvent = (ExceptionEvent) noticeDetailPageRl.getTag(R.id.home_exception);
            }
            if (mHeadExceptionEvent != null) {
                mHeadExceptionEvent.hideLayout();
            }
            getData();
        }
    }

    /**
     * Every failure maps to the server error layout (1), whatever the request id or data.
     */
    @Override
    public void onFail(int requestId, String data) {
        mProgressLayout.setVisibility(View.GONE);
        dealWithErrorPage(1);
    }

    @Override
    public void onSuccess(NoticeDetailEntity noticeDetailEntity) {
        mProgressLayout.setVisibility(View.GONE);
        if (noticeDetailEntity == null || !noticeDetailEntity.isSuccess()) {
            dealWithErrorPage(1);
            return;
        }
        dealWithErrorPage(0);
        NoticeDetailInfo newNoticeDetailInfo = noticeDetailEntity.getNoticeInfo();
        if (newNoticeDetailInfo != null) {
            noticeDetailInfo = newNoticeDetailInfo;
            showData();
        }
    }

    /**
     * Keeps the WebView from navigating: every branch returns true, and links are handed to the
     * app instead.
     */
    public class MyWebViewClient extends WebViewClient {
        private MyWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An empty URL is swallowed with no action.
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            // A link to exactly the base URL opens messages or home. Any other URL goes to
            // PageUtils.startActivityByPrdUrlDefault.
            if (URLConstants.getBaseUrl().equals(url)) {
                PageUtils.openMessageOrHome(view.getContext());
                return true;
            }
            PageUtils.startActivityByPrdUrlDefault(view.getContext(), url);
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            noticeWebView.measure(widthMeasureSpec, heightMeasureSpec);
            super.onPageFinished(webView, url);
        }
    }
}
