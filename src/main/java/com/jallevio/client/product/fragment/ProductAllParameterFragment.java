/*
 * Shows a product page inside a WebView with its own action bar, loading a URL built from the
 * fragment arguments when the view is created. ProductWebViewClient handles every navigation:
 * filtered URLs are dropped, the special URL and untrusted domains go to outside activities, login
 * redirects become a native login, and other trusted links load in place. ProductWebChromeClient
 * feeds load progress into the action bar and leaves for the home route when the page title equals
 * the mall title. EventBus alarm events open the fans page, and a login success from source 45
 * reloads the page; onDestroy unregisters and then destroys the WebView.
 */
package com.jallevio.client.product.fragment;

import unnamed.PageUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.entity.AlarmParamEntity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.entity.ProductTabSelectEventEntity;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.common.IComponentCommon;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.product.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jallevio.client.framework.jscallback.BaseFilterLogWebChromeClient;
import com.jallevio.client.framework.web.JallevioWebViewClient;
import unnamed.BundleReader;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.Logger2;
import unnamed.LoginGuard;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.UrlConstants;
import unnamed.UrlUtils;
import com.jallevio.client.framework.web.WebViewUtils;
import unnamed.WebViewHandler;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

public class ProductAllParameterFragment extends AbstractFragment {
    /**
     * Runtime class name, used as the tag for the log lines written from this fragment and its
     * inner clients.
     */
    private final String logTag = getClass().getName();

    private JallevioActionBar actionBar;
    private WebView webView = null;
    /**
     * Host activity, set in onAttach only when the host is a ProductDetailActivity; the web
     * clients, popup and goHome all call it, and release clears it.
     */
    private ProductDetailActivity detailActivity;
    /**
     * Page address read from the arguments in onCreateView, possibly with the pid argument
     * appended.
     */
    private String url;
    /**
     * Title argument; it sets the action bar text and chooses which tab event the back button
     * posts.
     */
    private String title;
    // 公共组件
    private IComponentCommon componentCommon;
    /**
     * Created on the first showPopupMenu call and reused for every later one.
     */
    private PopupWindow popupWindow;

    /**
     * Every branch of shouldOverrideUrlLoading returns true, so the WebView never navigates on its
     * own; only the explicit loadUrl in the trusted branch keeps the user on a page inside this
     * view.
     */
    class ProductWebViewClient extends JallevioWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Filtered URLs are swallowed: returning true with nothing else done cancels the load.
            if (FilterUtil.isInUrlFilterList(url)) {
                return true;
            }
            // The special URL is handed to the activity router instead of being loaded here.
            if (UrlConstants.SPECIAL_URL.equals(url)) {
                PageUtils.startActivityByUrl(detailActivity, url);
                return true;
            }
            Logger2.logger.i(logTag, "shouldOverrideUrlLoading");
            // 判断可信域名
            if (UrlUtils.isTrustedDomain(url)) {
                // 登录拦截
                if (!interceptLoginRedirect(url)) {
                    // The feedback page is opened as the native /feedback/index route rather than
                    // inside the WebView.
                    if (url.equals(URLConstants.getFeedbackUrl())) {
                        VMPostcard postcard = new VMPostcard("/feedback/index");
                        VMRouter.navigation(getActivity(), postcard);
                    } else {
                        view.loadUrl(url);
                    }
                }
            } else {
                // Links outside trusted domains open in an external browser activity.
                PageUtils.startActivityByBrowser(detailActivity, url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Logger2.logger.i(logTag, "onPageFinished");

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default SSL handling is not used; the handler and error are passed to
            // BaseUtils.handleSslError together with the host activity.
            BaseUtils.handleSslError(detailActivity, handler, error);
        }
    }

    /**
     * 回到首页
     */
    private void goHome() {
        // The CLEAR_TOP flag is added to the home route postcard; after navigating, a tab event
        // with 18 is sent and the detail activity is finished so it does not remain behind the
        // home screen.
        VMPostcard postcard = new VMPostcard("/home/main");
                postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        VMRouter.navigation(getActivity(), postcard);
        new TabShowEventEntity(18).sendToTarget();
        detailActivity.finish();
    }

