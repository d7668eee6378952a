/*
 * Shows the notice page: onCreate reports to PageMonitorAspect, inflates the layout, then
 * initViews sets up the whole screen. initViews configures the action bar, fills three text views
 * from HTML string resources, attaches this activity as click listener for the protocol and policy
 * links, and shows an agreement header built from a date in encrypted preferences. Link clicks go
 * through onClick to gotoTmsActivity, which opens the "/common/police" route with a flag telling
 * the two links apart. backToTop uses the scroll view found in initViews.
 */
package com.jallevio.client.mine.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.GradientScrollView;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.mine.R;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.DateUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ViewUtils3;

public class AboutNoticeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static join point parts created once by ajc$preClinit from the static block. onCreate passes
     * ajc$tjp_0 and onDestroy passes ajc$tjp_1 to build the join point handed to
     * PageMonitorAspect.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    /**
     * Null until initViews runs, which backToTop checks before scrolling.
     */
    private GradientScrollView gradientScrollView;

    static {
        ajc$preClinit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        PageMonitorAspect aspect = PageMonitorAspect.aspectOf();

        // The monitor hook runs before super.onCreate, so it sees the page before the base class
        // sets it up.
        aspect.beforeBaseActivityOnCreate(joinPoint);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_notice);
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        PageMonitorAspect aspect = PageMonitorAspect.aspectOf();

        aspect.beforeBaseActivityOnDestroy(joinPoint);
        LogManager.Companion.i("BaseActivity", "--desroy");
        super.onDestroy();
    }

    @Override
    public void onResume() {
        LogManager.Companion.i("BaseActivity", "--resume");
        super.onResume();
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // No scroll while the base class flag mActivityDialogIsShow is set or before the scroll
        // view is looked up.
        if (mActivityDialogIsShow || gradientScrollView == null) {
            return;
        }
        gradientScrollView.scrollTo(0, 0);
    }

    public void initViews() {
        mJallevioActionBar = findViewById(R.id.actionbar);
        gradientScrollView = findViewById(R.id.gradientScrollView);
        // initActionBar reads mJallevioActionBar, so the lookup above must come first.
        initActionBar();

        View topView = findViewById(R.id.top_view);
        // Sizes the top spacer to the status bar height, then makes it visible.
        ViewUtils3.setViewHeightToStatusBar(this, topView);
        topView.setVisibility(View.VISIBLE);

        TextView contentTV2 = findViewById(R.id.notice_content_tv2);
        contentTV2.setText(Html.fromHtml(getString(R.string.notify_content_head_2)));

        TextView contentTV3 = findViewById(R.id.item_3);
        contentTV3.setText(Html.fromHtml(getString(R.string.notify_content_item_3)));

        TextView contentTV5 = findViewById(R.id.item_5);
        contentTV5.setText(Html.fromHtml(getString(R.string.notify_content_item_5)));

        TextView protocol = findViewById(R.id.notice_protocol);
        protocol.setOnClickListener(this);
        TextView policy = findViewById(R.id.notice_policy);
        policy.setOnClickListener(this);

        // "sign_time" wins when non-zero, and "sign_local_time" is read only when it is 0. If both
        // are 0 (the default for a missing key) the header is hidden. Example: sign_time 0 and
        // sign_local_time non-zero shows the header with the local time.
        long signTime = SharedPerformanceManager.getInstance(this).getEncryptLong("sign_time", 0L);
        LinearLayout head = findViewById(R.id.head_content);
        TextView noticeHead = findViewById(R.id.notice_head);
        if (0L != signTime) {
            head.setVisibility(View.VISIBLE);
            // The first three entries returned by splitDate fill the three placeholders of
            // about_agree.
            String[] tmpStr = DateUtils.splitDate(signTime);
            noticeHead.setText(String.format(Locale.ROOT, getResources().getString(R.string.about_agree), tmpStr[0], tmpStr[1], tmpStr[2]));
        } else {
            long localSignTime = SharedPerformanceManager.getInstance(this).getEncryptLong("sign_local_time", 0L);
            if (0L != localSignTime) {
                head.setVisibility(View.VISIBLE);
                String[] tmpStr = DateUtils.splitDate(localSignTime);
                noticeHead.setText(String.format(getResources().getString(R.string.about_agree), tmpStr[0], tmpStr[1], tmpStr[2]));
            } else {
                head.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // isFastClick(17) returning true drops the tap, so rapid repeat taps don't open the page
        // twice.
        if (BaseUtils.isFastClick(17)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.notice_protocol) {
            // Protocol passes flag 2 and policy passes flag 0. Clicks on any other view do
            // nothing.
            gotoTmsActivity(2);
        } else if (id == R.id.notice_policy) {
            gotoTmsActivity(0);
        }
    }

    private void gotoTmsActivity(int flag) {
        // Each click builds a fresh postcard carrying only the "flag" int.
        VMPostcard postcard = new VMPostcard("/common/police");
        postcard.withInt("flag", flag);
        VMRouter.navigation(this, postcard, 116);
    }

    private void initActionBar() {
        // If the layout has no actionbar view, setup is skipped rather than throwing.
        if (mJallevioActionBar == null) {
            return;
        }
        mJallevioActionBar.setTitle(getString(R.string.protocols_title));
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                // Only the left button is handled, and it runs the base class backHandle. Other
                // click types are ignored.
                if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                    backHandle();
                    LogManager.Companion.i("BaseActivity", "ActionBar Click left");
                }
            }
        });
    }

    /**
     * Runs once at class load, before any onCreate or onDestroy, so both static parts exist when
     * those methods build their join points.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("AboutNoticeActivity.java", AboutNoticeActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.mine.fragment.AboutNoticeActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 41);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDestroy", "com.jallevio.client.mine.fragment.AboutNoticeActivity", "", "", "", "void"), 119);
    }

}
