/*
 * Renders product detail HTML in a NoScrollWebView placed inside a lockable scroll view, switching
 * between loading, empty and content states. The host passes data in through setSkuPicDetail and
 * setTemplateContent; a new or changed detail, or any template call, rebuilds the content area by
 * destroying old WebViews, creating a fresh one and loading stored CSS, the detail HTML and
 * optional template HTML as one document. Links in the page never load in place but are routed to
 * other activities, and a long press on an image posts an EventBus message and opens an image
 * action dialog. A back-to-top button appears after scrolling past twice the screen width, and
 * switching between wide and narrow layouts rebuilds the content.
 */
package com.jallevio.client.product.fragment;

import unnamed.PageUtils;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.jallevio.data.bean.SkuPicDetailEntity;
import com.jallevio.client.framework.bean.TemplateContentInfo;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.view.LockableScrollView;
import com.jallevio.client.framework.view.NoScrollWebView;
import com.jallevio.client.framework.view.base.JallevioProgressBar;
import com.jallevio.client.product.R;

import org.greenrobot.eventbus.EventBus;

import com.jallevio.client.framework.web.JallevioWebViewClient;
import unnamed.CommonUtils2;
import unnamed.ImageActionDialog;
import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.UrlConstants;
import com.jallevio.client.framework.web.WebViewUtils;

