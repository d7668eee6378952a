/*
 * Hosts the web page for the "/discover/detail" route, loading the URL from the intent's "url"
 * extra. resetActionBar recomputes the share button's visibility and icon from a URL, both at
 * setup and whenever a type-1 page event arrives. A share click takes one of three paths: the
 * share-money flow for a stored config of type "2", the share dialog for any other stored config,
 * or the page's JavaScript share() when no config exists. The share-money flow continues through a
 * login from source 37, a config request, and onSuccess or the bus handler, which shows the
 * dialog. isPaused, set in onPause and onResume, suppresses both the action-bar refresh and the
 * share-money dialog while the activity is in the background.
 */
package com.jallevio.client.discover.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.jallevio.data.manager.ShareMoneyManager;
import com.jallevio.client.discover.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseWebActivity;
import com.jallevio.client.framework.bean.BasePageEvent;
import com.jallevio.client.framework.bean.DiscoverShareEvent;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.share.ShareEntity;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;
import com.jallevio.client.framework.view.base.JallevioActionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BundleReader;
import unnamed.JallevioDialogHelper;
import unnamed.PageUtils;
import unnamed.RequestCallback;
import unnamed.ShareDialog;
import unnamed.ShareDialogHelper;
import unnamed.ShareUtil;
import unnamed.ShareUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Web page opened by the "/discover/detail" route. The share button depends on a stored share
 * config or a content detail url, and this activity also receives ShareMoneyManager results.
 */
@Route(path = "/discover/detail")
public class DiscoverPageActivity extends BaseWebActivity implements RequestCallback<ShareMoneyConfigRsp> {

    private static final String TAG = "DiscoverPageActivity";

