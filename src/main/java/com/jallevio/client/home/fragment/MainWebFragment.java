/*
 * Shows one web page inside a home tab, loading the URL from the fragment arguments under overlays
 * for progress, errors and pull-to-refresh. onCreateView injects the views with xUtils, registers
 * on EventBus and sets up the WebView; release destroys the WebView and unregisters. Progress,
 * network-failure and server-error events are acted on only when they carry this fragment's own
 * WebView, and stateCode records the error shown (0 none, 1 server, 2 network) so a tap on the
 * error area either reloads or opens system settings. Bottom-tab clicks post messages to a Handler
 * built in init, which scrolls to the top or starts a refresh through the list header.
 */
package com.jallevio.client.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.framework.bean.FailtoConnectNetworkEvent;
import com.jallevio.client.framework.bean.MainWebTag;
import com.jallevio.client.framework.bean.ServerResponseErrorEvent;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.entity.UserCenterRefreshEvent;
import com.jallevio.client.framework.fragment.AbstractFragmentEx;
import com.jallevio.client.framework.view.base.MeasureListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import unnamed.BundleReader;
import unnamed.StringListAdapter;
import com.jallevio.client.framework.jscallback.BaseWebViewClient;
import unnamed.WebViewHandler;
import com.jallevio.client.framework.utils.ActivityUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.web.WebShowProgressEvent;
import com.jallevio.client.framework.jscallback.BaseWebChromeClient;
import com.jallevio.client.framework.web.WebViewUtils;
import unnamed.Logger2;

@ContentView(R.layout.fragment_home_web)
public class MainWebFragment extends AbstractFragmentEx {
    @ViewInject(com.jallevio.client.home.R.id.exception_layout)
    protected LinearLayout exceptionLayout;
    @ViewInject(com.jallevio.client.home.R.id.error_message_top)
    private View errorMessageTop;

    @ViewInject(com.jallevio.client.home.R.id.honor_channel_network_error)
    private TextView networkErrorView;

    @ViewInject(com.jallevio.client.home.R.id.honor_channel_server_error)
    private RelativeLayout serverErrorLayout;

    @ViewInject(com.jallevio.client.home.R.id.refresh_net)
    private TextView refreshNetView;

    @ViewInject(com.jallevio.client.home.R.id.refresh_server)
    private TextView refreshServerView;

    @ViewInject(R.id.progress_layout)
    private LinearLayout progressLayout;

    /**
     * Created in initWebView; handler message 102 calls onRefresh on it directly, so a double
     * click relies on initWebView having run first.
     */
    private RefreshListener refreshListener;

    /**
     * List with a single empty row that only carries the pull-to-refresh header above the WebView;
     * it is GONE except while a refresh or reload is showing.
     */
    @ViewInject(R.id.huawei_web_listview)
    private MeasureListView listView;

    private String url;

    private WebView webView;

    /**
     * Tag read from the arguments; it is handed to WebViewHandler and compared with MainWebTag
     * tags to decide whether a touch band applies to this page.
     */
    private String position = "";

    /**
     * Set by onRefresh and cleared by stopPullRefresh, so the header is hidden at most once per
     * refresh.
     */
    private boolean refreshing;

    /**
     * 0 while loading or showing content, 1 after showServerError, 2 after showNetworkError;
     * reloadData and the UserCenterRefreshEvent handler branch on 2.
     */
    private int stateCode;

    private final static String tag = "MainWebFragment";

