package com.jallevio.client.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.service.Logger;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.view.ActionBarButton;
import com.jallevio.client.view.ActionBarListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Shows the privacy policy or the copyright text from the html assets.
 */
@ContentView(R.layout.activity_policy)
public class Policy extends BaseActivity{
    /**
     * Text view showing the policy.
     */
    @ViewInject(R.id.tv_policy)
    private TextView policyText;
    private Intent intent;
    private String flag;
    /**
     * Stays null until a file has been read, and is left unchanged when a read fails, so onResume
     * tries again.
     */
    private String loadedLanguage = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar.hide();
        org.xutils.x.view().inject(this);
        intent = getIntent();
        flag = intent.getStringExtra("flag");
        String tileName = getResources().getString(R.string.protocol);
        // With an empty or missing flag nothing is read, the text stays empty and the title stays
        // the protocol string.
        if(!Utils.isEmpty(flag)){
            if(flag.equals("policy")){
                tileName = getResources().getString(
                        R.string.policy);
            }
            String language = resolveLanguageDir(getResources().getConfiguration().locale);
            String policy = readPolicyFile(language, flag);
            actionBar.setTitle(tileName);
            policyText.setText(policy);
            // showLinkedHtml replaces the plain text set on the line above with the parsed and
            // linked version.
            showLinkedHtml(policyText, policy);
        }

        if(null != jallevioActionBar) {
            jallevioActionBar.setTitle(tileName);
            jallevioActionBar.setOnActionBarClickListener(new ActionBarListener() {

                @Override
                public void onClick(ActionBarButton whichButton) {
                    //return
                    if (ActionBarButton.LEFT_BTN == whichButton) {
                        finish();
                    }
                }


            });
        }
        HiAnalyticsControl.onEvent(this, "loadpage events", tileName);
        HiAnalyticsControl.onReport(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(flag)) {
            String curLang = resolveLanguageDir(getResources().getConfiguration().locale);
            // Right after onCreate the folders match and nothing is reloaded; after a locale
            // change that maps to another folder, the text is read again.
            if (!curLang.equals(loadedLanguage)) {
                String policy = readPolicyFile(curLang, flag);
                policyText.setText(policy);
                showLinkedHtml(policyText, policy);
            }
        }
    }

    /**
     * Tries the folder named language_country, then the bare language, and otherwise keeps "en".
     * For a zh-CN locale the first key is "zh_cn", then "zh". The sort is needed because
     * binarySearch requires a sorted array. An IOException keeps "en".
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
            if (sysLangIndex >= 0) {
                fileLanguage = dirNames[sysLangIndex];
            } else {
                sysLangIndex = Arrays.binarySearch(dirNames, sysLang);
                if (sysLangIndex >= 0) {
                    fileLanguage = dirNames[sysLangIndex];
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileLanguage;
    }

    private String readPolicyFile(String language, String flag) {
        int dialogTitle = R.string.policy_netwarm;
        String policy;
        InputStream is = null;
        // Defaults to the privacy file; if opening or reading fails, the returned text is the
        // matching string resource chosen by dialogTitle.
        String filename = "/huawei_privacy_policy.html";
        try {
            if ("protocol".equals(flag)) {
                filename = "/huawei_copyright.html";
                dialogTitle = R.string.protocol_netwarm;
            }
            is = getAssets().open("html" + "/" + language + filename);
            int len = 0;
            // The stream is read into a buffer sized by available() in a single read call and
            // decoded as UTF-8.
            len = is.available();
            byte[] buffer = new byte[len];
            is.read(buffer);
            loadedLanguage = language;
            policy = new String(buffer, "utf-8");
        } catch (IOException e) {
            Logger.e("Policy", "get policy assets failed" + e);
            policy = getResources().getString(dialogTitle);
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return policy;
    }

    private void showLinkedHtml(TextView tv, String policy) {
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Each link keeps its exact start and end offsets; only the span object is swapped for a
        // PolicyUrlSpan built from this activity and the original span.
        SpannableString ss = new SpannableString(Html.fromHtml(policy));
        URLSpan[] urls = ss.getSpans(0, ss.length(), URLSpan.class);
        // Replace each link span with the page's own span
        for (URLSpan span : urls) {
            int newStart = ss.getSpanStart(span);
            int newEnd = ss.getSpanEnd(span);
            ss.removeSpan(span);
            ss.setSpan(new PolicyUrlSpan(this, span) , newStart, newEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(ss);
    }
}
