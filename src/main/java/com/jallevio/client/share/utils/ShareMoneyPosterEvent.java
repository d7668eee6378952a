/*
 * Builds and shows a bottom-anchored dialog that presents a product share card (picture, prices,
 * coupon and gift tags, share text) and sends taps on its buttons to share channels. Callers pass
 * prices, a background URL, a ShareEntity and a SkuInfo through setShareData, then call
 * showDialog. showDialog inflates the layout when no dialog exists, wires each channel button
 * through CommonShareClickWrap, binds the content and shows the dialog. The Weixin button first
 * captures the card layout as a thumbnail and then fires its own click again to send a
 * mini-program share. Dismissal clears posterDialog and the cached bitmaps, so the next showDialog
 * builds fresh views.
 */
package com.jallevio.client.share.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.adapter.CustomJallevioDialog;
import com.jallevio.client.framework.bean.MiniProgramShareEntity;
import com.jallevio.client.framework.callback.ImageCallback;
import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.framework.glide.GlideUtils;
import com.jallevio.client.framework.qq.QQHelper;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.share.wx.Weixin;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.ActivityUtils;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.EmuiUtils;
import com.jallevio.client.framework.utils.StringUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ImageUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.share.R;

import java.util.HashMap;

/**
 * Also acts as the click listener for the two dismiss views; the channel buttons use the separate
 * listener fields declared near the end of the class.
 */
public class ShareMoneyPosterEvent implements View.OnClickListener {

    /**
     * Source of every URL, title and picture used by the channels; null makes most share paths
     * return early or skip building data.
     */
    private ShareEntity shareEntity;
    private SharePosterEvent sharePosterEvent;
    private Context context;
    /**
     * Created lazily in initShareContent and kept for the life of this object, across dialog
     * rebuilds.
     */
    private Weixin weixinApi;
    private String salePrice;
    private String originalPrice;
    private String backgroundUrl;
    private String prdImageUrl;
    /**
     * Channel code waiting to be re-clicked by performPendingClick; -1 means nothing is pending.
     * Only 1 is ever assigned in this class, by the Weixin button.
     */
    private int pendingClickType = -1;
    /**
     * Chooses the coupon-by-SBOM URL over the product URL in copyLink and the WeLink card, and is
     * passed on to QQHelper and SharePosterEvent.
     */
    private boolean useCouponUrl = false;
    /**
     * Read only when the views are built, so changing it after the dialog exists has no effect
     * until the dialog is rebuilt.
     */
    private boolean showSaveButton = true;
    private Dialog posterDialog;
    private SkuInfo skuInfo;
    /**
     * Filled asynchronously by loadPosterImage; while it is still null, shareToWeixin falls back
     * to sending a page instead of an image.
     */
    private Bitmap posterBitmap;
    /**
     * Snapshot of miniShareLayout taken on the first Weixin tap; it is both the trigger for the
     * two-step Weixin flow and the mini-program thumbnail.
     */
    private Bitmap miniProgramThumb;
    private RelativeLayout miniShareLayout;
    private ViewGroup teamShareLayout;
    private ImageView prdImage;
    private ImageView couponTag;
    private ImageView giftTag;
    private TextView salePriceView;
    private TextView originalPriceView;
    private TextView describeText;
    private LinearLayout describeLayout;
    private LinearLayout friendsLayout;
    private LinearLayout weixinLayout;
    private LinearLayout channelLayout;
    private LinearLayout saveLayout;
    private ImageView closeView;
    private RelativeLayout dismissLayout;
    private IActivityDialogShowChangeListener dialogShowChangeListener;
    /**
     * reportSource and reportExtra are passed unchanged as the last two arguments of every
     * ReportManager.b call in this class.
     */
    private String reportSource = "2";
    private String reportExtra = "3";
    /**
     * Set through setInActivityDialog; when true, the save button only notifies
     * dialogShowChangeListener instead of opening SharePosterEvent.
     */
    private boolean inActivityDialog = false;
    private LinearLayout sinaLayout;
    private LinearLayout qqLayout;
    private LinearLayout welinkLayout;
    private LinearLayout qzoneLayout;
    private LinearLayout copyUrlLayout;

