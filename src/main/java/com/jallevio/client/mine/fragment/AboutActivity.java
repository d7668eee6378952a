/*
 * Shows the app's about screen: the current version, a dot and a label when the upgrade component
 * reports a newer version, rows that open the wx dialog, a browser page or a version check, and an
 * action-bar share button. onCreate registers the upgrade callback before the first silent
 * checkVersion(true), and onDestroy unregisters it. handleUpdateVersion reads isInit to decide
 * whether a result is silent or shown to the user. Sharing depends on shareEntity, which is filled
 * after layout. For share type "2", a login reported with code 41 triggers a config request, and
 * the resulting ShareMoneyConfigRsp, arriving through onSuccess or EventBus, opens the share
 * dialog unless the screen is paused.
 */
package com.jallevio.client.mine.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.manager.ShareMoneyManager;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.upgrade.CommonCallBack;
import com.jallevio.client.framework.service.component.in.upgrade.IComponentUpgrade;
import com.jallevio.client.framework.share.ShareEntity;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;
import com.jallevio.client.framework.sp.AuthRecord;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.mine.R;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CallbackHelper;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.RequestCallback;
import unnamed.ShareDialogHelper;
import unnamed.ShareNavigator;
import unnamed.ShareUtil;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.JallevioDialogHelper;
import unnamed.ViewUtils3;

/**
 * 关于页面
 *
 */
