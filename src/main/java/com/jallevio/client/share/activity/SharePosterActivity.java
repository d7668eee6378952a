/*
 * Shows a sheet of share targets for one ShareEntity read from the launching intent, and sends
 * each tap to a channel. onCreate styles the window, then initData builds shareEntity from one of
 * three extras and starts loading its picture into mLinkBmp in the background; after that initView
 * binds the buttons and wires their listeners. Each channel listener reports the event, hands
 * shareEntity to a helper and usually finishes. In lottery mode, QQ callbacks, the request-7002
 * result and Weixin taps go through lotteryShareFinish, which sets RESULT_OK on success and
 * finishes. onDestroy releases the Weixin helper and the cached bitmap.
 */
package com.jallevio.client.share.activity;

import com.jallevio.client.framework.constant.AppIdsConstants;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.jallevio.client.framework.base.TransparentActivity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.ShareEventListener;
import com.jallevio.client.framework.share.wx.Weixin;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.share.R;

import java.util.HashMap;

import org.json.JSONException;

import unnamed.BitmapResultCallback;
import unnamed.ImageUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils.AppUtils;
import unnamed.ShareEntityParser;
import com.jallevio.client.framework.qq.QQHelper;
import com.jallevio.client.share.dialog.SharePosterDialog;
import com.jallevio.client.share.utils.SharePosterUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.ViewUtils3;
import unnamed.ShareHelper;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils.EmuiUtils;
import unnamed.ShareUtil;

/**
 * share poster activity.
 */
public class SharePosterActivity extends TransparentActivity implements View.OnClickListener, ShareEventListener {
    private static final String TAG = "SharePosterActivity";
    /**
     * Map key under which the Weibo listener puts a report tag before passing the map to the share
     * component.
     */
    private static final String SHARE_TYPE = "shareType";

    private LinearLayout weiXinBtn;
    private LinearLayout sinaBtn;
    private LinearLayout vFriendsBtn;
    private LinearLayout qqBtn;
    private LinearLayout qZoneBtn;
    private LinearLayout vCopyUrlBtn;
    private LinearLayout vShareSaveBtn;
    private LinearLayout vWeLinkBtn;
    private Weixin wx;
    private ShareEntity shareEntity;
    private Context mContext;
    private ImageView mCloseImageView;
    private LinearLayout topDesLL;
    private TextView topDesTv;
    private TextView shareLotteryTipTV;
    private LinearLayout shareLotteryTipLl;
    /**
     * True only when the "share_lottery_flag" extra equals "true"; in that mode lotteryShareFinish
     * finishes the activity itself and returns false.
     */
    private boolean shareLotteryFlag;
    private String shareLotteryTip;
    /**
     * Filled in the background by getLinkShareBitmap; it can still be null when a Weixin button is
     * tapped, and then wXShareLink sends the page without an image.
     */
    private Bitmap mLinkBmp;
    /**
     * Created on the first poster tap and reused on later ones.
     */
    private SharePosterDialog sharePosterDialog;