    /**
     * Built in init, so singleOrDoubleClickEvent checks it for null and drops clicks that arrive
     * before init.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler;

    public MainWebFragment() {
        Logger2.INSTANCE.info(tag, "MainWebFragment");
    }

    /**
     * 给父窗口提供初始化数据接口
     */
    @Override
    public void init() {
        Logger2.INSTANCE.info(tag, "init");
        // Message codes: 101 ends a pull refresh (posted one second after onRefresh), 103 is a
        // single bottom click and only scrolls to the top, 102 is a double click that scrolls to
        // the top and starts a refresh.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message == null) {
                    return;
                }
                if (101 == message.what) {
                    stopPullRefresh();
                } else if (103 == message.what) {
                    webView.scrollTo(0, 0);
                } else if (102 == message.what) {
                    webView.scrollTo(0, 0);
                    listView.resetHeaderText();
                    listView.setVisibility(View.VISIBLE);
                    listView.showArrow();
                    // Runs the same path as a user pull, including the delayed 101 that hides the
                    // header again.
                    refreshListener.onRefresh();
                }
            }
        };
    }

    /**
     * 给父窗口提供Fragment创建时页面数据获取接口
     */
    @Override
    public void updateData() {
        Logger2.INSTANCE.info(tag, "updateOnInit");
        getData();
    }

    /**
     * 给父窗口提供Fragment可见时View数据更新接口
     */
    @Override
    public void updateOnVisible() {
        Logger2.INSTANCE.info(tag, "updateOnVisible");
        Logger2.INSTANCE.debug(tag, "updateOnVisible");
        ActivityUtils.resumeWebView(webView);
    }

    /**
     * 给父窗口提供Fragment不可见时View数据更新接口
     */
    @Override
    public void updateOnInvisible() {
        Logger2.INSTANCE.info(tag, "updateOnInvisible");
        Logger2.INSTANCE.debug(tag, "updateOnInvisible");
    }

    /**
     * 给父窗口提供Fragment恢复时View刷新接口
     */
    @Override
    public void updateOnResume() {
        Logger2.INSTANCE.info(tag, "updateOnResume");
        Logger2.INSTANCE.debug(tag, "updateOnResume");
        ActivityUtils.resumeWebView(webView);
    }

    /**
     * 返回顶部
     */
    @Override
    public void backToTop() {
        Logger2.INSTANCE.info(tag, "backToTop");
        super.backToTop();
        if (!isCanLoadData()) {
            return;
        }
        // The null check covers a backToTop that arrives before onCreateView has created the
        // WebView.
        if (mPageIsTopVisible() && !mFragmentDialogIsShow) {
            if (webView != null) {
                webView.scrollTo(0, 0);
            }
        }
    }

    /**
     * 重新加载页面
     */
    @Override
    public void onLoginOrOut() {
        Logger2.INSTANCE.info(tag, "logout1");
        if (!isCanLoadData()) {
            return;
        }
        if (webView != null) {
            // Resetting to 0 means a later tap on the error area reloads instead of opening
            // settings.
            stateCode = 0;
            webView.reload();
        }
    }

    /**
     * 获取数据接口
     */
    @Override
    public void getData() {
        Logger2.INSTANCE.info(tag, "getData");
        if (!isCanLoadData()) {
            return;
        }
        // With a null or empty url nothing is loaded, and the progress overlay shown in
        // onCreateView stays up, since only a progress event hides it.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 资源释放接口
     */
    @Override
    public void release() {
        Logger2.INSTANCE.info(tag, "release");
        // After unregistering, EventBus events no longer reach this instance, so no handler runs
        // against the destroyed WebView.
        releaseWebView(webView);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fragment创建成功后设置View属性接口
     *
     * @param inflater           容器View的创建页面
     * @param container          容器View
     * @param savedInstanceState 容器View的保存值
     * @return 返回容器中对应位置的View与数据
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.INSTANCE.info(tag, "onCreateView");
        super.onCreateView(inflater, container, savedInstanceState);
        View view = x.view().inject(this, inflater, container);
        // This is paired with unregister in release. A view created again before release finds
        // the instance registered already, and EventBus would throw on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        webView = view.findViewById(R.id.webview);
        webView.setVerticalScrollBarEnabled(false);
        // url and position are read before initWebView because it passes position to
        // WebViewHandler.
        BundleReader bundleReader = new BundleReader(getArguments());
        url = bundleReader.getString("url");
        position = bundleReader.getString("position");
        initWebView();
        // Stays visible until a WebShowProgressEvent for this WebView reports 80 or more.
        progressLayout.setVisibility(View.VISIBLE);
        stateCode = 0;
        return view;
    }

    @Override
    public void onDestroy() {
        Logger2.INSTANCE.info(tag, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onResume() {
        Logger2.INSTANCE.info(tag, "onResume");
        super.onResume();
    }

    /**
     * 初始化WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        Logger2.INSTANCE.info(tag, "initWebView");
        WebViewUtils webViewConfigurator = new WebViewUtils(getActivity(), webView);
        BaseWebViewClient baseWebViewClient = new BaseWebViewClient(getActivity());
        baseWebViewClient.initMain(true);
        webViewConfigurator.setWebViewClient(baseWebViewClient);
        webViewConfigurator.setChromeClient(new BaseWebChromeClient(getActivity()));
        WebViewHandler webViewHandler = new WebViewHandler(getActivity());
        webViewHandler.setPosition(position);
        webViewConfigurator.setJsCallback(webViewHandler);
        webViewConfigurator.setupWebView();
        List<String> list = new ArrayList<String>();
        list.add("");
        StringListAdapter adapter = new StringListAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        refreshListener = new RefreshListener();
        listView.setOnRefreshListener(refreshListener);
        exceptionLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reloadData();
            }
        });
        listView.setVisibility(View.GONE);
        // The cast is only done when the parent is a LinearLayout; the negative bottom margin of
        // 29 dp pulls the next view up over errorMessageTop.
        if (errorMessageTop.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams parambb = (LinearLayout.LayoutParams) errorMessageTop
                    .getLayoutParams();
            parambb.setMargins(0, 0, 0, UIUtils.dpToPx(getActivity(), -29f));
            errorMessageTop.setLayoutParams(parambb);
        }
    }

    /**
     * 刷新页面数据
     */
    private void reloadData() {
        // In the network-error state (2) a tap opens system settings instead of reloading;
        // otherwise the error is hidden, progress and list are shown and the page reloads.
        Logger2.INSTANCE.info(tag, "reLoadData");
        if (stateCode == 2) {
            ViewUtils.openSystemSettings((Context) getActivity());
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            stateCode = 0;
            exceptionLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            webView.reload();
        }
    }

    /**
     * 停止刷新
     */
    private void stopPullRefresh() {
        Logger2.INSTANCE.info(tag, "stopPullRefresh");
        // Only a refresh started by onRefresh is ended; a 101 message with no refresh running does
        // nothing.
        if (refreshing) {
            refreshing = false;
            if (listView != null) {
                listView.hideHeader();
                listView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示网络错误
     *
     */
    private void showNetworkError() {
        // Shows the network text and its refresh label, hides the server variants, and sets
        // stateCode 2 so the next tap opens settings.
        Logger2.INSTANCE.info(tag, "fail2ConnectNetwork");
        exceptionLayout.setVisibility(View.VISIBLE);
        networkErrorView.setVisibility(View.VISIBLE);
        refreshNetView.setVisibility(View.VISIBLE);
        refreshServerView.setVisibility(View.GONE);
        stateCode = 2;
        serverErrorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    /**
     * 显示服务器错误
     *
     */
    private void showServerError() {
        // Mirrors showNetworkError with the server variants; stateCode 1 makes the next tap
        // reload.
        Logger2.INSTANCE.info(tag, "serverResponseError");
        exceptionLayout.setVisibility(View.VISIBLE);
        serverErrorLayout.setVisibility(View.VISIBLE);
        refreshServerView.setVisibility(View.VISIBLE);
        refreshNetView.setVisibility(View.GONE);
        stateCode = 1;
        networkErrorView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * WebView加载进度回调
     *
     * @param webProgressEvent WebView加载进度事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebShowProgressEvent webProgressEvent) {
        Logger2.INSTANCE.info(tag, "onEvent");
        if (!isCanLoadData()) {
            return;
        }
        // These events carry the WebView they came from, so equals(webView) keeps other pages'
        // progress from hiding this overlay; it is hidden at 80 percent, before the load
        // completes.
        if (webProgressEvent != null && webProgressEvent.getWebView().equals(webView)
                && 80 <= webProgressEvent.getProgress()
                && null != progressLayout && progressLayout.getVisibility() != View.GONE) {
            Logger2.INSTANCE.info(tag, "progress >= 80,dismiss progressBar!");
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * WebView加载URL失败回调
     *
     * @param failtoConnectNetworkEvent WebView加载URL失败事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FailtoConnectNetworkEvent failtoConnectNetworkEvent) {
        Logger2.INSTANCE.info(tag, "onEvent");
        if (!isCanLoadData()) {
            return;
        }
        // Same WebView filter as the progress handler, so only this page's failure shows the
        // network error.
        if (failtoConnectNetworkEvent != null && failtoConnectNetworkEvent.getWebView().equals(webView)) {
            showNetworkError();
        }
    }

    /**
     * 设置View点击点，下部控件点击事件失效接口
     *
     * @param mainWebTag View点击区域
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MainWebTag mainWebTag) {
        Logger2.INSTANCE.info(tag, "onEvent");
        if (!isCanLoadData()) {
            return;
        }
        // A touch listener is installed only when the event's tag equals this page's position.
        if (mainWebTag != null && position.equals(mainWebTag.getTag())) {
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    float y = motionEvent.getY();
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN: //按下
                            if (getActivity() != null) {
                                // bottom equals getBottom(); both ends are scaled by density to
                                // pixels. Example: top 100, bottom 300, density 2 gives a band
                                // from 200 to 600 px; a press at y 150 with scrollY 100 gives 250,
                                // inside, so parents are asked not to intercept.
                                int top = mainWebTag.getTop();
                                int bottom = mainWebTag.getBottom() - mainWebTag.getTop() + top;
                                DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
                                int densityDpi = (int) (top * dm.density);
                                int bottomx = (int) (bottom * dm.density);
                                // y is relative to the view; adding scrollY turns it into a
                                // position in the page content, the same frame as the band.
                                float distance = y + webView.getScrollY();
                                if (distance > densityDpi && distance < bottomx) {
                                    webView.requestDisallowInterceptTouchEvent(true);
                                } else {
                                    webView.requestDisallowInterceptTouchEvent(false);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // Returning false leaves the event to the WebView itself; the listener only
                    // sets whether parents may intercept.
                    return false;
                }
            });
        }
    }

    /**
     * Web页面双击/单击页面底端的回调接口
     */
    @Override
    public void singleOrDoubleClickEvent(boolean isDoubleClick) {
        Logger2.INSTANCE.info(tag, "singleOrDoubleClickEvent");
        Logger2.INSTANCE.info(tag, " 底部按钮" + isDoubleClick);
        if (!isCanLoadData()) {
            return;
        }
        if (null != handler) {
            // true becomes 102 (scroll and refresh), false becomes 103 (scroll only).
            handler.sendEmptyMessage(isDoubleClick ? 102 : 103);
        }
    }

    /**
     * WebView加载服务器返回异常事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerResponseErrorEvent serverResponseErrorEvent) {
        Logger2.INSTANCE.info(tag, "onEvent");
        if (!isCanLoadData()) {
            return;
        }
        if (serverResponseErrorEvent != null && serverResponseErrorEvent.getWebView().equals(webView)) {
            showServerError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        Logger2.INSTANCE.info(tag, "onEvent");
        if (!isCanLoadData()) {
            return;
        }
        // A login success reloads whatever state the page is in.
        stateCode = 0;
        webView.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCenterRefreshEvent userCenterRefreshEvent) {
        Logger2.INSTANCE.info(tag, "onEvent");
        if (!isCanLoadData()) {
            return;
        }
        // Only the network-error state (2) is recovered here; a server error stays on screen.
        if (stateCode == 2 && webView != null) {
            progressLayout.setVisibility(View.VISIBLE);
            stateCode = 0;
            exceptionLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            webView.reload();
        }
    }

    /**
     * 释放WebView
     *
     * @param webView 所释放的WebView
     */
    private void releaseWebView(WebView webView) {
        Logger2.INSTANCE.info(tag, "releaseWebView");
        ViewUtils.destroyWebViewAndRemove(webView);
    }

    class RefreshListener implements MeasureListView.RefreshListener {
        private RefreshListener() {
            Logger2.INSTANCE.info(tag + "$RefreshListener", "MainWebFragment$RefreshListener");
        }

        /**
         * This method will be called when the list refresh.
         */
        @Override
        public void onRefresh() {
            Logger2.INSTANCE.info(tag + "$RefreshListener", "onRefresh");
            stateCode = 0;
            refreshing = true;
            // Removes the touch listener set by a MainWebTag event, so the band no longer blocks
            // parent interception until another such event arrives.
            webView.setOnTouchListener(null);
            webView.reload();
            // The header is hidden after a fixed 1000 ms, whether or not the reload has finished.
            handler.sendEmptyMessageDelayed(101, 1000);
        }
    }

}
