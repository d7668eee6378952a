/*
 * Hosts a web page whose URL comes from the "url" extra, resolved through AppServerUrlRouter, and
 * adds a share button to the action bar. resetActionBar decides per URL whether the button shows
 * and which ShareEntity backs it. A click then starts the share-money flow, opens a share dialog
 * or calls the page's share() script. Between onCreate and onDestroy the activity takes EventBus
 * events on the main thread: page updates, share requests, login results and toast messages.
 * isPaused holds back action-bar refreshes and the share-money dialog while the activity is in the
 * background.
 */
package com.jallevio.client.discovernew.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.jallevio.data.manager.ShareMoneyManager;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.framework.base.BaseWebActivity;
import com.jallevio.client.framework.bean.BasePageEvent;
import com.jallevio.client.framework.bean.DiscoverShareEvent;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.share.ShareEntity;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppServerUrlRouter;
import unnamed.BundleReader;
import unnamed.Logger2;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.RequestCallback;
import unnamed.ShareDialog;
import unnamed.ShareDialogHelper;
import unnamed.ShareUtil;
import unnamed.ShareUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.JallevioDialogHelper;

/**
 * DiscoverPageActivity
 */
public class DiscoverPageActivity extends BaseWebActivity implements RequestCallback<ShareMoneyConfigRsp> {
    /**
     * 分享到赚页面参数配置的type
     */
    private static final String SHARE_MONEY_TYPE = "2";
    private static final String TAG = "DiscoverPageActivity";
    /**
     * 展示分享按钮
     */
    public boolean showShareBtn = false;
    /**
     * share 根据URL匹配出来的分享信息
     */
    private ShareEntity shareConfigItem;
    /**
     * 是否已暂停
     */
    private boolean isPaused;
    /**
     * share分享弹窗
     */
    private ShareDialog share;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_page);
        // The URL is resolved before the init steps and loadWebView, so all of them see the routed
        // address.
        mLoadUrl = getIntent().getStringExtra("url");
        mLoadUrl = AppServerUrlRouter.resolveUrl(mLoadUrl);
        // Paired with the unregister at the start of onDestroy.
        EventBus.getDefault().register(this);
        getNegativeScreenParams();
        initViews();
        initRefreshLayout();
        initActionBar();
        initWebSettings();
        BaseUtils.recordPageUrl(131, mLoadUrl);
        loadWebView(mLoadUrl);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.INSTANCE.i(TAG, "onstop");
        // Timers are resumed only when the activity is actually finishing and the web view exists.
        if (this.isFinishing() && wbView != null) {
            wbView.resumeTimers();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events from reaching a dialog that is being released below.
        EventBus.getDefault().unregister(this);
        if (share != null) {
            if (share.isShowing()) {
                share.dismissDialog();
            }
            share.release();
        }
        // Nulling share lets later handlers such as backPress treat the dialog as absent.
        share = null;
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message pMessage) {
        // Only what == 25 is handled, showing the bundle's "toastMessage"; every other message is
        // ignored.
        if (pMessage.what == 25) {
            BundleReader data = new BundleReader(pMessage.getData());
            String message = data.getString("toastMessage");
            ToastUtils.getInstance().showToast(this, message);
        }
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // Scrolling to the top is skipped while an activity dialog is showing.
        if (!mActivityDialogIsShow && wbView != null) {
            wbView.scrollTo(0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isPaused is read by resetActionBar and by the share-money config handler.
        isPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    /**
     * 分享赚配置返回后显示分享弹窗
     *
     * @param pMessage data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareMoneyConfigRsp pMessage) {
        // A config response that arrives while paused is dropped; it is not replayed on resume.
        if (isPaused) {
            return;
        }
        ShareUtils.showShareMoneyDialog(this, pMessage, shareConfigItem, 37,
                mActivityDialogOnDismissListener);
    }

    @Override
    public void onSuccess(ShareMoneyConfigRsp pShareMoneyConfigRsp) {
        // The request callback goes through the same handler as the EventBus event, so both obey
        // the isPaused check.
        onEvent(pShareMoneyConfigRsp);
    }

    /**
     * A failed config request shows nothing.
     */
    @Override
    public void onFail(int pCode, String pMsg) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When every permission was granted this returns early; the denial dialog is shown only
        // for request code 4.
        if (!PermissionUtils.isAnyPermissionDenied(grantResults)) {
            return;
        }
        if (requestCode == 4) {
            PermissionUtils.showDeniedDialogIfNeeded(DiscoverPageActivity.this, permissions, grantResults,
                    mActivityDialogOnDismissListener);
        }
    }

    @Override
    public void dealActionBar() {
        // Four action-bar slots are set; resetActionBar later changes only slot 1's visibility and
        // icon.
        mJallevioActionBar.setImageResource(new int[] {-1, R.drawable.icon_more_share, R.drawable.ok_bg,
                R.drawable.ic_contact});
        // Initial button state comes from the loaded URL; BasePageEvent type 1 refreshes it as the
        // page navigates.
        showShareBtn = resetActionBar(mLoadUrl);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType pClickType) {
                if (JallevioActionBar.ClickType.RIGHT_BTN1 == pClickType) {
                    // Order of choice: a share-money entity starts that flow with this activity as
                    // the callback, so the reply lands in onSuccess. Any other entity opens the
                    // share dialog. With no entity, the button was shown only because the URL
                    // matched the content-detail URL, so the page's own share() script runs.
                    if (showShareBtn) {
                        if (shareConfigItem != null) {
                            if (TextUtils.equals(shareConfigItem.obtainShareType(), SHARE_MONEY_TYPE)) {
                                ShareUtils.startShareMoney(DiscoverPageActivity.this, shareConfigItem, 37,
                                        DiscoverPageActivity.this);
                            } else {
                                ShareDialogHelper.createDialog(DiscoverPageActivity.this, shareConfigItem,
                                        mActivityDialogOnDismissListener);
                            }
                        } else {
                            wbView.loadUrl("javascript:share()", true);
                        }

                    }
                } else if (JallevioActionBar.ClickType.LEFT_BTN == pClickType) {
                    backPress();
                }
            }
        });
    }

    /**
     * 操作返回动作
     */
    private void backPress() {
        // The return value is discarded, so showShareBtn keeps its previous value here.
        resetActionBar(mLoadUrl);
        if (share != null && share.isShowing()) {
            share.dismissDialog();
        }
        backPressed();
    }

    /**
     * 页面事件：刷新右上角按钮或隐藏进度条
     *
     * @param pEvent 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasePageEvent pEvent) {
        if (pEvent == null) {
            return;
        }
        int eventType = pEvent.getEventType();
        switch (eventType) {
            case 1:
                // Type 1 means the page URL changed: the share button is recomputed from the new
                // URL and the title refreshed from the web view.
                showShareBtn = resetActionBar(pEvent.getCurrentURL());
                receivedTitle(wbView.getTitle());
                break;
            case 2:
                progressLayout.setVisibility(View.GONE);
                // 继续打印日志
            default:
                Logger2.INSTANCE.i(TAG, "default");
        }
    }

    /**
     * 显示分享弹窗
     *
     * @param pMessage data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscoverShareEvent pMessage) {
        if (pMessage == null) {
            return;
        }
        // A new dialog is built only when none is showing, so repeated share events while it is
        // open are ignored.
        if (share == null || !share.isShowing()) {


            share = new ShareDialog(this, pMessage.getEntity(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog's click listener simply closes it.
                            if (share != null && share.isShowing()) {
                                share.dismissDialog();
                            }
                        }
                    }, mActivityDialogOnDismissListener, null);
            share.setShareOptions(0, false);
            share.show();
        }
    }

    /**
     * 登录成功后通知事件
     *
     * @param pMessage data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity pMessage) {
        if (pMessage == null) {
            return;
        }

        // 37 is the same value passed to ShareUtils.startShareMoney above. After such a login the
        // config is fetched again and arrives in onSuccess, while 43 reloads the page.
        switch (pMessage.getLoginFrom()) {
            case 37:
                ShareMoneyManager shareMoneyManager = new ShareMoneyManager();
                shareMoneyManager.requestShareMoneyConfig(this);
                break;

            case 43:
                wbView.reload();
                break;
            default:
                break;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration pNewConfig) {
        super.onConfigurationChanged(pNewConfig);
        // Both the share dialog and every dialog tracked by JallevioDialogHelper are closed on any
        // configuration change.
        if (null != share && share.isShowing()) {
            share.dismissDialog();
        }
        JallevioDialogHelper.dismissAllDialogs();
    }

    /**
     * 根据URL刷新右上角按钮
     *
     * @param pCurrentURL 根据URL变化匹配对应分享数据
     * @return 是否显示分享按钮
     */
    private boolean resetActionBar(String pCurrentURL) {
        // While paused, this returns the current showShareBtn without touching the entity or
        // buttons, so the button and its click state stay in step.
        if (isPaused) {
            return showShareBtn;
        }

        // The entity is replaced on every non-paused call, including with null when the URL has no
        // share config.
        shareConfigItem = ShareUtil.getShareEntity(pCurrentURL);
        // For example, a URL containing the content-detail URL but with no share entity still
        // shows the button, and a click then calls the page's share() script.
        boolean show = !BaseUtils.isBlankString(pCurrentURL) &&
                pCurrentURL.contains(URLConstants.getContentDetailUrl());
        if (shareConfigItem != null || show) {
            // Slot 1 is set to 0 (View.VISIBLE) here and 8 (View.GONE) below; the -1 slots are not
            // changed.
            mJallevioActionBar.setButtonVisibility(new int[] {-1, 0, -1, -1});
            show = true;
        } else {
            mJallevioActionBar.setButtonVisibility(new int[] {-1, 8, -1, -1});
        }

        // The icon is swapped only when an entity exists, so the content-detail-only case keeps
        // whatever icon slot 1 already had.
        if (shareConfigItem != null) {
            if (TextUtils.equals(shareConfigItem.obtainShareType(), SHARE_MONEY_TYPE)) {
                mJallevioActionBar.setImageResource(new int[] {-1, R.drawable.share_money, -1, -1});
            } else {
                mJallevioActionBar.setImageResource(new int[] {-1, R.drawable.icon_more_share, -1, -1});
            }
        }
        return show;
    }

    @Override
    public void onBackPressed() {
        // The system back key and the action bar's left button both go through backPress.
        backPress();
    }
}