    /**
     * 海报分享
     *
     * @param context                   Context
     * @param dialogShowChangeListener dialogShowChangeListener
     */
    public ShareMoneyPosterEvent(Context context, IActivityDialogShowChangeListener dialogShowChangeListener) {
        // Only stores the arguments; no views exist until showDialog runs. Several paths cast
        // context to Activity, so an Activity is expected here.
        this.context = context;
        this.dialogShowChangeListener = dialogShowChangeListener;
    }

    /**
     * Replays a tap on the layout that matches pendingClickType, which runs that layout's
     * registered listener again.
     */
    private void performPendingClick() {
        if (pendingClickType == -1) {
            return;
        }
        // Codes 1, 2, 3, 4, 6 and 7 map to Weixin, Sina, friends, copy URL, QQ and Qzone; 5 and
        // any other value fall to default and click nothing.
        switch (pendingClickType) {
            case 2:
                sinaLayout.callOnClick();
                break;
            case 1:
                weixinLayout.callOnClick();
                break;
            case 3:
                friendsLayout.callOnClick();
                break;
            case 4:
                copyUrlLayout.callOnClick();
                break;
            case 6:
                qqLayout.callOnClick();
                break;
            case 7:
                qzoneLayout.callOnClick();
                break;
            default:
                break;
        }
        // Reset happens only after the replayed click returns, so the replayed listener still sees
        // the pending code while it runs.
        pendingClickType = -1;
    }

    /**
     * Does nothing without shareEntity; otherwise picks the URL by useCouponUrl and hands it to
     * EmuiUtils.a with the context.
     */
    private void copyLink() {
        if (shareEntity == null) {
            return;
        }
        String url = useCouponUrl ? shareEntity.getShareCouponBySbomUrl() : shareEntity.getProductUrl();
        EmuiUtils.a(context, url);
    }

    private void dismissDialog() {
        if (posterDialog != null) {
            posterDialog.dismiss();
        }
    }

    /**
     * Fire-and-forget load of the share picture; a later tap can happen before the callback has
     * set posterBitmap.
     */
    private void loadPosterImage() {
        if (shareEntity == null || shareEntity.obtainPictureUrl() == null
                || TextUtils.isEmpty(shareEntity.obtainPictureUrl())) {
            return;
        }
        // The callback replaces posterBitmap with the result of ViewUtils.withWhiteBackground in
        // ARGB_8888; a dismissal that runs first does not stop this later assignment.
        ImageUtils.i(shareEntity.obtainPictureUrl(), false, new ImageCallback() {
            @Override
            public void onPostResult(Bitmap bitmap) {
                posterBitmap = ViewUtils.withWhiteBackground(bitmap, Bitmap.Config.ARGB_8888);
            }
        });
    }

    /**
     * Returns null when shareEntity, skuInfo or miniProgramThumb is missing, which the Weixin
     * listener logs instead of sending.
     */
    private MiniProgramShareEntity buildMiniProgramEntity() {
        if (shareEntity == null || skuInfo == null
                || miniProgramThumb == null) {
            return null;
        }
        String cid = shareEntity.getCid();
        String mid = shareEntity.getMid();
        int initType = shareEntity.getInitType();
        String shareActivityId = shareEntity.getShareActivityId();
        MiniProgramShareEntity miniProgramShare = new MiniProgramShareEntity();
        miniProgramShare.setWebpageUrl(shareEntity.getProductUrl());
        // Example: prdId P1, skuCode S1, cid C, mid M, initType 5, activity A gives
        // pages/goodsDetail/goodsDetail?prdId=P1&skuCode=S1&cid=C&wi=mid:M,fid:5_A,cid:C,wi:5;
        // with a null activity id the fid part is just fid:5. Values are concatenated without
        // encoding.
        String path = "pages/goodsDetail/goodsDetail?prdId=" + skuInfo.getDisPrdId() + "&skuCode="
                + skuInfo.getSbomCode() + "&cid=" + cid + "&wi=" + "mid:" + mid + ",fid:"
                + initType + (shareActivityId != null ? "_" + shareActivityId : "") + ",cid:" + cid
                + ",wi:" + initType;
        miniProgramShare.setPath(path);
        miniProgramShare.setTitle(skuInfo.getSbomName());
        miniProgramShare.setDescription(skuInfo.getSbomName());
        // The thumbnail is passed through BaseUtils.c0 with 120.0 before being set on the entity.
        miniProgramShare.setBmp(BaseUtils.c0(miniProgramThumb, 120.0));
        return miniProgramShare;
    }

