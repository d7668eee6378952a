/*
 * Shows a product's picture-detail HTML in a web view created in code. onViewCreated finds the
 * content and empty layouts and builds the ScrollWebView, and setPicDetail and loadDetailHtml then
 * fill it with stored CSS, the detail HTML with images scaled to full width, and optional template
 * content. The content layout is shown when detail text exists, and the empty layout otherwise. A
 * long press on an image posts an EventBus message and opens an image action dialog, link taps are
 * routed out of the web view, and onDestroyView removes and destroys the web view.
 */
package com.jallevio.client.product.fragment;

import unnamed.PageUtils;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.huawei.jallevio.data.bean.SkuPicDetailEntity;
import com.jallevio.client.framework.bean.TemplateContentInfo;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.view.ScrollWebView;
import com.jallevio.client.product.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityDialogListener;
import com.jallevio.client.framework.web.JallevioWebViewClient;
import unnamed.ImageActionDialog;
import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.UrlConstants;
import com.jallevio.client.framework.web.WebViewUtils;

/**
 * ImgDecFragment
 *
 */

public class ImgDecFragment extends AbstractFragment
{
    /**
     * Compared with equals in setPicDetail, so setting an equal entity does not reload.
     */
    SkuPicDetailEntity picDetail;

    private ScrollWebView webView;

    RelativeLayout contentLayout;

    LinearLayout emptyLayout;

    /**
     * Appended after the detail HTML; it must be set before loadDetailHtml runs to appear.
     */
    TemplateContentInfo templateInfo;

    private ActivityDialogListener actionListener;

    private void initWebView()
    {
        // Created from the fragment's context and added only when the content layout was found.
        webView = new ScrollWebView(getContext());
        if(null != contentLayout){
            contentLayout.addView(webView);
        }

        WebViewUtils configurator = new WebViewUtils(getContext(), webView);

        MyWebViewClient webViewClient = new MyWebViewClient();
        configurator.setWebViewClient(webViewClient);
        configurator.initSettings();
        WebSettings settings = webView.getSettings();
        // Wide viewport is turned off between initSettings and applySettings, so the settings
        // applied last include it.
        settings.setUseWideViewPort(false);
        configurator.applySettings();
        // Loads at once so that detail stored before the view existed is shown now.
        reloadDetail();
        webView.setOnLongClickListener(new View.OnLongClickListener()
        {
            public boolean onLongClick(View arg0)
            {
                WebView.HitTestResult result = webView.getHitTestResult();
                // Only image hits react, and the listener returns false so the long press is not
                // consumed.
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
                {
                    String picPath = result.getExtra();
                    Logger2.logger.info("ImgDecFragment", "img url = " + picPath);
                    Message message = Message.obtain();
                    // Posts message 141 with the image URL before the dialog is shown.
                    message.what = 141;
                    message.obj = picPath;
                    EventBus.getDefault().post(message);
                    new ImageActionDialog(getActivity(), picPath, actionListener).show();
                }
                return false;
            }
        });
    }

    public void reloadDetail(){
        loadDetailHtml();
    }

    /**
     * Sets the listener passed to the image action dialog.
     * @param listener listener
     */
    public void setActionListener(ActivityDialogListener listener) {
        this.actionListener = listener;
    }

    /**
     * setPicDetail
     * @param picDetail picDetail
     */
    public void setPicDetail(SkuPicDetailEntity picDetail)
    {
        // A different or first entity is stored, and an equal one is ignored entirely. If the
        // field is null and null is passed, null is stored and the empty layout is shown.
        if (this.picDetail == null || !this.picDetail.equals(picDetail))
        {
            this.picDetail = picDetail;

            if (this.picDetail != null && !TextUtils.isEmpty(this.picDetail.getDetail()))
            {
                // The layouts are null before onViewCreated; in that case loadDetailHtml returns
                // early and initWebView's reload later shows the stored detail.
                if (emptyLayout != null && contentLayout != null)
                {
                    emptyLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                }
                loadDetailHtml();
            }
            else
            {
                if (emptyLayout != null && contentLayout != null)
                {
                    emptyLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * setTemplateInfo
     *
     * @param templateInfo templateInfo
     */
    public void setTemplateInfo(TemplateContentInfo templateInfo)
    {
        this.templateInfo = templateInfo;
    }

    /**
     * loadDetailHtml
     */
    public void loadDetailHtml()
    {
        // Because of this guard, calls before onViewCreated or after onDestroyView do nothing.
        if (webView == null || contentLayout == null)
        {
            return;
        }
        // CSS comes from encrypted preferences, with an empty default, and leads the document.
        String css = SharedPerformanceManager.getInstance(getContext()).getEncryptString("APK_PRDDETAIL_CSS", "");
        StringBuilder typeBuilder = new StringBuilder(css);
        if (this.picDetail != null && !TextUtils.isEmpty(this.picDetail.getDetail()))
        {
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // Every "<img" gets auto height and full width; for example "<img src=a>" becomes
            // "<img height=\"auto\"; width=\"100%\" src=a>".
            typeBuilder.append(this.picDetail.getDetail().replace("<img", "<img height=\"auto\"; width=\"100%\""));
            if (templateInfo != null && !TextUtils.isEmpty(templateInfo.getContent()))
            {
                typeBuilder.append(templateInfo.getContent());
            }
            // Null base and history URLs; the assembled string is loaded as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, typeBuilder.toString(), "text/html", "UTF-8", null);
        }
        else
        {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * refreshLayout
     */
    public void refreshLayout()
    {
        if (webView == null || contentLayout == null)
        {
            return;
        }
        // Reattaches the web view as the only child of contentLayout, then syncs layout visibility
        // with picDetail again.
        contentLayout.removeAllViews();
        contentLayout.addView(webView);
        if (this.picDetail != null && !TextUtils.isEmpty(this.picDetail.getDetail()))
        {
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        // With a null root, the container's layout params are not applied to the inflated view.
        return inflater.inflate(R.layout.fragment_imgdec, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        contentLayout = (RelativeLayout)view.findViewById(R.id.content_layout);
        emptyLayout = (LinearLayout)view.findViewById(R.id.empty_layout);
        initWebView();
    }

    @Override
    public void onDestroyView()
    {
        // The web view is destroyed before super so contentLayout is still available for
        // detaching.
        destroyWebView();
        super.onDestroyView();
    }

    @Override
    public void release()
    {
        super.release();
    }

    private void destroyWebView()
    {
        if (webView == null)
        {
            return;
        }
        if (contentLayout != null)
        {
            // Detached before destroy, and the field is nulled so later loads and refreshes return
            // early.
            contentLayout.removeView(webView);
        }
        webView.destroy();
        webView = null;
    }

    /**
     * webview client for web use
     */
    class MyWebViewClient extends JallevioWebViewClient
    {
        private MyWebViewClient()
        {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            Logger2.logger.log(true, "ImgDecFragment$MyWebViewClient",
                "shouldOverrideUrlLoading url=" + url);
            // Every path returns true, so the web view never navigates itself, and empty URLs are
            // dropped.
            if(TextUtils.isEmpty(url))
            {
                return true;
            }

            // Only INTERCEPT_URL opens through startActivityByUrl; any other URL goes to the
            // single-page H5 route.
            if(UrlConstants.INTERCEPT_URL.equals(url))
            {
                PageUtils.startActivityByUrl(getActivity(), url);
                return true;
            }
            PageUtils.navigateToPath(url, getContext(), "/commonh5/singlepage", false, 0);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            Logger2.logger.info("ImgDecFragment$MyWebViewClient", "onPageFinished");
        }
    }

}