    // 拦截h5有些页面直接跳转登录的问题
    private boolean interceptLoginRedirect(String url) {
        // Intercepts only when all three checks pass: URL type 21, the text account/applogin in
        // the URL, and isLoginUrl. The native login is started with source 45, the value
        // onEvent(LoginSuccessEntity) checks to reload this page; returning true tells the caller
        // to skip loading the URL.
        if (UrlUtils.getUrlType(url) == 21) {
            if (CommonUtils.containsText(url, "account/applogin")) {
                if (UrlUtils.isLoginUrl(url)) {
                    LoginGuard.login((Context) detailActivity, 45);
                    return true;
                }
            }
        }
        return false;
    }

    private void setupActionBar() {
        // Falls back to the product_all_parameters string when no title argument was given.
        actionBar.setTitle(!TextUtils.isEmpty(title) ? title : getString(R.string.product_all_parameters));
        // Share and more icons go in the second and third of four slots; the visibility array then
        // hides the second button and shows the third.
        int[] drawables = {-1, R.drawable.share_black, R.drawable.icon_more, -1};
        actionBar.setImageResource(drawables);
        actionBar.setButtonVisibility(new int[] {-1, View.GONE, View.VISIBLE});
        actionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {

            @Override
            public void onClick(JallevioActionBar.ClickType button) {
                // Back does not pop anything here; it posts a ProductTabSelectEventEntity with
                // show set false, using 5 when the title equals the all-evaluations string and 6
                // otherwise.
                if (JallevioActionBar.ClickType.LEFT_BTN == button) {
                    ProductTabSelectEventEntity event = null;
                    // 商品评论
                    if (getResources().getString(R.string.product_all_evaluations).equals(title)) {
                        event = new ProductTabSelectEventEntity(5);
                    } else {
                        event = new ProductTabSelectEventEntity(6);
                    }
                    event.setShow(false);
                    event.sendToTarget();
                } else if (JallevioActionBar.ClickType.RIGHT_BTN2 == button) {
                    // The more button opens the popup with the home and search entries.
                    showPopupMenu();
                }
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // The web client, chrome client and a WebViewHandler built with a null argument are all
        // registered on the configurator before setupWebView is called.
        WebViewUtils configurator = new WebViewUtils(detailActivity, webView);
        configurator.setWebViewClient(new ProductWebViewClient());
        configurator.setChromeClient(new ProductWebChromeClient());
        configurator.setWebViewHandler(new WebViewHandler(null));
        configurator.setupWebView();
    }

    /**
     * Progress values go straight to the action bar; a received title equal to the mall title is
     * treated as reaching the mall home, so the app moves to its native home route with CLEAR_TOP
     * and finishes the detail activity.
     */
    class ProductWebChromeClient extends BaseFilterLogWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            // 更新进度条
            actionBar.setProgress(progress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // 标题为商城首页标题时，跳转到首页
            if (title != null) {
                if (detailActivity.getString(R.string.mall_title).equals(title)) {
                    VMPostcard postcard = new VMPostcard("/home/main");
                                        postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    VMRouter.navigation(getActivity(), postcard);
                    detailActivity.finish();
                }
            }
        }
    }

    /**
     * Builds the popup once and reuses it; each showing reports true and each dismissal reports
     * false to mFragmentDialogOnDismissListener when that listener is set.
     */
    public void showPopupMenu() {
        if (popupWindow == null) {
            View contentView = View.inflate(detailActivity, R.layout.popup_product_detail, null);
            // On device type 2 the popup content gets a 13 dp right margin.
            if (2 == JallevioFrameworkApplication.getInstance().getDeviceType()) {
                CommonUtils2.setMargins(contentView, 0, 0,
                        CommonUtils2.dpToPx(detailActivity, 13.0f), 0);
            }
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);

            // The BitmapDrawable background together with outside-touchable and focusable lets a
            // touch outside the popup or the back key dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Fragment 弹窗消失
                    if (null != mFragmentDialogOnDismissListener) {
                        mFragmentDialogOnDismissListener.mActivityDialogOnDismissListener(false, null);
                    }
                }
            });

            View btnHome = contentView.findViewById(R.id.btn_home);
            View btnSeach = contentView.findViewById(R.id.btn_search);
            btnHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goHome();
                    popupWindow.dismiss();
                }
            });
            btnSeach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VMPostcard postcard = new VMPostcard("/search/index");
                    VMRouter.navigation(getActivity(), postcard);
                    popupWindow.dismiss();
                }
            });
        }

        // The isShowing guard keeps a second tap from re-showing an open popup and from sending a
        // duplicate shown notification; the popup drops down below the activity's right_btn2 view.
        if (!popupWindow.isShowing()) {
            ImageButton ib_more = (ImageButton) detailActivity.findViewById(R.id.right_btn2);
            popupWindow.showAsDropDown(ib_more);
            // Fragment 弹窗显示
            if (null != mFragmentDialogOnDismissListener) {
                mFragmentDialogOnDismissListener.mActivityDialogOnDismissListener(true, null);
            }
        }
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // Scrolls the page to the top only when this page is at the top of the visible stack and
        // no fragment dialog is showing.
        if (mPageIsTopVisible() && !mFragmentDialogIsShow) {
            if (null != webView) {
                webView.scrollTo(0, 0);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger2.logger.i(logTag, "onAttach activity = " + activity);
        if (activity instanceof ProductDetailActivity) {
            detailActivity = (ProductDetailActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.logger.i(logTag, "ProductAllParameterFragment onCreateView");
        // Checked first because EventBus throws when the same subscriber registers twice, which
        // would happen if the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View vi = null;
        // 获取公共组件的实现类
        Object component = ARouter.getInstance().build("/common/JallevioAppOutRouter").navigation();
        if (component != null && component instanceof IComponentCommon) {
            componentCommon = (IComponentCommon) component;
        }
        vi = inflater.inflate(R.layout.fragment_product_details, container, false);
        webView = (WebView) vi.findViewById(R.id.webview);
        actionBar = (JallevioActionBar) vi.findViewById(R.id.actionbar);
        // Top margin is the status bar height plus 48 dp so the page starts below the bar area.
        if (webView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            relParams.setMargins(0, ViewUtils.getStatusBarHeight(getContext()) + CommonUtils2.dpToPx(getContext(), 48f), 0, 0);
            webView.setLayoutParams(relParams);
        }
        // The WebView is configured before any URL is loaded so the custom clients handle the very
        // first navigation.
        setupWebView();
        BundleReader reader = new BundleReader(getArguments());
        url = reader.getString("url");
        title = reader.getString("title");
        String pdid = reader.getString("pid");
        // When a title argument is present the pid argument is appended directly to url, e.g. a
        // url ending in id= with pid 123 becomes one ending in id=123.
        if (!TextUtils.isEmpty(title)) {
            url = url + pdid;
        }
        // An empty url loads nothing and leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        setupActionBar();
        return vi;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops events such as the login reload from reaching the WebView that
        // release then destroys.
        EventBus.getDefault().unregister(this);
        this.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlarmParamEntity entity) {
        // Only alarms with isShowAlarm set open the fans activity; the fans URL and the query
        // string built below travel as router extras.
        if (null != entity) {
            if (entity.isShowAlarm()) {
                Intent intent = new Intent();
                intent.putExtra("url", UrlConstants.FANS_ALARM_URL);
                StringBuilder sb = new StringBuilder();
                // Builds a string such as "score=9&content=x&index=2&url=u". Content and url are
                // percent-encoded first.
                sb.append("score=").append(entity.obtainScore());
                sb.append("&content=").append(Uri.encode(String.valueOf(entity.obtainContent())));
                sb.append("&index=").append(entity.obtainIndex());
                sb.append("&url=").append(Uri.encode(String.valueOf(entity.obtainUrl())));
                intent.putExtra("alarm_paramers", sb.toString());
                VMPostcard postcardaLarm = new VMPostcard("/common/FansActivity");
                // The Intent only serves to collect extras into a Bundle, which the postcard
                // carries.
                postcardaLarm.with(intent.getExtras());
                VMRouter.navigation(getActivity(), postcardaLarm);
                // 如果有组件调用设置标志位
                if (componentCommon != null) {
                    componentCommon.setFansActivityShow(true);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity entity) {
        if (null != entity) {
            // Source 45 is the value interceptLoginRedirect passes to LoginGuard.login, so a login
            // it started reloads the page that asked for it.
            if (entity.getLoginFrom() == 45) {
                // 重新加载页面
                webView.reload();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // resumeTimers acts on the timers of every WebView in the process, not only this one.
            webView.resumeTimers();
        }
    }

    @Override
    public void release() {
        super.release();
        if (null != webView) {
            // Destroys the WebView and detaches it from its parent; detailActivity is then dropped
            // so the fragment no longer holds the activity.
            ViewUtils.destroyWebViewAndRemove(webView);
        }

        if (null != detailActivity) {
            detailActivity = null;
        }
    }
}