public class AboutActivity extends BaseActivity implements
        View.OnClickListener, RequestCallback {
    private static final String TAG = "AboutActivity";
    /**
     * Set in onPause and cleared in onResume; onEvent(ShareMoneyConfigRsp) drops a response while
     * this is true, so no share dialog opens over a hidden screen.
     */
    private boolean isPaused;
    /**
     * Share type that switches both the action-bar icon and showShareView to the share-money path.
     */
    private final static String SHARE_MONEY_TYPE = "2";
    private Context mContext;
    private RelativeLayout mWXLayout;
    private RelativeLayout mWBLayout;
    private RelativeLayout mJCLayout;
    private TextView mCheckAbout;
    private TextView mNowVersionText;
    private TextView mNewText;
    private ImageView mPointImage;
    /**
     * Keeps this initial value when the version name can't be read, and the version label is then
     * formatted with it.
     */
    private String version = "";
    // 判断是否是第一次checkversion
    private boolean isInit = true;
    /**
     * Cached confirmation dialog for the wx row; showWXDialog reuses it, onConfigurationChanged
     * rebuilds it, and onDestroy dismisses and clears it.
     */
    private Dialog wxDialog;
    private View mTopView;
    /**
     * Null until the runnable posted in initActionBar runs; showShareView does nothing while it is
     * null.
     */
    private ShareEntity shareEntity;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the checkVersion call below so that the result of that check reaches
        // callBack; id 2 matches the id used in checkVersion and unRegisterUpgradeCallBack.
        registerUpgradeCallBack();
        setContentView(R.layout.about);
        // Special devices always pass true here, others pass isPad(); onConfigurationChanged
        // repeats the same choice.
        if (ViewUtils3.isSpecialDevice(this)) {
            ViewUtils3.setScreenOrientation(this, true);
        } else {
            ViewUtils3.setScreenOrientation(this, isPad());
        }

        initViews();
        // Needs mTopView, which is only assigned inside initViews above.
        ViewUtils3.setViewHeightToStatusBar(this, mTopView);
        mJallevioActionBar = findViewById(R.id.actionbar);
        mTopView.setVisibility(View.VISIBLE);
        mContext = this;
        // 添加 ActionBar 监听事件
        initActionBar(getString(R.string.about_jallevio));
        initVersionText();

        // 启动客户端更新检测
        checkVersion(true);
        initListener();
        // Needed for the two @Subscribe handlers below to receive events; undone in onDestroy.
        EventBus.getDefault().register(this);
        getNegativeScreenParams();
    }

    /**
     * Records whether this is the silent start-up check, then asks the upgrade component, if the
     * router resolves one, to check with id 2; the answer arrives later in callBack.upgradeInfo.
     * If no IComponentUpgrade is found, nothing happens and the dot and label keep their layout
     * state.
     */
    private void checkVersion(boolean isInit) {
        this.isInit = isInit;
        IComponent component = VMRouter.navigation("/component_upgrade/upgrade");
        if (component instanceof IComponentUpgrade) {
            ((IComponentUpgrade) component).checkVersion(this, 2);
        }
    }

    /**
     * Applies only when large fonts are on: titles get the extra-large size derived from 16 dp,
     * secondary lines from 14 dp and the new-version label from 12 dp; otherwise the layout sizes
     * stay.
     */
    private void initFontScale() {
        if (FontUtils.isLargeFont()) {
            TextView tvJallevio = findViewById(R.id.tv_jallevio);
            TextView wxAccount = findViewById(R.id.wx_account);
            TextView wxAccountName = findViewById(R.id.wx_account_name);
            TextView wbText = findViewById(R.id.wb_text);
            TextView wbTextName = findViewById(R.id.wb_text_name);
            tvJallevio.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(16));
            mNowVersionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(14));
            wxAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(16));
            wxAccountName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(14));
            wbText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(16));
            wbTextName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(14));
            mCheckAbout.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(16));
            mNewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(12));
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        mTopView = findViewById(R.id.top_view);
        mNowVersionText = findViewById(R.id.aboutitem_version);
        mWXLayout = findViewById(R.id.wx_layout);
        mWBLayout = findViewById(R.id.wb_layout);
        mJCLayout = findViewById(R.id.jc_layout);
        mCheckAbout = findViewById(R.id.check_about);
        mPointImage = findViewById(R.id.version_point);
        mNewText = findViewById(R.id.version_text);
        // Called last because it uses mNowVersionText, mCheckAbout and mNewText, which are
        // assigned above.
        initFontScale();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (ViewUtils3.isSpecialDevice(this)) {
            ViewUtils3.setScreenOrientation(this, true);
        } else {
            ViewUtils3.setScreenOrientation(this, isPad());
        }

        // Every helper and share dialog is closed on a configuration change instead of being kept
        // with its old layout.
        JallevioDialogHelper.dismissAllDialogs();
        ShareDialogHelper.dismissDialog();

        // 重新创建微信跳转弹窗以适配新配置
        if (wxDialog != null && wxDialog.isShowing()) {
            wxDialog.dismiss();
            wxDialog = null;
            showWXDialog();
        }
    }

    /**
     * 初始化事件监听
     */
    private void initListener() {
        // wb_layout has no case of its own in onClick and falls through to
        // AboutActivityUtils.performClick.
        mWXLayout.setOnClickListener(this);
        mWBLayout.setOnClickListener(this);
        mJCLayout.setOnClickListener(this);
    }

    private void initActionBar(final String title) {
        if (mJallevioActionBar == null) {
            return;
        }
        mJallevioActionBar.setLeftTitleSizeDp();
        mJallevioActionBar.setTitle(title);
        // Deferred until the action bar has been laid out; the share entity is also read in here,
        // so shareEntity stays null until this runs.
        mJallevioActionBar.post(new Runnable() {
            @Override
            public void run() {
                shareEntity = ShareUtil.getShareEntityIgnoringHome(null);
                if (mJallevioActionBar == null) {
                    return;
                }
                // Of the four slots, only index 1 is set VISIBLE; indices 2 and 3 are GONE.
                int[] backgroundIdArray = new int[]{-1, View.VISIBLE,
                        View.GONE, View.GONE};
                mJallevioActionBar.setButtonVisibility(backgroundIdArray);
                int[] imageAction = new int[]{-1, -1, 0, -1};

                // Example: obtainShareType() returning "2" puts share_money at imageAction[1]; any
                // other type, or a null entity, puts icon_more_share there.
                if (shareEntity != null && TextUtils.equals(shareEntity.obtainShareType(), SHARE_MONEY_TYPE)) {
                    imageAction[1] = R.drawable.share_money;
                    mJallevioActionBar.setImageResource(imageAction);
                } else {
                    imageAction[1] = R.drawable.icon_more_share;
                    mJallevioActionBar.setImageResource(imageAction);
                }
            }
        });

        // The left button goes back and RIGHT_BTN1 opens sharing; any other click type is only
        // logged.
        mJallevioActionBar
                .setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
                    @Override
                    public void onClick(JallevioActionBar.ClickType clickType) {
                        if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                            backHandle();
                        } else if (JallevioActionBar.ClickType.RIGHT_BTN1 == clickType) {
                            showShareView();
                        } else {
                            Logger2.INSTANCE.w(TAG, "unknow ClickType");
                        }
                    }
                });
    }

    /**
     * Type "2" starts the share-money flow with request code 41, which onEvent(LoginSuccessEntity)
     * later matches; other types open the share web view.
     */
    private void showShareView() {
        if (shareEntity != null) {
            if (TextUtils.equals(shareEntity.obtainShareType(), SHARE_MONEY_TYPE)) {
                // 分享赚钱登陆回调 requestCode: 41
                ShareNavigator.shareMoney2(this, shareEntity, 41,
                        this);
            } else {
                ShareNavigator.showShareWebView2(this, shareEntity, mActivityDialogOnDismissListener);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Drops clicks that BaseUtils treats as repeats, so a double tap can't open two dialogs or
        // start two version checks.
        if (BaseUtils.isRepeatClickDefault(17)) {
            return;
        }
        if (view.getId() == R.id.wx_layout) {
            showWXDialog();
        } else if (view.getId() == R.id.jc_layout) {
            // Passing false makes handleUpdateVersion show either the update dialog or the
            // versionEqual toast.
            checkVersion(false);
        } else {
            AboutActivityUtils.performClick(this, view.getId());
        }
    }

    private void initVersionText() {
        // A blank name keeps version at its initial value and shows the error toast; the label
        // below is still set.
        String versionName = AppUtils.getVersionNameQuiet(this, true);
        if (!BaseUtils.isBlankString(versionName)) {
            version = versionName;
        } else {
            ToastUtils.getInstance().showToast(this, R.string.get_version_error);
        }
        // Locale.ROOT keeps the formatting independent of the device locale.
        String text = String.format(Locale.ROOT,
                getResources().getString(R.string.about_version), version);
        mNowVersionText.setText(text);
    }

    /**
     * 更新表明有新版本
     *
     * @param hasUpgrade 是否有新版本
     */
    private void changeUI(boolean hasUpgrade) {
        if (hasUpgrade) {
            mNewText.setTextColor(getResources().getColor(R.color.color_c13));
            mNewText.setText(R.string.about_new_version);
            mNewText.setVisibility(View.VISIBLE);
            mPointImage.setVisibility(View.VISIBLE);
        } else {
            // With no upgrade, the label is cleared, and both the label and the dot are removed
            // from layout with GONE.
            mNewText.setTextColor(getResources().getColor(R.color.without_product));
            mNewText.setText("");
            mNewText.setVisibility(View.GONE);
            mPointImage.setVisibility(View.GONE);
        }
    }

    private void showWXDialog() {
        String packageName = "com.tencent.mm";
        // When no authorization is needed for this package, the app is opened directly after a
        // notice toast, without a dialog.
        if (!ActivitySkipUtils.needsAuthorization(null, AuthRecord.AuthRecordType.APP, packageName)) {
            ToastUtils.getInstance().showToast(this, this.getString(R.string.to_third_party_toast, getString(R.string.weixin)));
            AboutActivityUtils.gotoWX(this);
            return;
        }
        // A cached dialog is shown again only if it is hidden; otherwise a new one comes from
        // createWXDialog with the activity dismiss listener.
        if (wxDialog != null) {
            if (!wxDialog.isShowing()) {
                wxDialog.show();
            }
        } else {
            wxDialog = AboutActivityUtils.createWXDialog(this, mActivityDialogOnDismissListener);
        }
    }

    @Override
    public void handleCallBack() {
        if (null != callBack) {
            callBack.dialogListener(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register calls in onCreate so that neither EventBus nor the upgrade
        // component keeps calling into this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        unRegisterUpgradeCallBack();
        if (wxDialog != null) {
            if (wxDialog.isShowing()) {
                wxDialog.dismiss();
            }
            wxDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity event) {
        // Only logins started from the share-money flow (code 41, as passed in showShareView)
        // request the config; this activity is the RequestCallback, so the response comes to
        // onSuccess.
        if (null != event) {
            if (event.getLoginFrom() == 41) {
                new ShareMoneyManager().requestShareMoneyConfig(this);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        HiAnalyticsControl.pauseAnalytics(this);
        isPaused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // When PermissionUtils reports the results as empty, the base handling is skipped.
        if (PermissionUtils.handleEmptyResults(grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        HiAnalyticsControl.resumeAnalytics(this);
        isPaused = false;
    }

    @Override
    public void onSuccess(Object obj) {
        // Only a ShareMoneyConfigRsp is acted on, through the same onEvent that EventBus calls;
        // other non-null results are logged and null is ignored.
        if (obj != null) {
            if (obj instanceof ShareMoneyConfigRsp) {
                onEvent((ShareMoneyConfigRsp) obj);
            } else {
                Logger2.INSTANCE.i(TAG, "onSuccess unknow res");
            }
        }
    }

    @Override
    public void onFail(int errorCode, String message) {
        // A failed share-money config request is only logged; no dialog opens.
        Logger2.INSTANCE.i(TAG, "onFail code=" + errorCode);
    }

    /**
     * Registered with the upgrade component under id 2; version results and the upgrade dialog's
     * shown state come back to this activity through it.
     */
    private final CommonCallBack callBack = new CommonCallBack() {
        @Override
        public void upgradeInfo(Object versionInfoEntity, boolean hasUpgrade) {
            handleUpdateVersion(versionInfoEntity, hasUpgrade);
        }

        @Override
        public void dialogListener(boolean isShow) {
            // Passes the upgrade dialog's shown state on to the base activity's dialog listener.
            AboutActivity.this.mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(isShow, null);
        }

        @Override
        public void onFail(int errorCode, String message) {
            CallbackHelper.defaultOnFail(this, errorCode, message);
        }
    };

    /**
     * Example: the start-up check (isInit true) with hasUpgrade true only shows the dot and the
     * label. A tap check (isInit false) also opens the update dialog, or shows the versionEqual
     * toast when there is no upgrade. isInit is then cleared, so any later result is treated as
     * user-facing.
     */
    private void handleUpdateVersion(Object versionInfoEntity, boolean hasUpgrade) {
        changeUI(hasUpgrade);
        Logger2.INSTANCE.i(TAG, "handleUpdateVersion:hasUpgrade= " + hasUpgrade);
        if (!isInit) {
            if (hasUpgrade) {
                showUpdateDialog(AboutActivity.this, versionInfoEntity);
            } else {
                ToastUtils.getInstance().showToast(
                        AboutActivity.this, R.string.versionEqual);
            }
        }
        isInit = false;
    }

    /**
     * Uses the same router path and id 2 as checkVersion; without an IComponentUpgrade nothing is
     * registered.
     */
    private void registerUpgradeCallBack() {
        IComponent component = VMRouter.navigation("/component_upgrade/upgrade");
        if (component instanceof IComponentUpgrade) {
            ((IComponentUpgrade) component).registerCallBack(2, callBack);
        }
    }

    private void unRegisterUpgradeCallBack() {
        IComponent component = VMRouter.navigation("/component_upgrade/upgrade");
        if (component instanceof IComponentUpgrade) {
            ((IComponentUpgrade) component).unRegisterCallBack(2);
        }
    }

    /**
     * Hands the opaque version info received in upgradeInfo back to the component that produced
     * it.
     */
    private void showUpdateDialog(Activity activity, Object versionInfoEntity) {
        IComponent component = VMRouter.navigation("/component_upgrade/upgrade");
        if (component instanceof IComponentUpgrade) {
            ((IComponentUpgrade) component).showUpdateDialog(activity, versionInfoEntity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ShareMoneyConfigRsp shareMoneyConfigRsp) {
        // A response that arrives while paused is dropped, not queued, so the share dialog then
        // needs a new share attempt.
        if (isPaused) {
            return;
        }
        //分享按钮登陆回调 requestCode:41
        ShareNavigator.showShareMoneyDialog2(this, shareMoneyConfigRsp, shareEntity,
                41, mActivityDialogOnDismissListener);
    }
}
