/*
 * Shows a share sheet of channel buttons for one ShareEntity, parsed in onCreate from one of two
 * intent extras. initData must run before initView, because updateProductWord writes mPageType
 * into the entity before the button listeners report with it. Most channel listeners report the
 * click, hand shareEntity to a channel helper, then finish the activity. A bitmap for WeChat
 * messages loads asynchronously into mLinkBmp and is recycled in onDestroy. The save button
 * instead hides the sheet and shows a reused SharePosterNewDialog, whose dismissal finishes the
 * activity.
 */
package com.jallevio.client.share.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.logmaker.LogMaker;
import com.didi.drouter.annotation.Router;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.base.TransparentActivity;
import com.jallevio.client.framework.callback.ImageCallback;
import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.framework.parses.ShareParse;
import com.jallevio.client.framework.qq.QQHelper;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.Weixin;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.EmuiUtils;
import com.jallevio.client.framework.utils2.ImageUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.share.R;
import com.jallevio.client.share.dialog.SharePosterNewDialog;
import com.jallevio.client.share.utils.ReportManager;
import com.jallevio.client.share.utils.SharePosterUtils;
import com.jallevio.client.share.utils.ShareUtils;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;

/**
 * 新版分享－生成海报
 */
@Router(path = "/share/posternew")
public class SharePosterNewActivity extends TransparentActivity implements View.OnClickListener {
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Nothing is shown when every permission was granted, or when the request code is anything
        // but 0.
        if (!PermissionUtils.isAnyPermissionDenied(grantResults)) {
            return;
        }
        if (requestCode != 0) {
            return;
        }
        // Uses mActivityDialogOnDismissListener inherited from TransparentActivity.
        PermissionUtils.showDeniedDialogIfNeeded(this, permissions, grantResults, this.mActivityDialogOnDismissListener);
    }

    private static final String TAG = "SharePosterNewActivity";

    /**
     * weixin
     */
    private Weixin weixin;

    /**
     * 关闭图标
     */
    private ImageView mCloseImageView;

    /**
     * 微信图标
     */
    private LinearLayout vWeixinBtn;

    /**
     * 微博图标
     */
    private LinearLayout vSinaBtn;

    /**
     * 复制链接
     */
    private LinearLayout vCopyUrlBtn;

    /**
     * 生成海报
     */
    private LinearLayout vShareSaveBtn;

    /**
     * 朋友圈
     */
    private LinearLayout vFriendsBtn;

    /**
     * QQ
     */
    private LinearLayout vQQBtn;

    /**
     * qq空间
     */
    private LinearLayout vQZoneBtn;

    private LinearLayout vWeLinkBtn;

    /**
     * 链接bitmap
     */
    private Bitmap mLinkBmp;
    private Context mContext;

    /**
     * shareEntity
     */
    private ShareEntity shareEntity;

    /**
     * mSkuInfo
     */
    private SkuInfo mSkuInfo;

    private LinearLayout topDesLayout;

    private TextView topDesTv;

    private String webShareType;

    private SharePosterNewDialog sharePosterDialog;

    /**
     * Stays 5 when data comes from poster_share_data_new and becomes 6 when it comes from
     * poster_share_data; updateProductWord stores it in the entity as the string "5" or "6".
     */
    private int mPageType = 5;

    private LinearLayout shareParent;
    private ScrollView contentScrollView;

    /**
     * weixin点击监听
     */
    private View.OnClickListener weixinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null == shareEntity) {
                return;
            }
            ReportManager.reportProductShareMoney(SharePosterNewActivity.this,
                shareEntity, mSkuInfo, "2", "\u5fae\u4fe1",
                shareEntity.obtainShareType(), shareEntity.getPageType());
            // true sends to a chat, false to moments; the activity stays open when the app is
            // missing.
            wXShareLink(true);
        }
    };

    /**
     * 新浪微博点击监听
     */
    private View.OnClickListener sinaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null == shareEntity) {
                return;
            }
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("share", shareEntity);
            // With the flag at 1 and a business ID of 123, shareType becomes "get
            // sharesuccess_wb_123".
            if (1 == shareEntity.getSuccessClickReportBI()) {
                hashMap.put("shareType", "get sharesuccess_wb_" + shareEntity.getBusinessID());
            }

            ReportManager.reportProductShareMoney(SharePosterNewActivity.this,
                shareEntity, mSkuInfo, "2", "\u5fae\u535a",
                shareEntity.obtainShareType(), shareEntity.getPageType());
            hashMap.put("requestCode", 7002);

            IComponent shareComponent = VMRouter.navigation("/component_share/share");
            // The activity finishes only when the route resolves to an IComponentShare; otherwise
            // the sheet stays open.
            if (shareComponent instanceof IComponentShare) {
                IComponentShare componentShare = (IComponentShare) shareComponent;
                componentShare.toSharePage(SharePosterNewActivity.this, hashMap);
                finish();
            }
        }
    };

    /**
     * 朋友圈点击监听
     */
    private View.OnClickListener friendsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null == shareEntity) {
                return;
            }
            ReportManager.reportProductShareMoney(SharePosterNewActivity.this,
                shareEntity, mSkuInfo, "2", "\u670b\u53cb\u5708",
                shareEntity.obtainShareType(), shareEntity.getPageType());
            wXShareLink(false);
        }
    };

    /**
     * 复制链接的监听
     */
    private View.OnClickListener saveOrCopyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null == shareEntity) {
                return;
            }
            ReportManager.reportProductShareMoney(SharePosterNewActivity.this,
                shareEntity, mSkuInfo, "2", "\u590d\u5236\u94fe\u63a5",
                shareEntity.obtainShareType(), shareEntity.getPageType());
            copyLinks();
        }
    };

    /**
     * QQ点击监听
     */
    private View.OnClickListener qqClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null == shareEntity) {
                return;
            }
            ReportManager.reportProductShareMoney(SharePosterNewActivity.this,
                shareEntity, mSkuInfo, "2", "QQ",
                shareEntity.obtainShareType(), shareEntity.getPageType());
            shareLink2QQ();
        }
    };

    /**
     * QQ空间点击监听
     */
    private View.OnClickListener qzoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null == shareEntity) {
                return;
            }
            ReportManager.reportProductShareMoney(SharePosterNewActivity.this,
                shareEntity, mSkuInfo, "2", "QQ\u7a7a\u95f4",
                shareEntity.obtainShareType(), shareEntity.getPageType());
            shareLink2QZone();
        }
    };

    /**
     * 创建海报点击监听
     */
    private View.OnClickListener createPoster = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // INVISIBLE hides the sheet while keeping its layout, so only the dialog is seen.
            findViewById(R.id.share_root_layout).setVisibility(View.INVISIBLE);
            // The dialog is created on the first click and reused after that, with its data
            // refreshed each time.
            if (sharePosterDialog == null) {
                sharePosterDialog = new SharePosterNewDialog(mContext, new IActivityDialogShowChangeListener() {
                    @Override
                    public void mActivityDialogOnDismissListener(boolean callBackMsg, DialogInterface dialog) {
                        // Dismissing the poster dialog ends the whole activity without a
                        // transition animation.
                        finish();
                        overridePendingTransition(0, 0);
                    }
                });
            }
            sharePosterDialog.setShareData(shareEntity, mPageType);
            sharePosterDialog.show();
        }
    };
    private View.OnClickListener weLinkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            weLinkShare();
        }
    };

    static {
        // Fills ajc$tjp_0 and ajc$tjp_1 before any instance exists, since onCreate and onDestroy
        // pass them to PageMonitorAspect.
        ajc$preClinit();
    }

    @Override
    public Intent getIntent() {
        // Each call wraps the current intent in a new SafeIntent, so all extras in initData are
        // read through the wrapper.
        return new SafeIntent(super.getIntent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint joinPointMakeJP = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        // The page monitor hook runs before super.onCreate, ahead of any view or data setup.
        PageMonitorAspect.aspectOf().beforeBaseBlankActivityOnCreate(joinPointMakeJP);
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.share_poster_new_activity_layout);
        initSDK();
        initDarkMode();
        // initData comes before initView because updateProductWord and show read shareEntity,
        // which is null until parsed.
        initData();
        initView();
    }

    private void initDarkMode() {
        getWindow().setNavigationBarColor(getResources().getColor(com.jallevio.client.framework.R.color.color_c32));
        boolean isDarkMode = ViewUtils.isNightConfig(getResources().getConfiguration());

        ViewUtils.setStatusBarColor(this, com.jallevio.client.framework.R.color.color_c32);
        ViewUtils.setActivityStatusBarTranslucent(this, true);
        // Status bar icons are set dark in light mode and light in dark mode.
        ViewUtils.setLightStatusBar(getWindow(), !isDarkMode);
        ViewUtils.setActivityLightStatusBar(this, !isDarkMode);
    }

    /**
     * init sdk
     */
    private void initSDK() {
        // 微信初始化
        weixin = new Weixin(SharePosterNewActivity.this, AppIdsConstants.getChannelCode());
        // qq初始化
        QQHelper.getInstance().initTencent(getApplicationContext());
    }

    /**
     * 组件数据
     */
    private void initView() {
        vWeixinBtn = findViewById(R.id.view_share_weixin);
        contentScrollView = findViewById(R.id.content_ScrollView);
        vSinaBtn = findViewById(R.id.view_share_sina);
        vFriendsBtn = findViewById(R.id.view_share_friends);
        vQQBtn = findViewById(R.id.view_share_qq);
        vQZoneBtn = findViewById(R.id.view_share_qzone);
        vCopyUrlBtn = findViewById(R.id.view_copy_url);
        vShareSaveBtn = findViewById(R.id.view_share_save);
        vWeLinkBtn = findViewById(R.id.view_share_welink);

        // The vWeLinkBtn button is made visible only when the app is installed.
        if (AppUtils.isWeLinkInstalled(this)) {
            vWeLinkBtn.setVisibility(View.VISIBLE);
        }
        shareParent = findViewById(R.id.share_channel);
        ShareUtils.adjustShareChannelLayout(this, shareParent);
        topDesLayout = findViewById(R.id.describe_layout);
        topDesTv = findViewById(R.id.describe_tv);
        mCloseImageView = findViewById(R.id.close_poster);
        updateProductWord();
        initListener();
        show();
        // When the session flag is set, only the WeChat, moments and copy-link buttons stay
        // visible. Their listeners were already attached above.
        if (BaseUtils.getSessionFlag()) {
            vSinaBtn.setVisibility(View.GONE);
            vQQBtn.setVisibility(View.GONE);
            vQZoneBtn.setVisibility(View.GONE);
            vWeLinkBtn.setVisibility(View.GONE);
            vShareSaveBtn.setVisibility(View.GONE);
        }
    }

    private void show() {
        // The description row is shown only when the share money text is non-empty.
        if (shareEntity != null && !TextUtils.isEmpty(shareEntity.getShareMoneyContent())) {
            topDesLayout.setVisibility(View.VISIBLE);
            topDesTv.setText(shareEntity.getShareMoneyContent());
        }
    }

    /**
     * initListener
     */
    private void initListener() {
        mCloseImageView.setOnClickListener(this);
        vWeixinBtn.setOnClickListener(weixinClickListener);
        vSinaBtn.setOnClickListener(sinaClickListener);
        vFriendsBtn.setOnClickListener(friendsClickListener);
        vQQBtn.setOnClickListener(qqClickListener);
        vQZoneBtn.setOnClickListener(qzoneClickListener);
        vCopyUrlBtn.setOnClickListener(saveOrCopyListener);
        vShareSaveBtn.setOnClickListener(createPoster);
        vWeLinkBtn.setOnClickListener(weLinkClickListener);
        findViewById(R.id.empty_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the close icon and the empty area around the sheet close the page, with
        // overridePendingTransition(0, 0) removing the exit animation.
        if (id == R.id.close_poster || id == R.id.empty_layout) {
            LogMaker.Companion.info(TAG, "finish");
            finish();
            overridePendingTransition(0, 0);
        } else {
            LogMaker.Companion.info(TAG, "onClick else");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // Scrolling to the top is skipped while an activity dialog is showing.
        if (mActivityDialogIsShow) {
            return;
        }
        if (null != contentScrollView) {
            contentScrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the page directly with no exit animation, without calling super.
        LogMaker.Companion.info(TAG, "onBackPressed1");
        finish();
        overridePendingTransition(0, 0);
    }

    private void getLinkShareBitmap() {
        if (shareEntity == null) {
            LogMaker.Companion.info(TAG, "shareEntity == null");
            return;
        }
        if (shareEntity.obtainPictureUrl() != null && !TextUtils.isEmpty(shareEntity.obtainPictureUrl())) {
            // The bitmap arrives through a callback; until then mLinkBmp stays null and
            // wXShareLink sends a page share without an image.
            ImageUtils.getBitmap(shareEntity.obtainPictureUrl(), false, new ImageCallback() {
                @Override
                public void onPostResult(Bitmap bitmap) {
                    mLinkBmp = bitmap;
                }
            });
        }
    }

    /**
     * copyLinks
     */
    private void copyLinks() {
        if (shareEntity == null) {
            return;
        }
        // The product URL is copied to the clipboard and the sheet is closed.
        EmuiUtils.copyToClipboard(SharePosterNewActivity.this, shareEntity
            .getProductUrl());
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to QQHelper with the flag false. Any exception is logged and swallowed so a
        // failed QQ callback cannot crash the activity.
        try {
            QQHelper.getInstance().handleActivityResultWithFlag(requestCode, resultCode, data, false);
        } catch (Exception e) {
            LogMaker.Companion.error(TAG, "onActivityResult Exception");
        }
    }

    @Override
    public void onResume() {
        // An exception from super.onResume is logged instead of ending the activity.
        try {
            super.onResume();
        } catch (Exception e) {
            LogMaker.Companion.info(TAG, "onResume fail");
        }
    }

    /**
     * 分享到微信好友或朋友圈
     *
     * @param isWeixin true为朋友，false为朋友圈
     */
    private boolean wXShareLink(boolean isWeixin) {
        // Returns false, leaving the activity open, when there is no entity or WeChat is not
        // installed; returns true only after sending and finishing.
        if (shareEntity == null) {
            return false;
        }

        StringBuilder wxInformation = SharePosterUtils.buildSuccessClickTag(SharePosterNewActivity.this, shareEntity, isWeixin);

        if (weixin.isInstallWXapp(SharePosterNewActivity.this)) {
            // Falls back to a page share with no bitmap while the preload has not finished or
            // produced nothing.
            if (mLinkBmp == null) {
                weixin.sendPage(isWeixin, shareEntity, null, wxInformation
                    .toString());
            } else {
                weixin.sendMessToWx(mLinkBmp, shareEntity, isWeixin,
                    wxInformation.toString());
            }
        } else {
            return false;
        }
        finish();
        return true;
    }

    /**
     * shareLink2QQ
     */
    private void shareLink2QQ() {
        // Returns silently, keeping the sheet open, when QQ is unavailable or there is no data.
        if (!AppUtils.isQqAvailableSilent(mContext) || shareEntity == null) {
            return;
        }
        QQHelper.getInstance().shareProduct(SharePosterNewActivity.this, shareEntity, null);
        finish();
    }

    /**
     * shareLink2QZone
     */
    private void shareLink2QZone() {
        // Same QQ availability guard as shareLink2QQ, but this path uses shareWithFallbackImage.
        if (!AppUtils.isQqAvailableSilent(mContext) || shareEntity == null) {
            return;
        }
        QQHelper.getInstance().shareWithFallbackImage(SharePosterNewActivity.this, shareEntity);
        finish();
    }

    /**
     * initData
     */
    private void initData() {
        Intent intent = getIntent();
        String data = intent.getStringExtra("poster_share_data_new");
        String webData = intent.getStringExtra("poster_share_data");
        // poster_share_data_new wins when both extras are present. A parse failure leaves
        // shareEntity null, so every listener that checks it returns early.
        if (null != data) {
            try {
                shareEntity = ShareParse.parseShareEntity(data);
            } catch (JsonSyntaxException | JSONException e) {
                LogMaker.Companion.warn(TAG, "JsonSyntaxException");
            }
        } else if (null != webData) {
            try {
                shareEntity = new Gson().fromJson(webData, ShareEntity.class);
                // Set only after Gson succeeds, so a parse failure keeps the default page type 5.
                mPageType = 6;
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.warn(TAG, "JsonSyntaxException");
            }
        } else {
            LogMaker.Companion.info(TAG, "initData else");
        }
        // Runs even when parsing failed; it logs and returns when shareEntity is null.
        getLinkShareBitmap();

        if (null != shareEntity) {
            webShareType = shareEntity.getWebShareType();
        }
    }

    /**
     * 更新页面类型和商品sku信息
     */
    private void updateProductWord() {
        if (shareEntity == null) {
            return;
        }
        // Must run before any click report, since the listeners pass shareEntity.getPageType() to
        // ReportManager.
        shareEntity.setPageType(mPageType + "");
        mSkuInfo = new SkuInfo();
        mSkuInfo.setSbomCode(shareEntity.getProductSkuCode());
        mSkuInfo.setSbomName(shareEntity.getProductSkuName());
    }

    @Override
    public void onDestroy() {
        JoinPoint joinPointMakeJP = Factory.makeJP(ajc$tjp_1, this, this);
        // The monitor hook runs before super.onDestroy and before the share helpers are released.
        PageMonitorAspect.aspectOf().beforeBaseBlankActivityOnDestroy(joinPointMakeJP);
        super.onDestroy();
        if (null != weixin) {
            weixin.realese();
            weixin = null;
        }
        recycleUseBitmap();
    }

    /**
     * recycleUseBitmap
     */
    private void recycleUseBitmap() {
        // The reference is cleared only when recycleBitmap reports it recycled the bitmap.
        if (SharePosterUtils.recycleBitmap(mLinkBmp)) {
            mLinkBmp = null;
        }
    }

    private void weLinkShare() {
        if (null == shareEntity) {
            return;
        }
        // Targets one package with ACTION_SEND and a text/plain type. The card JSON built from
        // title, content, URL and picture URL goes in the customCard extra.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setPackage("com.huawei.works");
        intent.putExtra("_welink_share_target", new String[] {"welink.im"});
        String productUrl = shareEntity.getProductUrl();
        // WeLink分享的日志
        LogMaker.Companion.info(TAG, "weLinkShare1");
        String content = BaseUtils.buildShareJson(shareEntity.getShareTitle(), shareEntity.getShareContent(),
            productUrl, shareEntity.getPictureSinaUrl()).toString();
        intent.putExtra("customCard", content);
        intent.setType("text/plain");
        // The activity finishes after the start attempt whatever its result.
        ActivitySkipUtils.startActivitySafely(SharePosterNewActivity.this, intent, null);
        finish();
    }
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    /**
     * Builds the static join-point descriptions for onCreate and onDestroy that those methods pass
     * to PageMonitorAspect.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SharePosterNewActivity.java", SharePosterNewActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.share.activity.SharePosterNewActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 137);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.share.activity.SharePosterNewActivity", "", "", "", "void"), 486);
    }
}