    /**
     * Runs on every showDialog, so data set since the last call is re-bound into views that may be
     * reused.
     */
    private void initShareContent() {
        bindDescribe();
        bindPrices();
        bindPictureAndTags();
        loadPosterImage();
        // The Activity cast here requires context to be an Activity; the instance is created once
        // and reused.
        if (weixinApi == null) {
            weixinApi = new Weixin((Activity) context, AppIdsConstants.getChannelCode());
        }
    }

    /**
     * The background and product images load asynchronously. The tags are only ever made visible
     * here and never hidden again, so on a reused dialog a tag stays visible even if the new
     * SkuInfo has no coupon or gift data.
     */
    private void bindPictureAndTags() {
        if (!TextUtils.isEmpty(backgroundUrl)) {
            // A null bitmap keeps whatever background the layout already had.
            ImageUtils.i(backgroundUrl, false, new ImageCallback() {
                @Override
                public void onPostResult(Bitmap bitmap) {
                    if (bitmap != null) {
                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                        miniShareLayout.setBackground(drawable);
                    }

                }
            });
        }
        if (!TextUtils.isEmpty(prdImageUrl)) {
            GlideUtils.o(context, prdImageUrl, prdImage
                    , 0, false, false);
        }
        // Each tag is shown when BaseUtils.q0 returns false for the matching SkuInfo list.
        if (skuInfo != null) {
            if (!BaseUtils.q0(skuInfo.obtainCouponCodeData())) {
                couponTag.setVisibility(View.VISIBLE);
            }
            if (!BaseUtils.q0(skuInfo.getOptionalGifPrdList())) {
                giftTag.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The prices are shown as the common_cny_signal string followed by StringUtils.g of the price
     * text.
     */
    private void bindPrices() {
        // With no original price, the no-price string is shown even if salePrice is set, and
        // originalPriceView keeps its current visibility.
        if (TextUtils.isEmpty(originalPrice)) {
            salePriceView.setText(salePriceView.getContext().getString(R.string.prd_no_price));
        } else {
            String prdPriceStr = context.getString(R.string.common_cny_signal);
            // Example: original 199 and sale 199, or an empty sale price, show one price; original
            // 199 and sale 149 show 149 with a struck-through 199.
            if (originalPrice.equals(salePrice) || TextUtils.isEmpty(salePrice)) {
                originalPriceView.setVisibility(View.GONE);
                salePriceView.setText(prdPriceStr + StringUtils.g(originalPrice));
            } else {
                originalPriceView.setVisibility(View.VISIBLE);
                // Replaces the paint flags instead of adding to them, so any other flags on that
                // paint are cleared; anti-aliasing is set again explicitly.
                originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                        | Paint.ANTI_ALIAS_FLAG);
                originalPriceView.setText(prdPriceStr + StringUtils.g(originalPrice));
                salePriceView.setText(prdPriceStr + StringUtils.g(salePrice));
            }
        }
    }

    /**
     * The describe layout is only ever made visible, never hidden, so a reused dialog keeps it
     * visible even after the content becomes empty.
     */
    private void bindDescribe() {
        if (shareEntity != null && !TextUtils.isEmpty(shareEntity.getShareMoneyContent())) {
            describeLayout.setVisibility(View.VISIBLE);
            describeText.setText(shareEntity.getShareMoneyContent());
        }
    }

    /**
     * Must run before any bind method, because those write straight to the view fields it fills
     * without null checks.
     */
    private void initViews(View dialogLayout) {
        miniShareLayout = dialogLayout.findViewById(R.id.mini_share_layout);
        teamShareLayout = dialogLayout.findViewById(R.id.rl_team_share);
        prdImage = dialogLayout.findViewById(R.id.mini_prd_img);
        couponTag = dialogLayout.findViewById(R.id.mini_coupon_tag);
        giftTag = dialogLayout.findViewById(R.id.mini_gift_tag);
        salePriceView = dialogLayout.findViewById(R.id.mini_sale_price);
        originalPriceView = dialogLayout.findViewById(R.id.mini_original_price);
        describeLayout = dialogLayout.findViewById(R.id.describe_layout);
        describeText = dialogLayout.findViewById(R.id.describe_tv);
        // Caps the share text scaling at 1.3 of 12f, lower than the 2.0 factor used for the
        // channel labels.
        FontUtils.setTextSizeScaledWithMax(describeText, 12f, 1.3f);
        sinaLayout = dialogLayout.findViewById(R.id.view_share_sina);
        weixinLayout = dialogLayout.findViewById(R.id.view_share_weixin);
        friendsLayout = dialogLayout.findViewById(R.id.view_share_friends);
        copyUrlLayout = dialogLayout.findViewById(R.id.view_copy_url);
        qqLayout = dialogLayout.findViewById(R.id.view_share_qq);
        qzoneLayout = dialogLayout.findViewById(R.id.view_share_qzone);
        welinkLayout = dialogLayout.findViewById(R.id.view_share_welink);
        // WeLink starts hidden by the layout and is shown only when AppUtils.A(context) returns
        // true; hideUnsupportedOptions can hide it again.
        if (AppUtils.A(context)) {
            welinkLayout.setVisibility(View.VISIBLE);
        }
        channelLayout = dialogLayout.findViewById(R.id.smp_channel);
        saveLayout = dialogLayout.findViewById(R.id.view_share_save);
        // Every channel listener is wrapped in CommonShareClickWrap, so a callOnClick from
        // performPendingClick goes through the wrapper too.
        sinaLayout.setOnClickListener(new CommonShareClickWrap(sinaClickListener));
        friendsLayout.setOnClickListener(new CommonShareClickWrap(friendsClickListener));
        copyUrlLayout.setOnClickListener(new CommonShareClickWrap(copyUrlClickListener));
        weixinLayout.setOnClickListener(new CommonShareClickWrap(weixinClickListener));
        qqLayout.setOnClickListener(new CommonShareClickWrap(qqClickListener));
        qzoneLayout.setOnClickListener(new CommonShareClickWrap(qzoneClickListener));
        saveLayout.setOnClickListener(new CommonShareClickWrap(saveClickListener));
        welinkLayout.setOnClickListener(new CommonShareClickWrap(welinkClickListener));
        dismissLayout = dialogLayout.findViewById(R.id.rl_dialog_dismiss);
        closeView = dialogLayout.findViewById(R.id.share_close);
        // Both the background area and the close icon route to this object's onClick, which
        // dismisses the dialog.
        dismissLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);
        if (showSaveButton) {
            saveLayout.setVisibility(View.VISIBLE);
        } else {
            saveLayout.setVisibility(View.GONE);
        }
        initChannelTexts(dialogLayout);
        // Runs after the save-button visibility is set, so when BaseUtils.getSessionFlag() is true it hides
        // save regardless of showSaveButton.
        hideUnsupportedOptions();
    }

    /**
     * When BaseUtils.getSessionFlag() is true, five options are hidden, which leaves only Weixin,
     * friends and copy URL.
     */
    private void hideUnsupportedOptions() {
        if (BaseUtils.getSessionFlag()) {
            qqLayout.setVisibility(View.GONE);
            sinaLayout.setVisibility(View.GONE);
            saveLayout.setVisibility(View.GONE);
            qzoneLayout.setVisibility(View.GONE);
            welinkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the bitmap references only when they are not yet recycled; the next Weixin tap then
     * captures a new thumbnail.
     */
    private void recycleBitmaps() {
        if (posterBitmap != null && !posterBitmap.isRecycled()) {
            posterBitmap = null;
        }
        if (miniProgramThumb != null && !miniProgramThumb.isRecycled()) {
            miniProgramThumb = null;
        }
    }

    /**
     * The title gets a 20f base size with factor 2.0; the other labels go through adjustTextWidth
     * with 12f.
     */
    private void initChannelTexts(View dialogLayout) {
        TextView wxTv = dialogLayout.findViewById(R.id.spl_wx_tv);
        adjustTextWidth(wxTv);
        TextView titleTv = dialogLayout.findViewById(R.id.spl_title_tv);
        FontUtils.setTextSizeScaledWithMax(titleTv, 20f, 2.0f);
        TextView momentsTv = dialogLayout.findViewById(R.id.spl_moments_tv);
        adjustTextWidth(momentsTv);
        TextView qqTv = dialogLayout.findViewById(R.id.spl_qq_tv);
        adjustTextWidth(qqTv);
        TextView qzoneTv = dialogLayout.findViewById(R.id.spl_qzone_tv);
        adjustTextWidth(qzoneTv);
        TextView screenTv = dialogLayout.findViewById(R.id.spl_screen_tv);
        adjustTextWidth(screenTv);
        TextView sinaTv = dialogLayout.findViewById(R.id.spl_sina_tv);
        adjustTextWidth(sinaTv);
        TextView copyUrlTv = dialogLayout.findViewById(R.id.spl_copy_tv);
        adjustTextWidth(copyUrlTv);
        TextView poolTv = dialogLayout.findViewById(R.id.spl_share_tv);
        adjustTextWidth(poolTv);
        TextView welinkTv = dialogLayout.findViewById(R.id.spl_welink_tv);
        adjustTextWidth(welinkTv);
    }

    /**
     * Sets the text size scaled from 12f with factor 2.0, then resizes the width only when the
     * parent is a LinearLayout.
     */
    private void adjustTextWidth(TextView textView) {
        FontUtils.setTextSizeScaledWithMax(textView, 12f, 2.0f);
        if (textView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            // The width is derived from 50f through BaseUtils.q, then FontUtils.a with the same
            // 2.0f factor as the text size.
            layoutParams.width = FontUtils.a(BaseUtils.q(context, 50f), 2.0f);
            textView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置数据
     *
     * @param priceText           现价
     * @param originalPriceString 原价
     * @param bgUrl               背景图
     * @param initShareEntity     initShareEntity
     * @param info                info
     */
    public void setShareData(String priceText, String originalPriceString,
                             String bgUrl, ShareEntity initShareEntity, SkuInfo info) {
        // Only stores values; they reach the views on the next showDialog through
        // initShareContent.
        salePrice = priceText;
        originalPrice = originalPriceString;
        backgroundUrl = bgUrl;
        shareEntity = initShareEntity;
        skuInfo = info;
        // With a null entity, prdImageUrl keeps its earlier value, so a previous product image can
        // still load.
        if (shareEntity != null) {
            prdImageUrl = shareEntity.getPictureSinaUrl();
        }
    }

    /**
     * The Activity cast needs an Activity context; the dialog stays open when AppUtils.w(context)
     * returns false.
     */
    private void shareToQq() {
        if (AppUtils.w(context)) {
            QQHelper.b().g((Activity) context
                    , shareEntity, useCouponUrl);
            dismissDialog();
        }
    }

    /**
     * Same gate and Activity cast as shareToQq, but calls QQHelper's l method instead of g.
     */
    private void shareToQzone() {
        if (AppUtils.w(context)) {
            QQHelper.b().l((Activity) context
                    , shareEntity, useCouponUrl);
            dismissDialog();
        }
    }

    /**
     * 显示分享海报的dialog
     */
    public void showDialog() {
        // Without a context nothing is logged, inflated or shown.
        if (context == null) {
            return;
        }
        LogMaker.Companion.info("ShareMoneyPosterEvent", "showDialog");
        // The view tree and window setup are built only when no dialog exists; after a dismissal
        // onDismiss nulls posterDialog, so the next call inflates again.
        if (posterDialog == null) {
            LogMaker.Companion.info("ShareMoneyPosterEvent", "mPosterDialog == null");
            View dialogLayout = View.inflate(context, R.layout.sharemoney_poster_layout, null);
            initViews(dialogLayout);
            // initViews has already run on dialogLayout, so the fields are ready before the dialog
            // owns the layout.
            posterDialog = new CustomJallevioDialog(context, R.style.shareDialog);
            posterDialog.setContentView(dialogLayout);
            posterDialog.getWindow().setWindowAnimations(R.style.BuyParametesAnimation);
            posterDialog.getWindow().setGravity(Gravity.BOTTOM);
            posterDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // ShareUtils.l and ShareUtils.m get the new dialog, with teamShareLayout and -1 passed
            // to m.
            ShareUtils.l(posterDialog, context);
            ShareUtils.m(posterDialog, context, teamShareLayout, -1);
            // Extra horizontal padding on the describe area applies only when the framework app id
            // is 2.
            if (2 == JallevioFrameworkApplication.getInstance().getAppId()) {
                ViewUtils.addHorizontalPadding(describeLayout);
            }
            // Reports true to the listener on every show; onDismiss reports false, so the listener
            // sees matching open and close events.
            posterDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (dialogShowChangeListener != null) {
                        dialogShowChangeListener.mActivityDialogOnDismissListener(true, dialog);
                    }
                }
            });
        }
        // Runs on every call, even when the dialog is already showing, so new data is bound into
        // the visible views.
        initShareContent();
        // Calling again while visible re-binds content but does not show the dialog or run
        // ActivityUtils.d a second time.
        if (!posterDialog.isShowing()) {
            posterDialog.show();
            ActivityUtils.d(channelLayout);
        }
        // Set on every call, replacing the earlier listener with an equivalent one.
        posterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialogShowChangeListener != null) {
                    dialogShowChangeListener.mActivityDialogOnDismissListener(false, dialog);
                }
                LogMaker.Companion.error("ShareMoneyPosterEvent", "onDismiss");
                // Clearing the field makes the next showDialog build a new dialog instead of
                // reusing this one.
                posterDialog = null;
                recycleBitmaps();
            }
        });

    }

    /**
     * isWxTimeline chooses the target passed to Weixin; the friends button passes false and the
     * Weixin button passes true for initType 5.
     */
    private void shareToWeixin(boolean isWxTimeline) {
        if (shareEntity == null) {
            return;
        }
        // The page path stays empty because nothing is appended before toString.
        StringBuilder pagePath = new StringBuilder("");
        // When Weixin is not installed, nothing is sent and the dialog stays open.
        if (weixinApi.isInstallWXapp(context)) {
            // Until loadPosterImage has delivered, a page share is sent instead of the poster
            // image.
            if (posterBitmap == null) {
                weixinApi.sendPage(isWxTimeline, shareEntity, null, pagePath.toString());
            } else {
                weixinApi.sendMessToWx(posterBitmap, shareEntity, isWxTimeline, pagePath.toString());
            }
            dismissDialog();
        }
    }

    /**
     * Handles only the two dismiss views; the channel buttons have their own listeners.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_dialog_dismiss || i == R.id.share_close) {
            dismissDialog();
        }
    }

    /**
     * Two paths: initType 5 shares through shareToWeixin, and any other case sends a mini-program
     * card, which needs a captured thumbnail first.
     */
    private View.OnClickListener weixinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The 2 and 3 report-type arguments differ between this path and the mini-program path
            // below.
            if (shareEntity != null && shareEntity.getInitType() == 5) {
                shareToWeixin(true);
                ReportManager.b(context, shareEntity, skuInfo, "2",
                        "微信", reportSource, reportExtra);
                return;
            }
            // 缩略图未生成时，先截取分享卡片再重新触发点击
            if (miniProgramThumb == null) {
                // The code is set before the capture so that performPendingClick re-clicks this
                // same button, which now finds a thumbnail and builds the entity. The first pass
                // logs no report.
                pendingClickType = 1;
                miniProgramThumb = BaseUtils.L(miniShareLayout);
                performPendingClick();
                return;
            }
            // A null entity (missing shareEntity or skuInfo) is only logged, and the dialog stays
            // open.
            MiniProgramShareEntity entity = buildMiniProgramEntity();
            if (entity != null) {
                boolean sendFlag = WeiXinUtil.sendToMiniProgram(entity, context);
                ReportManager.b(context, shareEntity, skuInfo, "3",
                        "微信", reportSource, reportExtra);
                // The report is sent whatever the result; the dialog closes only when WeiXinUtil
                // reports a successful send.
                if (sendFlag) {
                    dismissDialog();
                }
            } else {
                LogMaker.Companion.info("ShareMoneyPosterEvent", "获取分享小程序到微信好友数据失败");
            }
        }
    };

    /**
     * Reports even when shareToWeixin returned early for a null entity or a missing Weixin app.
     */
    private View.OnClickListener friendsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            shareToWeixin(false);
            ReportManager.b(context, shareEntity, skuInfo, "2",
                    "朋友圈", reportSource, reportExtra);
        }
    };

    /**
     * Dismisses first, so posterDialog is already cleared before either branch runs.
     */
    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismissDialog();
            // Inside an activity dialog, the save button only tells the listener, with a null
            // dialog, that the poster closed.
            if (inActivityDialog) {
                if (dialogShowChangeListener != null) {
                    dialogShowChangeListener.mActivityDialogOnDismissListener(false, null);
                }
            } else {
                // One SharePosterEvent is reused, and it receives current data before each show.
                if (sharePosterEvent == null) {
                    sharePosterEvent = new SharePosterEvent(context);
                }
                sharePosterEvent.setShareData(salePrice, originalPrice, shareEntity, skuInfo);
                sharePosterEvent.setSbomUrlEnabled(useCouponUrl);
                sharePosterEvent.showShareDialog();
            }
        }
    };

    /**
     * Reports before routing; the dialog is dismissed even when the router returns no
     * IComponentShare.
     */
    private View.OnClickListener sinaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (shareEntity == null) {
                return;
            }
            // The share component reads the entity from the share key of this map.
            HashMap<String, Object> params = new HashMap<>();
            params.put("share", shareEntity);
            ReportManager.b(context, shareEntity, skuInfo, "2",
                    "微博", reportSource, reportExtra);
            IComponent component = VMRouter.navigation("/component_share/share");
            if (component instanceof IComponentShare) {
                ((IComponentShare) component).toSharePage(context, params);
            }
            dismissDialog();
        }
    };

    /**
     * Dismisses before building the intent, and reports only after the activity has started.
     */
    private View.OnClickListener welinkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (context == null || shareEntity == null) {
                return;
            }
            dismissDialog();
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Limits the send to one target package, with an extra that names the im share target.
            shareIntent.setPackage("com.huawei.works");
            shareIntent.putExtra("_welink_share_target", new String[]{"welink.im"});
            String shareUrl;
            if (useCouponUrl) {
                shareUrl = shareEntity.getShareCouponBySbomUrl();
            } else {
                shareUrl = shareEntity.getProductUrl();
            }
            // The card is the toString of BaseUtils.D called with title, content, the chosen URL
            // and the picture URL.
            shareIntent.putExtra("customCard", BaseUtils.D(shareEntity.getShareTitle(),
                    shareEntity.getShareContent(), shareUrl, shareEntity.getPictureSinaUrl()).toString());
            shareIntent.setType("text/plain");
            ActivitySkipUtils.startActivityNewTask(context, shareIntent);
            ReportManager.b(context, shareEntity, skuInfo, "2",
                    "WeLink", reportSource, reportExtra);
        }
    };

    /**
     * Reports before shareToQq, so the event is logged even when its gate blocks the share.
     */
    private View.OnClickListener qqClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ReportManager.b(context, shareEntity, skuInfo, "2",
                    "QQ", reportSource, reportExtra);
            shareToQq();
        }
    };

    /**
     * Same order as the QQ button: report first, then share through QQHelper.
     */
    private View.OnClickListener qzoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ReportManager.b(context, shareEntity, skuInfo, "2",
                    "QQ空间", reportSource, reportExtra);
            shareToQzone();
        }
    };

    /**
     * Reports and dismisses even when copyLink returned early for a null entity.
     */
    private View.OnClickListener copyUrlClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            copyLink();
            ReportManager.b(context, shareEntity, skuInfo, "2",
                    "复制链接", reportSource, reportExtra);
            dismissDialog();
        }
    };

    /**
     * setInActivityDialog
     *
     * @param isShow isShow
     */
    public void setInActivityDialog(boolean isShow) {
        // Read only when the save button is tapped, so it can change at any time before that.
        inActivityDialog = isShow;
    }
}
