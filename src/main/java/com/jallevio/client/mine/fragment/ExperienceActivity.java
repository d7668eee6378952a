/*
 * Privacy settings page with three parts: a switch for the stored "uxImprovementService" choice, a
 * recommendation row whose visibility depends on the account, and a row that opens
 * LocationActivity. onCreate calls initView, which sets up the action bar and the recommendation
 * row, starts the member status request, reads the stored value into improvementValue and reflects
 * it on the switch. initLocLayout then sets up the location row. Each switch change writes 1 or 0
 * and calls HiAnalyticsControl.initApm.
 */
package com.jallevio.client.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.bean.Account;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.mine.R;
import com.jallevio.client.monitor.HiAnalyticsControl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.jallevio.client.framework.callback.ITaskDataCallBack;
import unnamed.MemberStatusCallback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.TracedRequest;
import com.huawei.jallevio.network.HttpManager;
import unnamed.ViewUtils3;
import unnamed.LogManager;

public class ExperienceActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private Switch experienceNewSwitch;
    private View topView;
    /**
     * 1 means enabled, and any other value shows the switch off. It is read once in initView.
     */
    private int improvementValue;

    static {
        ajc$preClinit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        PageMonitorAspect aspect = PageMonitorAspect.aspectOf();

        aspect.beforeBaseActivityOnCreate(joinPoint);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.experience_improvement);
        initView();
        initLocLayout();
    }

    private void initView() {
        topView = findViewById(R.id.top_view);
        ViewUtils3.setViewHeightToStatusBar(this, topView);
        ViewUtils3.setTranslucentStatusBar(this, true);
        this.mJallevioActionBar = findViewById(R.id.actionbar);
        this.mJallevioActionBar.setLeftTitleSizeDp();
        this.mJallevioActionBar.setTitle(R.string.privacy_manage);
        this.mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType type) {
                if (type == JallevioActionBar.ClickType.LEFT_BTN) {
                    backHandle();
                }
            }
        });
        RelativeLayout experienceLayout = (RelativeLayout) findView(R.id.experience_rl);
        RelativeLayout recommendLayout = (RelativeLayout) findView(R.id.rl_recommend_layout);
        // Only when the app id is 2 do both rows get extra horizontal padding.
        if (2 == JallevioFrameworkApplication.getInstance2().getAppId()) {
            ViewUtils3.addHorizontalPadding(experienceLayout);
            ViewUtils3.addHorizontalPadding(recommendLayout);
        }

        recommendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VMPostcard postcard = new VMPostcard("/mine/experienceRecommend");
                VMRouter.navigation(ExperienceActivity.this, postcard);
            }
        });
        // Visibility is set later from the async reply. On error or a non-matching response the
        // row keeps its layout default.
        queryUserLogin(recommendLayout);

        this.experienceNewSwitch = (Switch) findView(R.id.experience_switch);
        // The listener is attached before setImprovementServiceStatus. A setChecked that changes
        // the state therefore runs onCheckedChanged, which writes the same stored value and calls
        // initApm.
        experienceNewSwitch.setOnCheckedChangeListener(this);
        boolean isUserHasAgreePrivacyPolicy = SharedPerformanceManager.getInstance(this).getBoolean2("agree_privacy_policy", true);
        // This default applies only when "uxImprovementService" was never stored. A true
        // "agree_privacy_policy" gives 1, false gives 0, and a missing flag counts as true.
        int defaultValue = isUserHasAgreePrivacyPolicy ? 1 : 0;
        improvementValue = SharedPerformanceManager.getInstance(this).getEncryptInt("uxImprovementService", defaultValue);
        setImprovementServiceStatus();
        initFontScale();
    }

    private void initFontScale() {
        if (FontUtils.isLargeFont()) {
            TextView toRecommend = findViewById(R.id.tv_to_recommend);
            TextView switchTv = findViewById(R.id.experience_switch_tv);
            TextView switchSubtv = findViewById(R.id.experience_switch_subtv);
            // Large font scales get fixed dp sizes here.
            toRecommend.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(16));
            // The two titles are based on 16 and the subtitle on 14 before getExtraLargeFontSize
            // adjusts them.
            switchTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(16));
            switchSubtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(14));
        }
    }

    private void queryUserLogin(final RelativeLayout layout) {
        TracedRequest request = new MemberStatusCallback(new ITaskDataCallBack() {
            @Override
            public void postResult(ResponseBean response) {
                // Only a MemberStatusResBean changes visibility. Any other response is ignored.
                if (response instanceof MemberStatusResBean) {
                    Account account = ((MemberStatusResBean) response).getAccount();
                    if (isNotChildren(account)) {
                        layout.setVisibility(View.VISIBLE);
                    } else {
                        layout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError() {
                LogManager.Companion.i("BaseActivity", "get UserInfoRequest error, do nothing");
            }
        }, this);

        HttpManager.enqueue(request.getRequest(), request.getListener());
    }

    private boolean isNotChildren(Account account) {
        // True for a null account, an empty consume year, or any value other than "1" and "2".
        // Example: "3" shows the row, while "1" or "2" hides it.
        return account == null || TextUtils.isEmpty(account.getConsumeYear()) || (!account.getConsumeYear().equals("2") && !account.getConsumeYear().equals("1"));
    }

    private void initLocLayout() {
        RelativeLayout layout = findViewById(R.id.rl_loc_layout);
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // isFastClick(800L, 1) drops taps that come too close together, so the location
                // page isn't opened twice.
                if (BaseUtils.isFastClick(800L, 1)) {
                    return;
                }
                Intent intent = new Intent(ExperienceActivity.this, LocationActivity.class);
                ActivitySkipUtils.startActivityNewTask(ExperienceActivity.this, intent);
            }
        });
        boolean isPrivacyPolicy = SharedPerformanceManager.getDefaultInstance().getBoolean2("agree_privacy_policy", true);
        // The location row shows only when "agree_privacy_policy" is true, and a missing key
        // counts as true.
        if (isPrivacyPolicy) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
        TextView textView = findViewById(R.id.tv_to_loc);
        FontUtils.setTextSizeScaledWithMax(textView, 16.0f, 2.0f);
        if (2 == JallevioFrameworkApplication.getInstance2().getAppId()) {
            ViewUtils3.addHorizontalPadding(layout);
        }
    }

    private void setImprovementServiceStatus() {
        // The switch is enabled and checked only when improvementValue is 1; any other value
        // unchecks it.
        experienceNewSwitch.setEnabled(true);
        experienceNewSwitch.setClickable(true);
        if (improvementValue == 1) {
            experienceNewSwitch.setChecked(true);
        } else {
            experienceNewSwitch.setChecked(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Reference comparison makes sure only the improvement switch writes the preference.
        if (compoundButton == experienceNewSwitch) {
            changeImprovementServiceStatus(isChecked);
        }
    }

    private void changeImprovementServiceStatus(boolean isOpen) {
        if (isOpen) {
            // Argument order is value first, then key. Checked stores 1, unchecked stores 0.
            SharedPerformanceManager.getInstance(this).putEncryptedInt(1, "uxImprovementService");
        } else {
            SharedPerformanceManager.getInstance(this).putEncryptedInt(0, "uxImprovementService");
        }
        // Runs after the write on every toggle, whether turned on or off.
        HiAnalyticsControl.initApm(this);
    }

    /**
     * Only onCreate is monitored here, so one static part is built, once at class load.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ExperienceActivity.java", ExperienceActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.mine.fragment.ExperienceActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 57);
    }

}
