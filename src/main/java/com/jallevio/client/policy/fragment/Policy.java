/*
 * Shows a policy or agreement page, picking the title from the "flag" intent extra and a content
 * directory under assets/html from the current locale. onCreate reports to PageMonitorAspect, then
 * init injects the views and sets the title and content. onResume resets the content when the
 * locale now maps to another directory. Links become un-underlined clickable spans that open only
 * web or mail links, and finish always returns RESULT_OK to the caller.
 */
package com.jallevio.client.policy.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.view.base.JallevioActionBar;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

@ContentView(value = R.layout.policy)
public class Policy extends BaseActivity {
    /**
     * Built once by the static initializer and passed to PageMonitorAspect on every onCreate call.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    @ViewInject(value = R.id.content_textView)
    private TextView contentTextView; // 页面内容
    // 标记 flag：为 policy 时显示政策标题，否则显示协议标题
    private String flag;
    /**
     * 与当前区域对应的目录名称，每次进入页面时判断是否发生变化，变化了就重新设置页面内容
     */
    private String currentDirName = null;
    private Intent intent; // 意图
    private ScrollView scrollView;

    public Policy() {
        Logger2.Companion.info("Policy", "Policy");
    }

    /**
     * 在 assets/html 下寻找与 locale 最匹配的目录名称：
     * 先匹配 语言_国家（小写，如 zh_cn），再匹配语言，都找不到时返回 en
     *
     * @param locale 区域
     * @return 目录名称
     */
    private String getBestMatchedDirNameByLocale(Locale locale) {
        // The list is sorted so binarySearch can work, and a miss returns a negative insertion
        // point, hence the > -1 tests. Example: fr-CA with only en and fr present misses "fr_ca"
        // and hits "fr", while de, or an IOException while listing, gives "en". A locale without a
        // country builds a key such as "zh_", so only the language step can match.
        Logger2.Companion.info("Policy", "getBestMatchedDirNameByLocale");
        if (locale == null) {
            return "en";
        }
        AssetManager manager = getAssets();
        String language = locale.getLanguage().toLowerCase(Locale.ROOT);
        String country = locale.getCountry().toLowerCase(Locale.ROOT);
        try {
            String[] dirs = manager.list("html");
            Arrays.sort(dirs);
            int exactIndex = Arrays.binarySearch(dirs, language + "_" + country);
            if (exactIndex > -1) {
                return dirs[exactIndex];
            }
            exactIndex = Arrays.binarySearch(dirs, language);
            if (exactIndex > -1) {
                return dirs[exactIndex];
            }
        } catch (IOException e) {
            Logger2.Companion.info("Policy", e.getMessage());
        }
        return "en";
    }

    /**
     * Injection must come first, since it applies the layout and fills contentTextView. The title
     * switches from the protocol title to the policy title only when flag equals "policy". The
     * directory and content are set only for a non-empty flag, but the action bar is set up in
     * every case.
     */
    private void init() {
        Logger2.Companion.info("Policy", "init");
        x.view().inject(this);
        scrollView = findView(R.id.content_ScrollView);
        intent = getIntent();
        flag = intent.getStringExtra("flag");
        String title = getResources().getString(R.string.protocol_title);
        if (!BaseUtils.isEmpty(flag)) {
            if (flag.equals("policy")) {
                title = getResources().getString(R.string.policy_title);
            }
            // Stored so onResume can tell when the locale has moved to another directory.
            currentDirName = getBestMatchedDirNameByLocale(getResources().getConfiguration().locale);
            if (mActionBar != null) {
                mActionBar.setTitle(title);
            }
            contentTextView.setText("");
            stripUnderlines(contentTextView, "");
        }
        initActionBar(title);
    }

    /**
     * @Description 去除超链接下划线
     * @param textView
     * @param content
     */
    private void stripUnderlines(TextView textView, String content) {
        Logger2.Companion.info("Policy", "stripUnderlines");
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Html.fromHtml returns a Spanned, and copying it into a SpannableString gives mutable
        // text whose spans can be removed and replaced. The LinkMovementMethod set above is what
        // lets taps reach those spans.
        Spannable s = new SpannableString(Html.fromHtml(content));
        int end = s.length();
        URLSpan[] spans = s.getSpans(0, end, URLSpan.class);
        for (final URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end_ = s.getSpanEnd(span);
            // The URLSpan is removed first so its underline and its own click handling no longer
            // apply, and the replacement covers the same range.
            s.removeSpan(span);
            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String url = span.getURL();
                    Intent intent = null;
                    // Web links open with ACTION_VIEW and mailto links with ACTION_SENDTO. Any
                    // other scheme leaves intent null, and the tap does nothing, just as it does
                    // for a link no installed app can handle.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        Uri uri = Uri.parse(url);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                    } else if (url.startsWith("mailto:")) {
                        Uri uri = Uri.parse(url);
                        intent = new Intent(Intent.ACTION_SENDTO, uri);
                    }
                    if (null != intent && intent.resolveActivity(getPackageManager()) != null) {
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Logger2.Companion.e("Policy", "startActivity ActivityNotFoundException = " + e.toString());
                        }
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.text_herf));
                }
            }, start, end_, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(s);
    }

    private void initActionBar(String name) {
        Logger2.Companion.info("Policy", "initActionBar");
        mJallevioActionBar = findViewById(R.id.actionbar);
        if (mJallevioActionBar == null) return;
        mJallevioActionBar.setTitle(name);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType type) {
                // Every ClickType goes back, whatever item was tapped.
                Policy.this.onBackPressed();
            }
        });
    }

    @Override
    public void backToTop() {
        Logger2.Companion.info("Policy", "backToTop");
        super.backToTop();
        // Scrolls only when no activity dialog is showing and the ScrollView was found in init.
        if (!mActivityDialogIsShow && scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void finish() {
        Logger2.Companion.info("Policy", "finish");
        // Set before super.finish so the caller receives RESULT_OK however the page is closed
        // through finish.
        setResult(RESULT_OK);
        super.finish();
    }

    // 由此可以看出来AOP向我们的Activity中的onCreate方法执行的时候对其进行了一系列的织入
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The aspect runs before super.onCreate, with this as both the executing and the target
        // object.
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState));
        Logger2.Companion.info("Policy", "onCreate");
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void onResume() {
        Logger2.Companion.info("Policy", "onResume");
        super.onResume();
        // 当前区域对应的目录与 currentDirName 不一致时重新设置页面内容
        if (!TextUtils.isEmpty(flag)) {
            // Example: the page shows "en", the locale changes to Chinese (China) and the page
            // resumes. If a zh_cn directory exists, dirName "zh_cn" differs from currentDirName,
            // so the new name is stored and the content is reset.
            String dirName = getBestMatchedDirNameByLocale(getResources().getConfiguration().locale);
            if (!dirName.equals(currentDirName)) {
                currentDirName = dirName;
                contentTextView.setText("");
                stripUnderlines(contentTextView, "");
            }
        }
    }

    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("Policy.java", Policy.class);
        // Describes the execution of onCreate(Bundle) returning void, the join point that onCreate
        // builds.
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.policy.fragment.Policy", "android.os.Bundle", "savedInstanceState", "", "void"),
                0);
    }

    static {
        ajc$preClinit();
    }
}