public class ProductDetailsFragment extends AbstractFragment implements LockableScrollView.OnScrollChangedListener {
    /**
     * Last accepted detail; null until a successful, non-empty detail arrives, and reset to null
     * whenever a failed or empty one is passed.
     */
    private SkuPicDetailEntity skuPicDetail;
    /**
     * Optional HTML appended after the detail; it is kept across refreshes until replaced.
     */
    private TemplateContentInfo templateContent;
    private LinearLayout emptyLayout;
    private JallevioProgressBar progressBar;
    private LockableScrollView scrollView;
    private LinearLayout contentLayout;
    /**
     * Layout class from the last check, compared in onConfigurationChanged to detect a wide or
     * narrow switch.
     */
    private boolean isWideScreen = false;
    /**
     * Previous value of isWideScreen, written and read only inside onConfigurationChanged.
     */
    private boolean wasWideScreen;
    private ImageButton backTopButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the container.
        return inflater.inflate(R.layout.fragment_details, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onDestroyView() {
        // contentLayout is nulled after clearing so a later setSkuPicDetail or setTemplateContent
        // reaches refreshContent's early return instead of touching the destroyed view.
        if (null != contentLayout) {
            clearContentViews();
            contentLayout = null;
        }
        super.onDestroyView();
    }

    private void clearContentViews() {
        // Walks the children backwards so each removal does not shift the indexes still to be
        // visited; every removed WebView is destroyed to release it.
        for (int i = contentLayout.getChildCount() - 1; i >= 0; i--) {
            View child = contentLayout.getChildAt(i);
            contentLayout.removeViewAt(i);
            if (child instanceof WebView) {
                ((WebView) child).destroy();
            }
        }
    }

    private void initViews(View view) {
        emptyLayout = view.findViewById(R.id.fragment_details_empty_layoutLL);
        progressBar = view.findViewById(R.id.fragment_details_progressBar);
        scrollView = view.findViewById(R.id.fragment_details_scrollView);
        contentLayout = view.findViewById(R.id.contentLayoutLL);
        backTopButton = view.findViewById(R.id.back_top);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The empty layout and, below, the scroll view both start at the status bar height plus 40
        // dp.
        if (emptyLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
            relParams.setMargins(0, ViewUtils.getStatusBarHeight(emptyLayout.getContext()) + CommonUtils2.dpToPx(emptyLayout.getContext(),40.0F),0,0);
        }
        if (scrollView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            relParams.setMargins(0, ViewUtils.getStatusBarHeight(scrollView.getContext()) + CommonUtils2.dpToPx(scrollView.getContext(),40.0F),0,0);
        }
        // Renders data set before the view existed, since setters called earlier hit
        // refreshContent's early return while contentLayout was null.
        refreshContent();
        backTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.scrollTo(0, 0);
            }
        });
        scrollView.setOnScrollChangedListener(this);
        // Records the starting layout class so the first onConfigurationChanged has a value to
        // compare against.
        isWideScreen = ViewUtils.isLargeLayout(getContext());
    }

    private void setupDetailWebView(final NoScrollWebView webView) {
        WebViewUtils configurator = new WebViewUtils(getContext(), webView);
        configurator.setWebViewClient(new ProductDetailWebViewClient());
        configurator.setupWebView();
        // Wide viewport is turned off only after the shared setup has run, and updateSettings is
        // called once more afterwards.
        webView.getSettings().setUseWideViewPort(false);
        configurator.updateSettings();
        //长按产品详情图片弹窗
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult hr = webView.getHitTestResult();
                // Reacts only to images and image links, whose hit-test extra is the image URL;
                // message 141 carrying that URL is posted before the dialog opens, and returning
                // false leaves the long press unconsumed.
                if (hr.getType() == WebView.HitTestResult.IMAGE_TYPE
                        || hr.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    String url = hr.getExtra();
                    Logger2.logger.i("ProductDetailsFragment", "img url = " + url);
                    //EventBus通知当前页面已被弹窗
                    Message message = Message.obtain();
                    message.what = 141;
                    message.obj = url;
                    EventBus.getDefault().post(message);
                    final ImageActionDialog dialog = new ImageActionDialog(getActivity(), url, mFragmentDialogOnDismissListener);
                    dialog.show();
                }
                return false;
            }
        });
    }

    class ProductDetailWebViewClient extends JallevioWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.logger.log(true, "ProductDetailsFragment$MyWebViewClient",
                    "shouldOverrideUrlLoading url=" + url);
            // Empty URLs are dropped; every other link leaves the WebView, the special URL through
            // startActivityByUrl and all others through startActivityByPrdUrl with false and 0.
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            if (UrlConstants.SPECIAL_URL.equals(url)) {
                PageUtils.startActivityByUrl(getActivity(), url);
                return true;
            }
            PageUtils.startActivityByPrdUrl(getContext(), url, false, 0);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger2.logger.i("ProductDetailsFragment$MyWebViewClient", "onPageFinished");
        }
    }

    private void refreshContent() {
        // There is nothing to render into before initViews or after onDestroyView.
        if (null == contentLayout) {
            return;
        }
        // Old WebViews and the spacer are removed first, so repeated calls never stack content.
        clearContentViews();
        if (getContext() == null) {
            return;
        }
        NoScrollWebView noScrollWebView = new NoScrollWebView(getContext());
        noScrollWebView.setInterceptTouchEvent(false);
        contentLayout.addView(noScrollWebView);
        setupDetailWebView(noScrollWebView);
        // The document starts with the CSS stored under APK_PRDDETAIL_CSS, empty when none is
        // stored, followed by the detail and then the template.
        StringBuilder stringBuilder = new StringBuilder(SharedPerformanceManager.getInstance(getContext())
                .getEncryptString("APK_PRDDETAIL_CSS", ""));
        // Without a detail the new WebView stays empty and the template alone is never shown.
        if (null != skuPicDetail) {
            if (!TextUtils.isEmpty(skuPicDetail.getDetail())) {
                scrollView.scrollTo(0, 0);
                // Each <img tag gets size attributes inserted right after its name, e.g. <img
                // src=a> becomes <img height="auto"; width="100%" src=a>.
                stringBuilder.append(skuPicDetail.getDetail()
                        .replace("<img", "<img height=\"auto\"; width=\"100%\"")); // 图片宽度自适应
                if (templateContent != null) {
                    if (!TextUtils.isEmpty(templateContent.getContent())) {
                        stringBuilder.append(templateContent.getContent());
                    }
                }
                // Loaded with a null base URL, so relative links in the HTML have no page address
                // to resolve against.
                noScrollWebView.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "UTF-8", null);
                // A 10 dp strip in the page background color follows the WebView as a spacer.
                View view = new View(getContext());
                view.setBackgroundColor(getResources().getColor(R.color.home_main_bg));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils2.dpToPx(getContext(), 10f));
                view.setLayoutParams(params);
                contentLayout.addView(view);
            }
        }
    }

    public void setSkuPicDetail(SkuPicDetailEntity skuPicDetail) {
        // Accepts only a successful entity with a non-empty detail, and skips the reload when it
        // equals the current one; anything else shows the empty state and forgets the previous
        // detail.
        if (skuPicDetail != null && skuPicDetail.isSuccess() && !TextUtils.isEmpty(skuPicDetail.getDetail())) {
            if (null == this.skuPicDetail || !this.skuPicDetail.equals(skuPicDetail)) {
                this.skuPicDetail = skuPicDetail;
                showContent();
                this.refreshContent();
            }
        } else {
            showEmptyState();
            this.skuPicDetail = null;
        }
    }

    public void setTemplateContent(TemplateContentInfo templateContent) {
        // Refreshes on every call, even with null, which simply leaves the template HTML out.
        this.templateContent = templateContent;
        this.refreshContent();
    }

    public void showLoading() {
        // Each state method does nothing until initViews has found all three views.
        if (null != progressBar && null != scrollView && null != emptyLayout) {
            progressBar.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    public void showEmptyState() {
        if (null != progressBar && null != scrollView && null != emptyLayout) {
            scrollView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    private void showContent() {
        if (null != progressBar && null != scrollView && null != emptyLayout) {
            scrollView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        Logger2.logger.i("ProductDetailsFragment", "" + t);
        if (null != getContext()) {
            //超过屏宽的两倍才出现返回顶部按钮
            if (t > CommonUtils2.getScreenWidth(getContext()) * 2) {
                backTopButton.setVisibility(View.VISIBLE);
            } else {
                backTopButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // 判断fragment是否到达顶部
        if (mPageIsTopVisible() && !mFragmentDialogIsShow) {
            // Scrolls only while the content is visible, not during the loading or empty states.
            if (null != scrollView && scrollView.getVisibility() == View.VISIBLE) {
                scrollView.scrollTo(0, 0);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        wasWideScreen = isWideScreen;
        isWideScreen = ViewUtils.isLargeLayout(getContext());
        // Rebuilds only when the layout class changes, e.g. wide to narrow or narrow to wide; a
        // change that keeps the same class leaves the content as it is.
        if (wasWideScreen) {
            if (!isWideScreen) {
                //刷新布局
                refreshContent();
            }
        } else {
            if (isWideScreen) {
                //刷新布局
                refreshContent();
            }
        }
    }
}
