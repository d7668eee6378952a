/*
 * Shows a team-buy product page in a WebView and builds a share dialog when the page asks to
 * share. Page messages, login events and share results arrive through EventBus subscriptions and
 * the RequestCallback methods. A 148 message either opens a poster dialog built from the SKU
 * passed in the intent, or starts a TeamBuyShareDialog, which is shown only after both the
 * assign-team info and the QR code have come back, in either order. Share-related handlers drop
 * events while paused is set. A weak-referenced Handler runs bitmap creation, share trimming and
 * the order-confirm dialog after a 100 ms delay.
 */
package com.jallevio.client.product.fragment;

import com.jallevio.client.product.ComponentProductOut;
import unnamed.LoginComponentUtils;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import com.huawei.jallevio.data.bean.AssignTeamInfo;
import com.huawei.jallevio.data.bean.GroupInfo;
import com.huawei.jallevio.data.bean.QRcodeInfo;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.jallevio.client.framework.base.BaseWebActivity;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.jscallback.callback.WebviewCallBack;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.product.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppServerUrlRouter;
import unnamed.BundleReader;
import com.jallevio.client.framework.utils.BaseImageUtils;
import unnamed.LoginWebViewClient;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.RequestCallback;
import unnamed.SharePosterDialog2;
import unnamed.SinglePageWebChromeClient2;
import unnamed.TeamBuyShareDialog;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.web.WebViewUtils;

/**
 * 拼团商品详情页
 */