    /**
     * Finishes only when the share was handed to Weixin and lotteryShareFinish returns true; if
     * that method returns false it has already finished. When Weixin is missing or shareEntity is
     * null, the sheet stays open.
     */
    private View.OnClickListener weixinShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ShareUtil.reportShareEvent(SharePosterActivity.this, shareEntity, "2", "\u5fae\u4fe1");
            // true selects a chat share; the friends listener passes false for the same path.
            if (wXShareLink(true)) {
                if (lotteryShareFinish(true)) {
                    finish();
                }
            }
        }
    };

    private View.OnClickListener sinaShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (shareEntity == null) {
                return;
            }
            // The keys "share", the optional SHARE_TYPE and "requestCode" form the arguments that
            // toSharePage receives.
            HashMap<String, Object> map = new HashMap<>();
            map.put("share", shareEntity);
            ShareUtil.reportShareEvent(SharePosterActivity.this, shareEntity, "2", "\u5fae\u535a");
            int flag = shareEntity.getSuccessClickReportBI();
            // Only a flag of exactly 1 adds the tag; for example, business ID "X" gives "get
            // sharesuccess_wb_X".
            if (flag == 1) {
                map.put(SHARE_TYPE, "get sharesuccess_wb_" + shareEntity.getBusinessID());

            }
            SharePosterUtils.reportInviteGift(SharePosterActivity.this, shareEntity, "\u5fae\u535a", "2");

            // 7002 matches the check in onActivityResult, which routes that result to
            // lotteryShareFinish.
            map.put("requestCode", 7002);
            IComponent component = VMRouter.navigation("/component_share/share");
            // If the router returns nothing that implements IComponentShare, no page opens and the
            // activity stays open.
            if (component instanceof IComponentShare) {
                ((IComponentShare) component).toSharePage(SharePosterActivity.this, map);
                SharePosterActivity.this.finish();
            }
        }
    };

    private View.OnClickListener friendsShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ShareUtil.reportShareEvent(SharePosterActivity.this, shareEntity, "2", "\u670b\u53cb\u5708");
            if (wXShareLink(false)) {
                if (lotteryShareFinish(true)) {
                    finish();
                }
            }
        }
    };

    private View.OnClickListener saveShareOrCopyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ShareUtil.reportShareEvent(SharePosterActivity.this, shareEntity, "2", "\u590d\u5236\u94fe\u63a5");
            copyLinks();
        }
    };

    private View.OnClickListener qqShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ShareUtil.reportShareEvent(SharePosterActivity.this, shareEntity, "2", "QQ");
            SharePosterUtils.reportInviteGift(SharePosterActivity.this, shareEntity, "QQ", "2");
            shareLink2QQ();
        }
    };

    private View.OnClickListener qzoneShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ShareUtil.reportShareEvent(SharePosterActivity.this, shareEntity, "2", "QQ\u7a7a\u95f4");
            SharePosterUtils.reportInviteGift(SharePosterActivity.this, shareEntity, "QQ\u7a7a\u95f4", "2");
            shareLink2QZone();
        }
    };

    private View.OnClickListener createPoster = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Hides the button sheet so only the dialog is visible; dismissing the dialog finishes
            // the activity through the listener in showDialogExtracted.
            findViewById(R.id.share_root_layout).setVisibility(View.INVISIBLE);
            showDialogExtracted();
        }
    };

    private View.OnClickListener weLinkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            weLinkShare();
        }
    };

    @Override
    public Intent getIntent() {
        // Every getIntent call, including the ones in initData, reads extras through a new
        // SafeIntent wrapper.
        return new SafeIntent(super.getIntent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.share_poster_activity_layout);
        // initData must run before initView, because show() and the lottery tip in initView read
        // shareEntity and shareLotteryTip.
        initDarkMode();
        initData();
        initView();
    }


    /**
     * Preload shared images
     */
    private void getLinkShareBitmap() {
        // Loads the picture only when shareEntity exists and its picture URL is non-empty;
        // otherwise mLinkBmp stays null.
        if (shareEntity == null) {
            return;
        }
        String url = shareEntity.obtainPictureUrl();
        if (!TextUtils.isEmpty(url)) {
            // The callback stores whatever bitmap it is given, so a failed load leaves or sets
            // mLinkBmp to null.
            ImageUtils.getBitmap(url, false, new BitmapResultCallback() {
                @Override
                public void onPostResult(Bitmap bmp) {
                    mLinkBmp = bmp;
                }
            });
        }
    }

    private void initDarkMode() {
        // isLight is true outside night mode, and then dark status-bar icons are requested so they
        // stay visible.
        boolean isLight = !ViewUtils3.isNightConfig(getResources().getConfiguration());

        // The same colour resource is used for the status bar and, below, the navigation bar.
        int colorId = com.jallevio.client.framework.R.color.color_c32;
        ViewUtils3.setWindowStatusBarColor(this, colorId);
        // 适配状态栏和虚拟导航栏
        ViewUtils3.setTranslucentStatusBar(this, true);
        ViewUtils3.setMiuiStatusBarDarkMode(getWindow(), isLight);
        ViewUtils3.setStatusBarDarkIcons(this, isLight);

        getWindow().setNavigationBarColor(getResources().getColor(colorId));
    }

    private void initData() {
        Intent intent = getIntent();
        String shareDetails = intent.getStringExtra("poster_share_data_new");
        String shareData = intent.getStringExtra("poster_share_data");
        shareLotteryTip = intent.getStringExtra("share_lottery_tip");
        shareLotteryFlag = "true".equals(intent.getStringExtra("share_lottery_flag"));
        // The sources take precedence in this order: the "poster_share_data_new" JSON, then
        // "poster_share_data", then the Serializable "share". If parsing fails, shareEntity stays
        // null and the listeners that check for null do nothing.
        if (shareDetails != null) {
//            json to obj
            Gson gson = new Gson();
            try {
                shareEntity = gson.fromJson(shareDetails, ShareEntity.class);
            } catch (JsonSyntaxException e) {
                LogManager.Logger.info(TAG, "JsonSyntaxException");
            }
        } else if (shareData != null) {
            try {
                shareEntity = ShareEntityParser.parseShareEntity(shareData);
                // Only the parser path calls changeNative(false) on the entity.
                shareEntity.changeNative(false);
            } catch (JSONException e) {
                LogManager.Logger.error(TAG, "JSONException");
            }
        } else {
            try {
                // Catching Exception also covers a ClassCastException when the extra is not a
                // ShareEntity.
                shareEntity = (ShareEntity) intent.getSerializableExtra("share");
            } catch (Exception e) {
                LogManager.Logger.info(TAG, "get intent data error");
            }
        }
        // Called even when no entity was found; the method returns early in that case.
        getLinkShareBitmap();
    }

    private void initListener() {
        // The close button and the empty area go to this activity's onClick, while each share
        // button gets its own listener wrapped in CommonShareClickWrap.
        mCloseImageView.setOnClickListener(this);
        weiXinBtn.setOnClickListener(new CommonShareClickWrap(weixinShareClickListener));
        sinaBtn.setOnClickListener(new CommonShareClickWrap(sinaShareClickListener));
        vFriendsBtn.setOnClickListener(new CommonShareClickWrap(friendsShareClickListener));
        qqBtn.setOnClickListener(new CommonShareClickWrap(qqShareClickListener));
        qZoneBtn.setOnClickListener(new CommonShareClickWrap(qzoneShareClickListener));
        vCopyUrlBtn.setOnClickListener(new CommonShareClickWrap(saveShareOrCopyListener));
        vShareSaveBtn.setOnClickListener(new CommonShareClickWrap(createPoster));
        vWeLinkBtn.setOnClickListener(new CommonShareClickWrap(weLinkClickListener));
        findViewById(R.id.empty_layout).setOnClickListener(this);
    }


    private void initView() {
        wx = new Weixin(this, AppIdsConstants.getChannelCode());
        weiXinBtn = findViewById(R.id.view_share_weixin);
        sinaBtn = findViewById(R.id.view_share_sina);
        vFriendsBtn = findViewById(R.id.view_share_friends);
        qqBtn = findViewById(R.id.view_share_qq);
        qZoneBtn = findViewById(R.id.view_share_qzone);
        vCopyUrlBtn = findViewById(R.id.view_copy_url);
        vShareSaveBtn = findViewById(R.id.view_share_save);
        mCloseImageView = findViewById(R.id.share_close);

        topDesLL = findViewById(R.id.describe_layout);
        topDesTv = findViewById(R.id.describe_tv);

        vWeLinkBtn = findViewById(R.id.view_share_welink);
        shareLotteryTipLl = findViewById(R.id.share_lottery_layout);
        shareLotteryTipTV = findViewById(R.id.share_lottery_tip);

        // The WeLink button appears only when that app is installed, and the session check below
        // can hide it again.
        if (AppUtils.isWeLinkInstalled(this)) {
            vWeLinkBtn.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(shareLotteryTip)) {
            shareLotteryTipTV.setText(shareLotteryTip);
            shareLotteryTipLl.setVisibility(View.VISIBLE);
        }
        initListener();
        show();
        // With the session flag set, five of the eight buttons are hidden, which leaves Weixin,
        // friends and copy link.
        if (BaseUtils.getSessionFlag()) {
            sinaBtn.setVisibility(View.GONE);
            qqBtn.setVisibility(View.GONE);
            qZoneBtn.setVisibility(View.GONE);
            vWeLinkBtn.setVisibility(View.GONE);
            vShareSaveBtn.setVisibility(View.GONE);
        }
    }

    /**
     * The copy path never calls lotteryShareFinish, so it sets no result even in lottery mode, and
     * it closes without animation.
     */
    private void copyLinks() {
        if (shareEntity == null) {
            return;
        }

        SharePosterUtils.reportInviteGift(this, shareEntity, "\u590d\u5236\u94fe\u63a5", "");
        EmuiUtils.copyToClipboard(this, shareEntity.getProductUrl());
        finishShareView();
    }

    private void shareLink2QQ() {
        // When QQ is unavailable, nothing happens and the sheet stays open. This activity is
        // passed as the listener, and it finishes right after the call, so onComplete, onError or
        // onCancel can arrive after finish().
        if (AppUtils.isQqAvailableSilent(mContext)) {
            QQHelper.getInstance().shareProduct(this, shareEntity, this);
            finish();
        }
    }

    /**
     * Same flow as shareLink2QQ, but it uses the poster-image share of QQHelper.
     */
    private void shareLink2QZone() {
        if (AppUtils.isQqAvailableSilent(mContext)) {
            QQHelper.getInstance().shareWithPosterImage(this, shareEntity, this);
            finish();
        }
    }

    /**
     * onComplete.
     */
    @Override
    public void onComplete() {
        // On success a toast is shown, and in lottery mode lotteryShareFinish(true) sets
        // RESULT_OK; the return value is ignored here.
        Resources resources = getResources();
        ToastUtils.getInstance().showToast(mContext, resources.getString(R.string.qq_share_success));
        lotteryShareFinish(true);
    }

    /**
     * onError.
     */
    @Override
    public void onError() {
        // Failure passes false, so no result is set; the activity finishes here only in lottery
        // mode.
        Resources resources = getResources();
        ToastUtils.getInstance().showToast(mContext, resources.getString(R.string.qq_share_failed));
        lotteryShareFinish(false);
    }

    /**
     * onCancel.
     */
    @Override
    public void onCancel() {
        // Handled like onError: a cancel toast, and no RESULT_OK.
        Resources resources = getResources();
        ToastUtils.getInstance().showToast(mContext, resources.getString(R.string.qq_share_cancel));
        lotteryShareFinish(false);
    }

    /**
     * webLink2weChat.
     */
    private boolean wXShareLink(boolean isSession) {
        if (shareEntity == null) {
            return false;
        }
        // The tagged URL is built before the install check, so it is built even when the method
        // returns false.
        StringBuilder webUrl = SharePosterUtils.buildSuccessClickTag(this, shareEntity, isSession);
        if (wx.isInstallWXapp(this)) {
            if (mLinkBmp == null) {
                //Called when the bitmap does not exist.
                wx.sendPage(isSession, shareEntity, null, webUrl.toString());
            } else {
                wx.sendMessToWx(mLinkBmp, shareEntity, isSession, webUrl.toString());
            }
            return true;
        }
        return false;
    }

    private void show() {
        if (shareEntity != null) {
            // The description row is made visible only for non-empty content; otherwise it keeps
            // its layout default.
            String content = shareEntity.getShareMoneyContent();
            if (!TextUtils.isEmpty(content)) {
                topDesLL.setVisibility(View.VISIBLE);
                topDesTv.setText(shareEntity.getShareMoneyContent());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // QQHelper gets every result first; any exception is logged so that the 7002 branch
            // below still runs.
            QQHelper.getInstance().handleActivityResult(requestCode, resultCode, data, this);
        } catch (Exception e) {
            LogManager.Logger.error(TAG, "onActivityResultData Exception");
        }
        if (requestCode == 7002) {
            LogManager.Logger.debug(TAG, "sina share lottery result");
            // For example, RESULT_OK in lottery mode sets RESULT_OK and finishes, while any other
            // code finishes without a result; outside lottery mode both branches do nothing.
            if (resultCode == Activity.RESULT_OK) {
                lotteryShareFinish(true);
            } else {
                lotteryShareFinish(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // wx is set to null after release so a second call does not release it again.
        if (wx != null) {
            wx.realese();
            wx = null;
        }
        recycleUseBitmap();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the empty area outside the sheet closes it just as the close button does.
        if (id == R.id.share_close || id == R.id.empty_layout) {
            // close share page
            finishShareView();
        } else {
            LogManager.Logger.debug(TAG, "onClick else");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        finishShareView();
    }

    @Override
    public void onResume() {
        // An exception from super.onResume is logged and swallowed, so the activity keeps running.
        try {
            super.onResume();
        } catch (Exception e) {
            LogManager.Logger.debug(TAG, "onResume fail");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Returns at once when every permission was granted; only request code 0 can show the
        // denied dialog.
        if (!PermissionUtils.isAnyPermissionDenied(grantResults)) {
            return;
        }
        if (requestCode == 0) {
            PermissionUtils.showDeniedDialogIfNeeded(this, permissions, grantResults, mActivityDialogOnDismissListener);
        }
    }

    private void finishShareView() {
        finish();
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }

    private void recycleUseBitmap() {
        // The field is cleared only when recycleBitmap reports true, otherwise the reference is
        // kept.
        if (SharePosterUtils.recycleBitmap(mLinkBmp)) {
            mLinkBmp = null;
        }
    }

    private void showDialogExtracted() {
        // Whenever this dialog is dismissed, its listener finishes the activity with no animation.
        if (sharePosterDialog == null) {
            sharePosterDialog = new SharePosterDialog(mContext, new IActivityDialogShowChangeListener() {
                @Override
                public void mActivityDialogOnDismissListener(boolean enableChange, DialogInterface dialog) {
                    finishShareView();
                }
            });
        }
        // The entity is set again on each show, so the dialog always gets the current value, even
        // null.
        sharePosterDialog.setShareEntity(shareEntity);
        sharePosterDialog.show();
    }

    private void weLinkShare() {
        if (shareEntity == null) {
            return;
        }
        // An explicit package target, a share-target extra and a "customCard" JSON built from the
        // title, content, product URL and Sina picture URL describe the share; the MIME type is
        // plain text.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setPackage("com.huawei.works");
        intent.putExtra("_welink_share_target", new String[]{"welink.im"});
        String shareUrl = shareEntity.getProductUrl();
        //Transmit data in a customCard field.
        intent.putExtra("customCard", BaseUtils.buildShareJson(shareEntity.getShareTitle(), shareEntity.getShareContent(), shareUrl, shareEntity.getPictureSinaUrl()).toString());
        intent.setType("text/plain");
        // Started as a new task, then the activity finishes without passing through
        // lotteryShareFinish.
        ActivitySkipUtils.startActivityNewTask(SharePosterActivity.this, intent);
        finish();
    }

    /**
     * The return value tells callers whether they still have to finish. False means the lottery
     * path has already finished, and true means nothing was done. For example, with the flag off
     * the Weixin listener gets true and calls finish itself, while the QQ callbacks ignore the
     * value and leave the activity as it is.
     */
    private boolean lotteryShareFinish(boolean result) {
        if (shareLotteryFlag) {
            if (result) {
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
            return false;
        }
        return true;
    }
}