    private static final String SHARE_MONEY_TYPE = "2";
    /**
     * Last value returned by resetActionBar; the click handler reads it, so a share click does
     * nothing while it is false.
     */
    boolean showShareBtn = false;
    /**
     * Created on a DiscoverShareEvent; dismissed on back and on configuration change, and released
     * in onDestroy.
     */
    private ShareDialog share;
    /**
     * Share config for the URL last checked by resetActionBar; when null, a share click falls back
     * to the page's JavaScript share().
     */
    private ShareEntity shareConfigItem;
    private RelativeLayout toOtherAppView;
    private TextView toOtherAppTv;
    /**
     * Both this and toOtherAppUrl must be non-empty for the return banner to appear.
     */
    private String toOtherAppFlag;
    private String toOtherAppUrl;
    private boolean isPaused;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_page);
        BaseUtils.setDisplaySideMode(this);
        // initViews must run before toOtherApp, because toOtherApp uses the two views that
        // initViews looks up.
        mLoadUrl = getIntent().getStringExtra("url");
        // Registered before the page loads so that page events reach the onEvent handlers;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        getNegativeScreenParams();
        initViews();
        toOtherApp();
        initRefreshLayout();
        initActionBar();
        initWebSettings();
        BaseUtils.recordPageUrl(131, mLoadUrl);
        loadWebView(mLoadUrl);
    }

    @Override
    public void onBackPressed() {
        backPress();
    }

    private void backPress() {
        // The return value is discarded here, so showShareBtn keeps its previous value, and the
        // bar is recomputed for the original load URL, not the current page.
        resetActionBar(mLoadUrl);
        if (share != null && share.isShowing()) {
            share.dismissDialog();
        }
        backPressed();
    }

    private boolean resetActionBar(final String url) {
        // While paused, nothing changes and the current showShareBtn is returned. Callers assign
        // this to showShareBtn, so a page event arriving while paused keeps the button and its
        // click state in step.
        if (isPaused) {
            return showShareBtn;
        }
        // The lookup is repeated on every call, so the config follows whichever URL was passed in
        // last.
        shareConfigItem = ShareUtil.getShareEntity(url);
        boolean isShouldShowShareBtn = false;
        // Matching is a plain substring test, so any URL containing the content detail URL counts,
        // even without a stored config.
        if ((!BaseUtils.isEmpty(url)) && url.contains(URLConstants.getContentDetailUrl())) {
            isShouldShowShareBtn = true;
        }
        // Shown when either a stored config or a content detail url applies. Slot 1 is the share
        // button, the one clicked as RIGHT_BTN1.
        if (shareConfigItem != null || isShouldShowShareBtn) {
            isShouldShowShareBtn = true;
            mJallevioActionBar.setButtonVisibility(new int[]{
                -1, View.VISIBLE, -1, -1
            });
        } else {
            mJallevioActionBar.setButtonVisibility(new int[]{
                -1, View.GONE, -1, -1
            });
        }

        // Only a stored config changes the icon: type "2" gets share_money and any other type gets
        // share_black. With no config, the icon stays as it was.
        if(shareConfigItem != null){
                if(TextUtils.equals(shareConfigItem.obtainShareType(),SHARE_MONEY_TYPE)){
                    mJallevioActionBar.setImageResource(new int[] {
                            -1, R.drawable.share_money, -1, -1
                    });
                }else{
                    mJallevioActionBar.setImageResource(new int[] {
                            -1, R.drawable.share_black, -1, -1
                    });
                }

        }

        return isShouldShowShareBtn;
    }

    private void toOtherApp() {
        // Read as a pair of flag then URL. Any other length leaves both fields unset, which hides
        // the banner.
        String[] tOAFlag = JallevioFrameworkApplication.getInstance().getClientInfo();

        if (tOAFlag.length == 2) {
            toOtherAppUrl = tOAFlag[1];
            toOtherAppFlag = tOAFlag[0];
        }
        if (!TextUtils.isEmpty(toOtherAppFlag) && !TextUtils.isEmpty(toOtherAppUrl)) {
            toOtherAppView.setVisibility(View.VISIBLE);
            toOtherAppView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click opens the other app, hides the banner and clears the stored client
                    // info.
                    PageUtils.toOtherApp(toOtherAppUrl, DiscoverPageActivity.this);
                    toOtherAppView.setVisibility(View.GONE);
                    JallevioFrameworkApplication.getInstance().clearClientInfo();
                }
            });
            toOtherAppTv.setText(toOtherAppFlag);
        } else {
            toOtherAppView.setVisibility(View.GONE);
        }
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // Scrolls to the top only when no activity dialog is showing and the web view exists.
        if (!mActivityDialogIsShow && wbView != null) {
            wbView.scrollTo(0, 0);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        toOtherAppView = findViewById(R.id.to_other_app);
        toOtherAppTv = findViewById(R.id.txt_back);
    }

    @Override
    public void dealActionBar() {
        // Initial icons for all four slots; resetActionBar may then replace the icon in slot 1.
        mJallevioActionBar.setImageResource(new int[]{
                -1, R.drawable.share_black, R.drawable.ok_bg, R.drawable.ic_contact
        });
        showShareBtn = resetActionBar(mLoadUrl);

        // actionbar button点击事件
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType pType) {
                // 右边第一个button: share
                if (JallevioActionBar.ClickType.RIGHT_BTN1 == pType) {
                    if (showShareBtn) {
                        if(shareConfigItem != null) {
                            // Type "2" goes through ShareUtils with login source 37. A later
                            // login from 37 requests the share-money config in the
                            // LoginSuccessEntity handler.
                            if (TextUtils.equals(shareConfigItem.obtainShareType(),SHARE_MONEY_TYPE)){
                                ShareUtils.startShareMoney(DiscoverPageActivity.this,
                                        shareConfigItem, 37, DiscoverPageActivity.this);
                            }else {
                                ShareDialogHelper.createDialog(DiscoverPageActivity.this,
                                        shareConfigItem, mActivityDialogOnDismissListener);
                            }

                        } else {
                            // Without a config, sharing is left to the page's own share()
                            // function.
                            wbView.loadUrl("javascript:share()", true);
                        }
                    }
                } else if (JallevioActionBar.ClickType.LEFT_BTN == pType) {
                    backPress();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistered first so that no bus event reaches the activity while the dialog is being
        // released.
        EventBus.getDefault().unregister(this);
        if (share != null) {
            if (share.isShowing()) {
                share.dismissDialog();
            }
            share.release();
        }
        share = null;
        super.onDestroy();
    }

    /**
     * @param eventEntity DiscoverShareEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscoverShareEvent eventEntity) {
        if (eventEntity != null) {
            // A new dialog is built only when none is showing, so repeated events while one is
            // open are ignored.
            if (share == null || !share.isShowing()) {
                share = new ShareDialog(this, eventEntity.getEntity(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (share != null && share.isShowing()) {
                                    share.dismissDialog();
                                }
                            }
                        }, mActivityDialogOnDismissListener, null);
                share.setShareOptions(0, false);
                share.show();
            }

        }
    }

    @Override
    public void onConfigurationChanged(
            android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On a configuration change, both this activity's share dialog and every dialog tracked by
        // JallevioDialogHelper are closed.
        if (share != null && share.isShowing()) {
            share.dismissDialog();
        }
        JallevioDialogHelper.dismissAllDialogs();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        switch (msg.what) {
            // 显示信息
            case 25:
                BundleReader bundleReader = new BundleReader(msg.getData());
                String toastMessage = bundleReader
                        .getString("toastMessage");

                ToastUtils.getInstance().showToast(DiscoverPageActivity.this, toastMessage);
                break;
            default:
                break;
        }
    }


    /**
     * @param receivedEvent BasePageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasePageEvent receivedEvent) {
        if (receivedEvent == null) {
            return;
        }
        // Type 1 recomputes the share button for the page's current URL, refreshes the title and
        // returns before the log line. Type 2 hides the progress layout.
        switch (receivedEvent.getEventType()) {
            case 1:
                showShareBtn = resetActionBar(receivedEvent.getCurrentURL());
                receivedTitle(wbView.getTitle());
                return;
            case 2:
                progressLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        Logger2.Companion.d(TAG, "default");
    }

    @Override
    public void onSuccess(ShareMoneyConfigRsp rsp) {
        // Forwards to the bus handler, so a direct callback and a bus post both go through the
        // same pause check.
        onEvent(rsp);
    }

    /**
     * Failures of the share-money config request are ignored.
     */
    @Override
    public void onFail(int code, String diagnosis) {

    }


    /**
     * @param rsp ShareMoneyConfigRsp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareMoneyConfigRsp rsp) {
        // A response that arrives while paused is dropped, not queued, so the dialog does not
        // appear after resuming.
        if (isPaused){
            return;
        }
        ShareUtils.showShareMoneyDialog(DiscoverPageActivity.this, rsp, shareConfigItem, 37, mActivityDialogOnDismissListener);
    }

    /**
     * @param loginSuccessEntity LoginSuccessEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        if (loginSuccessEntity == null) {
            return;
        }
        int from = loginSuccessEntity.getLoginFrom();
        // Source 37 requests the share-money config with this activity as the callback, which
        // leads to onSuccess; source 43 reloads the page.
        switch (from){
            case 37:
                ShareMoneyManager manager = new ShareMoneyManager();
                manager.requestShareMoneyConfig(DiscoverPageActivity.this);
                break;
            case 43:
                wbView.reload();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here on, resetActionBar and the share-money handler make no UI changes until
        // onResume.
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }
}