public class TeamBuyDetailActivity extends BaseWebActivity implements View.OnClickListener, RequestCallback {
    /**
     * Null until initShareDialog runs with a non-empty shareLink. prepareShareView,
     * handleShareMessage, onBackPressed and the 1001 permission result all use it.
     */
    public TeamBuyShareDialog teamShareHelper;
    public String currentUrl;
    public Handler handler;
    public Bitmap qrBitmap;
    public View teamDetailView;
    public AssignTeamInfo assignTeamInfo;
    /**
     * Set by onPause and cleared by onResume. While it is true, 148 messages, AssignTeamInfo
     * events and QRcodeInfo events are ignored.
     */
    public boolean paused = false;
    public SkuInfo skuInfo;
    public String skuCode;
    public Context context;
    public String sinaUrl;
    /**
     * initShareDialog resets this flag and qrCodeReady. Each result handler sets its own flag and
     * calls prepareShareView only if the other flag is already set, so the dialog opens once,
     * after the later of the two results.
     */
    public boolean assignInfoReady;
    public SharePosterDialog2 sharePopup;
    public boolean qrCodeReady;
    /**
     * Holds the last String sent with a 148 message. It starts empty, so initShareDialog builds no
     * helper until a link has arrived.
     */
    public String shareLink = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_detail_layout);
        context = this;
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        getIntentData();
        init();
    }

    public final void getIntentData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BundleReader bundleReader = new BundleReader(extras);
            // The instanceof check leaves skuInfo null when the extra is missing or has another
            // type. A null skuInfo sends a 148 message to initShareDialog instead of shareTeamBuy.
            if (bundleReader.getObject("skuInfo") instanceof SkuInfo) {
                skuInfo = (SkuInfo) bundleReader.getObject("skuInfo");
            }
            skuCode = bundleReader.getString("skuCode");
            sinaUrl = bundleReader.getString("sinaUrl");
        }
    }

    public void init() {
        initViews();
        teamDetailView = findViewById(R.id.team_detail_view);
        // Relies on context, which onCreate sets before calling init.
        initWebView();
        currentUrl = AppServerUrlRouter.resolveUrl(getIntent().getStringExtra("url"));
        initActionBar();
        mJallevioActionBar.setProgress(100);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                    backHandle();
                }
            }
        });


        // Created before the first load because backPress and prepareShareView post delayed
        // messages to it.
        handler = new ActivityHandler(this);
        loadUrl(currentUrl);
    }

    public final void initWebView() {
        WebViewUtils configurator = new WebViewUtils(context, wbView);
        configurator.setWebViewClient(new LoginWebViewClient(context, 150, null));
        configurator.setChromeClient(new SinglePageWebChromeClient2(context, 150));
        configurator.setJsCallback(new WebviewCallBack(context));
        configurator.setupWebView();
    }

    public final void loadUrl(String url) {
        // Keeping currentUrl current makes onClick reload the page most recently loaded, including
        // pages loaded from a what-3 SingleMsgEvent.
        currentUrl = url;
        loadWebView(currentUrl);
        // 150 is the page number also given to both WebView clients and matched in
        // onEvent(LoginEventEntity).
        BaseUtils.recordPageUrl(150, currentUrl);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        if (paused) {
            return;
        }
        LogManager.getInstance().info("TeamBuyDetailActivity", "分享会调用");
        // Only what 148, the share request, is handled. Other values are ignored after logging.
        switch (msg.what) {
            case 148:
                Object message = msg.obj;
                if (message instanceof String) {
                    shareLink = (String) msg.obj;
                }
                if (skuInfo != null) {
                    shareTeamBuy();
                } else {
                    initShareDialog();
                }
                break;
            default:
                break;
        }
    }

    public final void initShareDialog() {
        // Clearing both flags stops results from an earlier share from counting toward this one.
        assignInfoReady = false;
        qrCodeReady = false;
        progressLayout.setVisibility(View.VISIBLE);
        // An empty link keeps whatever helper an earlier share built. With no earlier helper, the
        // spinner is hidden and nothing else happens.
        if (!BaseUtils.isEmpty(shareLink)) {
            teamShareHelper = new TeamBuyShareDialog(context, shareLink, progressLayout, 1, this);
        }
        if (teamShareHelper == null) {
            progressLayout.setVisibility(View.GONE);
            return;
        }
        // The helper was given this activity as its RequestCallback, so its results come back
        // through onSuccess and onFail.
        teamShareHelper.initView(teamDetailView);
    }

    @Override
    public void onSuccess(Object object) {
        // Hands results to the same handlers that EventBus calls, so the paused check and the
        // readiness flags apply either way. Other result types are ignored.
        if (object instanceof AssignTeamInfo) {
            onEvent((AssignTeamInfo) object);
        } else if (object instanceof QRcodeInfo) {
            onEvent((QRcodeInfo) object);
        }
    }

    @Override
    public void onFail(int errorCode, String msg) {
        // Only the spinner and a toast. Both readiness flags keep their values.
        progressLayout.setVisibility(View.GONE);
        ToastUtils.getInstance().showToast(context, R.string.create_share_picfail);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AssignTeamInfo assignTeamInfo) {
        if (paused || assignTeamInfo == null) {
            return;
        }
        // On failure assignInfoReady stays false, so prepareShareView cannot run for this share.
        if (assignTeamInfo.isSuccess()) {
            this.assignTeamInfo = assignTeamInfo;
            assignInfoReady = true;
            if (qrCodeReady) {
                prepareShareView();
            }
        } else {
            LogManager.getInstance().info("TeamBuyDetailActivity", "AssignTeamInfo error");
            progressLayout.setVisibility(View.GONE);
            ToastUtils.getInstance().showToast(context, R.string.create_share_picfail);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QRcodeInfo qrCodeInfo) {
        // Only type "1" codes are used. A code of another type returns here without hiding the
        // spinner.
        if (paused || qrCodeInfo == null || !"1".equals(qrCodeInfo.getType())) {
            return;
        }
        if (qrCodeInfo.isSucess()) {
            qrCodeReady = true;
            qrBitmap = qrCodeInfo.getQrDrawable();
            if (assignInfoReady) {
                prepareShareView();
            }
        } else {
            progressLayout.setVisibility(View.GONE);
            ToastUtils.getInstance().showToast(context, R.string.create_share_picfail);
        }
    }

    public final void prepareShareView() {
        progressLayout.setVisibility(View.GONE);
        // isCrossGroup stays false when there is no group info. Example: gbType 3 with
        // limitNewPeople 0 gives setCrossGroup(true), setNewPeopleOnly(false) and
        // showDialog(true).
        boolean isCrossGroup = false;
        if (assignTeamInfo != null) {
            GroupInfo groupInfo = assignTeamInfo.getGroupInfo();
            if (null != groupInfo) {
                isCrossGroup = groupInfo.getGbType() == 3;
                teamShareHelper.setCrossGroup(isCrossGroup);
                teamShareHelper.setNewPeopleOnly(groupInfo.getLimitNewPeople() == 1);
                teamShareHelper.setShareTitle(groupInfo.getShareTitle());
            }
        }
        // The dialog is shown before the QR bitmap and team info are bound to it.
        teamShareHelper.showDialog(isCrossGroup);
        teamShareHelper.setQrcode(qrBitmap);
        teamShareHelper.bindAssignTeamInfo(assignTeamInfo);

        teamShareHelper.setShareFriendsData();
        // Both messages use the same 100 ms delay, and messages due at the same time run in the
        // order they were posted. So the bitmap call for 159 always runs before hideUnsupportedShare
        // for 149.
        handler.sendEmptyMessageDelayed(159, 100);
        handler.sendEmptyMessageDelayed(149, 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleMsgEvent event) {
        if (event == null) {
            return;
        }
        WebView webView = event.getWebView();
        // Events from another WebView are skipped. An event without a WebView is accepted.
        if (webView != null && !webView.equals(wbView)) {
            return;
        }
        Message msg = event.getMessage();
        int what;
        // With no Message, what comes from the event. In that case cases 32 and 3 receive null and
        // return at once, so only 12 does anything.
        if (msg != null) {
            what = msg.what;
        } else {
            what = event.getWhat();
        }
        switch (what) {
            case 32:
                updateTitle(msg);
                break;
            case 12:
                returnToHome();
                break;
            case 3:
                loadUrlFromMessage(msg);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventEntity event) {
        if (event == null) {
            return;
        }
        // Reacts only to flag 30 for page 150, the number this activity registers with.
        if (event.obtainEventFlag() == 30
                && event.obtainPageNum() == 150) {
            String url = event.obtainUrl();
            reloadAfterLogin(url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LoginError error) {
        if (null == error) {
            return;
        }
        switch (error.getErrorCode()) {
            // Error code 2012 closes the page. Every other code is ignored.
            case 2012:
                finish();
                break;
            default:
                break;
        }
    }

    public final void updateTitle(Message msg) {
        if (msg == null) {
            return;
        }
        ArrayList<String> bundle = new ArrayList<>();
        // A non-list obj leaves the empty list. The title is set only when the list holds exactly
        // two entries, and it uses the first one.
        if (msg.obj instanceof ArrayList) {
            bundle = (ArrayList<String>) msg.obj;
        }
        if (null != bundle && 2 == bundle.size()) {
            mJallevioActionBar.setTitle(bundle.get(0));
        }
    }

    public final void loadUrlFromMessage(Message msg) {
        if (msg == null) {
            return;
        }
        // obj is taken through toString, so any object type is turned into a URL string.
        String url = msg.obj.toString();
        loadUrl(url);
    }

    public final void reloadAfterLogin(String url) {
        LoginComponentUtils.login(context, 150, wbView, url);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onBackPressed() {
        // A back press first closes the share dialog if it is showing. Only when nothing was
        // dismissed does it go on to page navigation.
        if (teamShareHelper == null || !teamShareHelper.dismissIfShowing()) {
            backPress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the field. recycle is not called.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap = null;
        }
        if (teamShareHelper != null) {
            teamShareHelper.release();
        }
        EventBus.getDefault().unregister(this);
    }

    public final void backPress() {
        // On the page titled "确认订单" (confirm order), back calls the page's own close script and
        // then shows the confirm dialog through message 147 after 100 ms. Any other page uses the
        // base back handling.
        if ("确认订单".equals(wbView.getTitle())) {
            wbView.loadUrl("javascript:ecWap.orderSubmitComfirm.closeOrLeave()", true);
            handler.sendEmptyMessageDelayed(147, 100);
        } else {
            backPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Any click reloads currentUrl.
        loadUrl(currentUrl);
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // Scrolls the page to the top only when no activity dialog is showing.
        if (!mActivityDialogIsShow && wbView != null) {
            LogManager.getInstance().info("TeamBuyDetailActivity", "backToTop");
            wbView.scrollTo(0, 0);
        }
    }

    public final void shareTeamBuy() {
        ShareEntity cis = buildShareEntity();
        // Created once and reused on later shares.
        if (null == sharePopup) {
            sharePopup = new SharePosterDialog2(this, this::onShareDialogResult);
        }
        sharePopup.setFromActivity(true);
        // The pattern is filled with disPrdId and then skuCode. Locale.ROOT keeps the numbers from
        // being formatted for the device locale.
        cis.setProductUrl(String.format(Locale.ROOT, URLConstants.getProductAnchorUrl(), skuInfo.getDisPrdId(), skuCode));
        // Needs skuInfo to carry team-buy info and a price. The team-buy price is passed as its
        // string form.
        sharePopup.setData(skuInfo.getTeamBuyInfo().getTeamBuyPrice().toString(), skuInfo.obtainSkuPrice(), "", cis, skuInfo);
        sharePopup.showDialog();
    }

    private void onShareDialogResult(boolean confirm, DialogInterface dialog) {
        // When the poster dialog reports no confirmation and no dialog, the TeamBuyShareDialog
        // flow is started instead.
        if (!confirm && dialog == null) {
            initShareDialog();
        }
    }

    public final ShareEntity buildShareEntity() {
        ShareEntity cis = new ShareEntity();
        // With no SKU, the entity is returned without data.
        if (skuInfo == null) {
            return cis;
        }
        // Type 3. The image URL uses the "428_428_" size prefix, and the promotion words fill two
        // fields.
        cis.initData(3, skuInfo.getSbomName(), "",
                skuInfo.obtainPromWords(), BaseImageUtils.buildImageUrl(skuInfo.getPhotoPath(),
                        "428_428_", skuInfo.getPhotoName()),
                skuInfo.obtainPromWords(), sinaUrl);
        cis.setButtonName("邀请好友参团");
        cis.setShareActivityId(skuInfo.getSbomCode());
        return cis;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty grant results end the call before the request code is checked.
        if (PermissionUtils.handleEmptyResults(grantResults)) {
            return;
        }
        switch (requestCode) {
            case 0:
                PermissionUtils.showDeniedDialogIfNeeded(TeamBuyDetailActivity.this, permissions, grantResults, mActivityDialogOnDismissListener);
                break;
            // For 1001, a denial shows the denied dialog. If everything is granted, the share
            // dialog is rendered to a bitmap and saved, provided the helper exists.
            case 1001:
                if (PermissionUtils.isAnyPermissionDenied(grantResults)) {
                    PermissionUtils.showDeniedDialogIfNeeded(TeamBuyDetailActivity.this, permissions, grantResults, mActivityDialogOnDismissListener);
                } else {
                    if (null == teamShareHelper) {
                        return;
                    }
                    Bitmap shareBitmap = teamShareHelper.createDialogBitmap();
                    teamShareHelper.saveBitmap(shareBitmap, true, null);
                }
                break;
            default:
                LogManager.getInstance().info("TeamBuyDetailActivity", "not match request code");
                break;
        }
    }

    public static class ActivityHandler extends Handler {
        /**
         * Held weakly so pending delayed messages do not keep a finished activity alive. Messages
         * that arrive after it is collected are dropped.
         */
        public WeakReference<TeamBuyDetailActivity> activityRef;

        public ActivityHandler(TeamBuyDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            TeamBuyDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleShareMessage(msg);
            }
        }
    }

    public final void handleShareMessage(final Message msg) {
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            // 159 renders the share dialog bitmap and 149 hides unsupported share channels. Both
            // are posted by prepareShareView and skipped when no helper exists.
            case 159:
                if (teamShareHelper != null) {
                    teamShareHelper.createDialogBitmap();
                }
                break;
            case 149:
                if (teamShareHelper != null) {
                    teamShareHelper.hideUnsupportedShare();
                }
                break;
            // Posted by backPress 100 ms after the order page's close script runs.
            case 147:
                showOrderConfirmDialog();
                break;

            default:
                break;
        }
    }

    public final void returnToHome() {
        Intent intent = new Intent();
        // CLEAR_TOP brings the existing home activity forward and clears activities above it,
        // instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ComponentProductOut.navigateHomeWithIntent(this, intent);
        try {
            // Tab event 18 goes out after navigation. A ClassCastException is only logged, so
            // finish still runs.
            TabShowEventEntity tabShowEventEntity = new TabShowEventEntity(18);
            tabShowEventEntity.sendToTarget();
        } catch (ClassCastException classException) {
            LogManager.getInstance().error("TeamBuyDetailActivity", "Handler obj can not cast to Boolean");
        }
        finish();
    }
}
