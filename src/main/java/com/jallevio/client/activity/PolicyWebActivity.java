/*
 * Shows one of four bundled html pages in a WebView, picked by the intent's integer flag, which
 * indexes PAGE_FILES and PAGE_TITLES together. resolveLanguageDir chooses an asset folder under
 * html for the current locale, but accepts a locale folder only when hasPageFile finds the chosen
 * page in it. The page is then loaded from that folder as an android_asset file url. A
 * PolicyCallback instance is exposed to the page's JavaScript under the name PolicyCallback.
 */
package com.jallevio.client.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jallevio.client.R;
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.view.ActionBarButton;
import com.jallevio.client.view.ActionBarListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Shows a policy page from the html assets in a web view.
 */
@ContentView(R.layout.activity_product_web)
public class PolicyWebActivity extends BaseActivity{
    /**
     * view.
     */
    @ViewInject(R.id.jallevio_webview)
    private WebView webView;
    private Intent intent;
    /**
     * PAGE_FILES and PAGE_TITLES are parallel: the same index gives a page and its title, so
     * adding a page means adding to both.
     */
    private static final String[] PAGE_FILES = {
        "huawei_privacy_policy.html",
        "huawei_copyright.html",
        "jallevio_user_agreement.html",
        "jallevio_return_and_exchange_policy.html"
    };

    private static final int[] PAGE_TITLES = {
        R.string.policy,
        R.string.protocol,
        R.string.UserAgreementStr,
        R.string.PolicyStr
    };

    private int pageIndex = 0;
    private String language = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar.hide();
        org.xutils.x.view().inject(this);
        intent = getIntent();
        // A missing extra gives 0, and an out-of-range value such as 7 or -1 is also reset to 0.
        // pageIndex must be set before resolveLanguageDir runs, because that method reads it.
        pageIndex = intent.getIntExtra("flag", 0);
        if (pageIndex < 0 || pageIndex >= PAGE_FILES.length) {
            pageIndex = 0;
        }
        String tileName = getResources().getString(PAGE_TITLES[pageIndex]);
        // JavaScript is turned on so the page can reach the PolicyCallback interface added below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Cached copies are used whenever they exist, and the network only otherwise.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 20);
        Utils.webviewTextZoomSetting(webView);
        // These interface names are removed before this page's own interface is added.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.addJavascriptInterface(new PolicyCallback(), "PolicyCallback");
        if(null != jallevioActionBar) {
            jallevioActionBar.setTitle(tileName);
            jallevioActionBar.setOnActionBarClickListener(new ActionBarListener() {
                @Override
                public void onClick(ActionBarButton three) {
                    // return
                    if (ActionBarButton.LEFT_BTN == three) {
                        finish();
                    }
                }
            });
        }
        Locale locale = getResources().getConfiguration().locale;
        String lang = resolveLanguageDir(locale);
        // For example, with folder "en" and pageIndex 2, the page loaded is the user agreement
        // file inside html/en.
        String url = "file:///android_asset/html/" + lang + "/" + PAGE_FILES[pageIndex];
        webView.loadUrl(url);
        HiAnalyticsControl.onEvent(this, "loadpage events", tileName);
        HiAnalyticsControl.onReport(this);
    }

    /**
     * Like Policy's version, this tries language_country, then the bare language, then falls back
     * to "en". Here, though, a matching folder is accepted only if it holds the current page; for
     * example, an fr_ca folder without the page falls through to fr, then to "en". The "en" folder
     * itself is never checked.
     */
    private String resolveLanguageDir(Locale locale) {
        String fileLanguage = "en";
        if (locale == null) {
            return fileLanguage;
        }
        AssetManager assetManager = getAssets();
        String sysLang = locale.getLanguage().toLowerCase();
        String sysCountry = locale.getCountry().toLowerCase();
        try {
            String[] dirNames = assetManager.list("html");
            Arrays.sort(dirNames);
            int sysLangIndex = Arrays.binarySearch(dirNames, sysLang + "_" + sysCountry);
            if (sysLangIndex >= 0 && hasPageFile(dirNames[sysLangIndex], pageIndex)) {
                fileLanguage = dirNames[sysLangIndex];
            } else {
                sysLangIndex = Arrays.binarySearch(dirNames, sysLang);
                if (sysLangIndex >= 0 && hasPageFile(dirNames[sysLangIndex], pageIndex)) {
                    fileLanguage = dirNames[sysLangIndex];
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileLanguage;
    }

    /**
     * Lists the folder, sorts the names for binarySearch and looks for the page's file name. A
     * null list or an IOException gives false. The pageIndex parameter shadows the field of the
     * same name.
     */
    private boolean hasPageFile(String language, int pageIndex) {
        AssetManager assetManager = getAssets();
        try {
            String[] fileNames = assetManager.list("html/" + language);
            if (fileNames != null) {
                Arrays.sort(fileNames);
                return Arrays.binarySearch(fileNames, PAGE_FILES[pageIndex]) >= 0;
            } else {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * javascript operations interface class
     */
    private class PolicyCallback {

        @JavascriptInterface
        public void setTitle(final String title) {
        }
    }
}
