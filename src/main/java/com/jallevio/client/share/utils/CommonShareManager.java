/*
 * Builds and runs a share dialog from a JSON ShareData payload. show checks the input,
 * showShareFromJson parses it into shareData and shareEntity, and showShareDialog inflates the
 * layout, hides channels the payload or device can't serve, starts image loads and shows the
 * dialog. Each channel tap goes through a CommonShareClickWrap, reports an event code with
 * ReportManager, and stamps a per-channel number into the product URL before handing off to the
 * WeChat, QQ, Weibo, WeLink or clipboard helpers. For the WeChat mini-program share, Glide loads
 * fill a card view, loadPosterBitmap captures it, and the main-thread handler polls posterLoaded
 * before sending. Poster taps close the dialog and hand off to one of four poster event objects
 * chosen by poster type; release(true) tears those down while release(false) keeps them.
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
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.logmaker.LogMaker;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.GlideApp;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.adapter.CustomJallevioDialog;
import com.jallevio.client.framework.bean.MiniProgramShareEntity;
import com.jallevio.client.framework.callback.ImageCallback;
import com.jallevio.client.framework.qq.QQHelper;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.sina.SinaHelper;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.ActivityUtils;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils.EmuiUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ImageUtils;
import com.jallevio.client.framework.utils2.JsUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.base.HorizonScrollView;
import com.jallevio.client.framework.view.base.JallevioDialogHelper;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.share.R;
import com.jallevio.client.share.bean.ShareData;
import com.jallevio.client.share.bean.WechatMpPicData;

import java.util.HashMap;

/**
 * showShareDialog overwrites the views, context and data fields on each call, so an instance only
 * tracks the latest dialog, and the listeners read these fields and depend on that method having
 * run.
 */
public class CommonShareManager {
    private static final String TAG = "CommonShareManager";
    /**
     * Built from shareData by ShareEntityUtils in showShareFromJson; buildProductUrl rewrites its
     * product URL before each channel share, so it holds the URL tagged for the last channel used.
     */
    public ShareEntity shareEntity;
    public Dialog dialog;
    public RelativeLayout shareContainer;
    public LinearLayout qqLayout;
    public LinearLayout weixinLayout;
    public LinearLayout momentsLayout;
    public LinearLayout copyUrlLayout;
    public LinearLayout sinaLayout;
    public LinearLayout qzoneLayout;
    public LinearLayout welinkLayout;
    public LinearLayout saveLayout;
    public ImageView closeImage;
    public RelativeLayout dismissLayout;

    /**
     * Parsed payload; its link and poster settings decide which channels show and which poster
     * type opens.
     */
    public ShareData shareData;
    /**
     * Snapshot of the mini-program card taken by loadPosterBitmap; shareMiniProgram compresses it
     * into the mini-program thumbnail.
     */
    public Bitmap posterBitmap;
    public Context context;
    public CommonSharePosterEvent posterEvent;
    /**
     * Copied from the payload in hideUnavailableChannels; canShareWxMini reads this field rather
     * than the payload, so it must be set before any WeChat check.
     */
    public String linkShareTo;
    public LinearLayout channelLayout;
    /**
     * Set true whenever a loadImageInto request completes; waitForPosterThenShare polls it.
     */
    public boolean posterLoaded = false;
    /**
     * Link-share picture from loadSharePicture, flattened onto white; while the async fetch hasn't
     * returned it stays null and the WeChat shares send a page without it.
     */
    public Bitmap shareBitmap;
    /**
     * Number of 300 ms waits already spent on the current WeChat tap; waitForPosterThenShare caps
     * it at 4 and resets it to 0.
     */
    public int retryCount = 0;
    /**
     * Bound to the main looper so the retried call touches views on the UI thread; only message 1
     * is handled, and the dialog's dismiss listener clears the queue.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                waitForPosterThenShare();
            }
        }
    };
    public CommonTeamShareEvent teamShareEvent;
    public CommonShareActivityPosterEvent activityPosterEvent;
    public RelativeLayout miniShareLayout;
    public ImageView miniPrdImage;
    public LinearLayout iconTipsLayout;
    public RelativeLayout teamLayout;
    public TextView numTipsText;
    public TextView keyInfoText;
    public TextView salePriceText;
    public TextView saleFlagText;
    public TextView originPriceText;
    public TextView buttonText;
    public RelativeLayout miniContainer;
    public ImageView miniShareImage;
    public TextView describeText;
    public LinearLayout secondLineLayout;
    public HorizonScrollView firstLineScroll;
    public LinearLayout copyUrlFirstLine;
    public LinearLayout posterFirstLine;
    /**
     * Starts at 5 for the QQ, Qzone, Weibo, Moments and WeChat buttons; hideUnavailableChannels
     * subtracts one per hidden button and updateChannelVisibility adds one when WeLink shows.
     * Example: linkShareTo "101,102" with full data hides Weibo, Qzone and QQ, leaving 2, so copy
     * and poster fold into the first row.
     */
    public int shareItemCount = 5;
    public CommonMultipleShareEvent multipleShareEvent;

    /**
     * 是否为未知的海报类型
     *
     * @param posterMethodType 海报类型
     * @return 是否为未知类型
     */
    public static boolean isUnknownPosterType(String posterMethodType) {
        // Only the three codes showPosterDialog dispatches on count as known, so null, "" or "4"
        // return true and updateChannelVisibility hides the poster button.
        return TextUtils.isEmpty(posterMethodType) || (!posterMethodType.equals("1") && !posterMethodType.equals("2") && !posterMethodType.equals("3"));
    }

    /**
     * Fetches asynchronously; a null payload or empty picture URL leaves shareBitmap as it was.
     */
    public final void loadSharePicture(ShareData shareData) {
        if (shareData == null) {
            return;
        }
        if (!TextUtils.isEmpty(shareData.getPicUrl())) {
            ImageUtils.getBitmap(shareData.getPicUrl(), false, new ImageCallback() {
                @Override
                public void onPostResult(Bitmap shareImageBitmap) {
                    // Redraws the image onto a white ARGB_8888 background; the WeChat friend and
                    // Moments shares check shareBitmap only at tap time.
                    shareBitmap = ViewUtils.withWhiteBackground(shareImageBitmap, Bitmap.Config.ARGB_8888);
                }
            });
        }
    }

    /**
     * Moments share: needs WeChat installed, then sends, reports 101 and closes the dialog.
     */
    public View.OnClickListener momentsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!WeiXinUtil.isInstallWXappNoToast(context)) {
                ToastUtils.getInstance().showToastResId(JallevioFrameworkApplication.getInstance(), R.string.share_no_wx_tips);
                return;
            }
            shareToMoments();
            ReportManager.reportPosterShare("101", context.getString(R.string.moments), shareData, context);
            dismissDialog();
        }
    };

    /**
     * Bound to both the second-row poster button and its first-row copy; closes the share dialog
     * and opens the poster flow.
     */
    public View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismissAndShowPoster();
        }
    };
    /**
     * Shared by the second-row copy button and its first-row copy; reports 108.
     */
    public View.OnClickListener copyUrlClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            copyLink();
            ReportManager.reportPosterShare("108", context.getString(R.string.copy_url), shareData, context);
            dismissDialog();
        }
    };

    /**
     * WeLink share: closes the dialog first, then sends an ACTION_SEND intent pinned to one
     * package with a JSON card in the customCard extra, whose link is the product URL just tagged
     * with source 6.
     */
    public View.OnClickListener welinkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismissDialog();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage("com.huawei.works");
            buildProductUrl(6);
            intent.putExtra("_welink_share_target", new String[] { "welink.im" });
            String thumbUrl = shareEntity.getProductUrl();
            String title = shareEntity.getShareTitle();
            String description = shareEntity.getShareContent();
            // Null content and preview picture become empty strings, so buildShareJson never
            // receives null for these two.
            if (description == null) {
                description = "";
            }
            String previewImage = shareEntity.getPictureSinaUrl();
            if (previewImage == null) {
                previewImage = "";
            }
            intent.putExtra("customCard", BaseUtils.buildShareJson(title, description, thumbUrl, previewImage).toString());
            intent.setType("text/plain");
            ActivitySkipUtils.startActivityNewTask(context, intent);
            ReportManager.reportPosterShare("106", "WeLink", shareData, context);
            // Unlike the other channels, this one drops every poster event and bitmap right after
            // launching.
            release(true);
        }
    };

    /**
     * QQ friend share; reports 104. shareToQQ casts context to Activity, which show requires on
     * entry.
     */
    public View.OnClickListener qqClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (AppUtils.isQqAvailableWithToast(context)) {
                shareToQQ();
                ReportManager.reportPosterShare("104", context.getString(R.string.qq), shareData, context);
                dismissDialog();
            } else {
                ToastUtils.getInstance().showToastResId(JallevioFrameworkApplication.getInstance(), R.string.share_no_qq_tips);
            }
        }
    };

    /**
     * Qzone share; reports 105. shareToQzone does nothing when context isn't an Activity.
     */
    public View.OnClickListener qzoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (AppUtils.isQqAvailableWithToast(context)) {
                shareToQzone();
                ReportManager.reportPosterShare("105", context.getString(R.string.q_zone), shareData, context);
                dismissDialog();
            } else {
                ToastUtils.getInstance().showToastResId(JallevioFrameworkApplication.getInstance(), R.string.share_no_qq_tips);
            }
        }
    };

    /**
     * Weibo share: passes shareEntity under key "share" to the component the router returns for
     * the share path; if that isn't an IComponentShare nothing is sent, but the 103 report and
     * dismissal still run.
     */
    public View.OnClickListener sinaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (shareEntity == null) {
                return;
            }
            // While BaseUtils.isPrivacyChecked() is true this button shows the market dialog
            // instead and the share dialog stays open.
            if (BaseUtils.isPrivacyChecked()) {
                JallevioDialogHelper.getInstance().showToMarketDialog();
                return;
            }
            if (!SinaHelper.getInstance().isWeiboInstalled(context)) {
                ToastUtils.getInstance().showToastResId(JallevioFrameworkApplication.getInstance(), R.string.share_no_wb_tips);
                return;
            }
            // Capacity 1 fits the single entry; buildProductUrl runs before the put so the entity
            // carries the source-3 URL.
            HashMap<String, Object> resultMap = new HashMap<>(1);
            buildProductUrl(3);
            resultMap.put("share", shareEntity);
            IComponent component = VMRouter.navigation("/component_share/share");
            if (component instanceof IComponentShare) {
                ((IComponentShare) component).toSharePage(context, resultMap);
            }
            ReportManager.reportPosterShare("103", context.getString(R.string.sina_weibo), shareData, context);
            dismissDialog();
        }
    };

    /**
     * Bound to both the close icon and the outer dismiss area; handleCloseClick checks the view
     * id.
     */
    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            handleCloseClick(view.getId());
        }
    };
    /**
     * One WeChat button covers two paths: the mini-program share when canShareWxMini passes, else
     * a plain friend share reported as 102.
     */
    public View.OnClickListener weixinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!WeiXinUtil.isInstallWXappNoToast(context)) {
                ToastUtils.getInstance().showToastResId(JallevioFrameworkApplication.getInstance(), R.string.share_no_wx_tips);
                return;
            }
            if (canShareWxMini(shareData)) {
                // 如果分享到的平台有小程序，加载小程序的数据并分享
                waitForPosterThenShare();
                // The 107 report fires on the tap, before the poster wait succeeds or fails; the
                // dialog stays open until shareMiniProgram dismisses it.
                ReportManager.reportPosterShare("107", context.getString(R.string.weixin), shareData, context);
            } else {
                shareToWeixinFriend();
                ReportManager.reportPosterShare("102", context.getString(R.string.weixin), shareData, context);
                dismissDialog();
            }
        }
    };

    /**
     * Any other id does nothing; a matching id closes the dialog and frees all poster events and
     * bitmaps.
     */
    public final void handleCloseClick(int id) {
        if (id == R.id.share_close || id == R.id.rl_dialog_dismiss) {
            dismissDialog();
            release(true);
        }
    }

    public final void showPosterDialog() {
        if (shareData == null) {
            return;
        }
        // The codes handled here are exactly those isUnknownPosterType accepts, so the poster
        // button is only shown for types this method can open.
        String clientPosterMethodType = shareData.getClientPosterMethodType();
        if ("1".equals(clientPosterMethodType)) {
            // 展示活动海报
            showActivityPoster();
            LogMaker.Companion.info(TAG, "show activity poster dialog");
        } else if ("2".equals(clientPosterMethodType)) {
            // 展示普通商品、组团商品海报
            showProductPoster();
            LogMaker.Companion.info(TAG, "show product poster dialog, team or normal prd");
        } else if ("3".equals(clientPosterMethodType)) {
            // 展示多商品海报
            showMultiplePoster();
            LogMaker.Companion.info(TAG, "show multiple poster dialog, team or normal prd");
        } else {
            LogMaker.Companion.info(TAG, "no recognize clientPosterMethodType");
        }
    }

    /**
     * Needs findViews to have run, since shareContainer and channelLayout come from the inflated
     * view, and this.context to be set, which setDialogFullScreen and adjustLayoutForDevice read.
     * The dialog is first sized to full width; adjustLayoutForDevice may then narrow or recenter
     * it on tablets and foldables before it shows.
     */
    public final void showDialog(Context context, ShareData sharePojo, View view) {
        dialog = new CustomJallevioDialog(context, R.style.shareDialog);
        dialog.setContentView(view);
        dialog.getWindow().setWindowAnimations(R.style.BuyParametesAnimation);
        ViewUtils.enableCutoutMode(dialog.getWindow());
        ShareUtils.setDialogBottomWidth(dialog, context, shareContainer, RelativeLayout.LayoutParams.MATCH_PARENT);
        ShareUtils.setDialogFullScreen(dialog, this.context);
        adjustLayoutForDevice();
        if (!dialog.isShowing()) {
            dialog.show();
            // Animates the channel rows once the dialog is visible.
            ActivityUtils.playHeightBounce(channelLayout);
        }
        // Clearing the queue on dismiss stops a pending mini-program retry from firing once the
        // dialog is gone.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                LogMaker.Companion.error(TAG, "onDismiss");
                if (handler != null) {
                    // Dialog消失时，移除所有未执行的 handler
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });
    }

    /**
     * Each button gets its listener wrapped in CommonShareClickWrap with the caller's callback;
     * the dismiss area and close icon use the constructor with a leading false. The first-row copy
     * and poster views reuse the second-row listeners, so either view of a pair behaves the same.
     */
    public final void bindClickListeners(CommonShareClickWrap.IClickCallback clickCallback) {
        qqLayout.setOnClickListener(new CommonShareClickWrap(clickCallback, qqClickListener));
        weixinLayout.setOnClickListener(new CommonShareClickWrap(clickCallback, weixinClickListener));
        momentsLayout.setOnClickListener(new CommonShareClickWrap(clickCallback, momentsClickListener));
        sinaLayout.setOnClickListener(new CommonShareClickWrap(clickCallback, sinaClickListener));
        copyUrlLayout.setOnClickListener(new CommonShareClickWrap(clickCallback, copyUrlClickListener));
        welinkLayout.setOnClickListener(new CommonShareClickWrap(clickCallback, welinkClickListener));
        qzoneLayout.setOnClickListener(new CommonShareClickWrap(clickCallback, qzoneClickListener));
        saveLayout.setOnClickListener(new CommonShareClickWrap(clickCallback, saveClickListener));
        dismissLayout.setOnClickListener(new CommonShareClickWrap(false, clickCallback, closeClickListener));
        closeImage.setOnClickListener(new CommonShareClickWrap(false, clickCallback, closeClickListener));
        copyUrlFirstLine.setOnClickListener(new CommonShareClickWrap(clickCallback, copyUrlClickListener));
        posterFirstLine.setOnClickListener(new CommonShareClickWrap(clickCallback, saveClickListener));
    }

    /**
     * With a ready mini-program picture URL only the inner container is captured; for a composed
     * card the whole mini share layout, including any background set by loadBackgroundImage, is
     * captured.
     */
    public final void loadPosterBitmap() {
        if (shareData != null && !TextUtils.isEmpty(shareData.getWechatMpPicUrl())) {
            posterBitmap = BaseUtils.captureViewBitmap(miniContainer);
        } else {
            posterBitmap = BaseUtils.captureViewBitmap(miniShareLayout);
        }
    }

    /**
     * Creates the single-product poster event on first use and reuses it on later calls.
     */
    public final void showSharePoster(ShareData shareData) {
        if (posterEvent == null) {
            posterEvent = new CommonSharePosterEvent();
        }
        posterEvent.show(context, shareData);
    }

    /**
     * Empty tips hide the description line; otherwise the text is set and
     * ShareUtils.alignTextOnPreDraw adjusts it on the next pre-draw pass.
     */
    public final void updateShareTips(ShareData shareDataPojo) {
        String tips = shareDataPojo.getShareTips();
        if (TextUtils.isEmpty(tips)) {
            describeText.setVisibility(View.GONE);
        } else {
            describeText.setVisibility(View.VISIBLE);
            describeText.setText(tips);
            ShareUtils.alignTextOnPreDraw(describeText);
        }
    }

    /**
     * Binds every view field from the inflated layout; every method that touches views relies on
     * this having run for the current layout. The description text scales from 12 with a 1.3 cap.
     */
    public final void findViews(Context context, View view) {
        shareContainer = view.findViewById(R.id.rl_share_container);
        miniShareLayout = view.findViewById(R.id.rl_mini_share);
        miniPrdImage = view.findViewById(R.id.iv_mini_prd);
        iconTipsLayout = view.findViewById(R.id.ll_icon_tips);
        teamLayout = view.findViewById(R.id.rl_team);
        numTipsText = view.findViewById(R.id.tv_num_tips);
        keyInfoText = view.findViewById(R.id.tv_key_info);
        salePriceText = view.findViewById(R.id.tv_mini_sale_price);
        saleFlagText = view.findViewById(R.id.tv_sale_flag);
        originPriceText = view.findViewById(R.id.tv_mini_origin_price);
        buttonText = view.findViewById(R.id.tv_mini_btn);
        miniContainer = view.findViewById(R.id.rl_mini_container);
        miniShareImage = view.findViewById(R.id.iv_mini_share);
        describeText = view.findViewById(R.id.describe_tv);
        FontUtils.setTextSizeScaledWithMax(describeText, 12, 1.3f);
        secondLineLayout = view.findViewById(R.id.ll_second_line);
        firstLineScroll = view.findViewById(R.id.hsv_first_line);

        qqLayout = view.findViewById(R.id.view_share_qq);
        weixinLayout = view.findViewById(R.id.view_share_weixin);
        sinaLayout = view.findViewById(R.id.view_share_sina);
        momentsLayout = view.findViewById(R.id.view_share_friends);
        copyUrlLayout = view.findViewById(R.id.view_copy_url);
        saveLayout = view.findViewById(R.id.view_share_save);
        qzoneLayout = view.findViewById(R.id.view_share_qzone);
        welinkLayout = view.findViewById(R.id.view_share_welink);
        channelLayout = view.findViewById(R.id.smp_channel);
        closeImage = view.findViewById(R.id.share_close);
        dismissLayout = view.findViewById(R.id.rl_dialog_dismiss);
        copyUrlFirstLine = view.findViewById(R.id.ll_copy_url_first_line);
        posterFirstLine = view.findViewById(R.id.ll_share_poster_first_line);
    }

    /**
     * The shareEntity and shareData fields are replaced only after both parsing and conversion
     * succeed, so malformed JSON or a null ShareEntity leaves earlier state in place and shows
     * nothing.
     */
    public final void showShareFromJson(Context context, String shareInfo, CommonShareClickWrap.IClickCallback clickCallback) {
        try {
            ShareData shareDataPojo = new Gson().fromJson(shareInfo, ShareData.class);
            ShareEntity shareEntity = ShareEntityUtils.toShareEntity(shareDataPojo);
            if (shareEntity == null) {
                return;
            }
            this.shareEntity = shareEntity;
            this.shareData = shareDataPojo;
            showShareDialog(context, shareDataPojo, clickCallback);
        } catch (JsonSyntaxException e) {
            LogMaker.Companion.error(TAG, "-----json解析错误");
        }
    }

    /**
     * Reads the shareData field as well as the parameter, so shareData must be set. Cases: price
     * 99 with original 129 shows 99 and a struck-through ¥129; equal values leave the
     * original-price view untouched; no price with original 129 shows 129 and hides the
     * original-price view.
     */
    public final void updatePriceViews(WechatMpPicData shareDataPojo) {
        // 设置价格、角标等信息
        String price = shareDataPojo.getUnitPrice();
        if (!TextUtils.isEmpty(price)) {
            salePriceText.setText(price);
        }
        String originalPrice = shareDataPojo.getOriginalPrice();
        if (!TextUtils.isEmpty(originalPrice) && !originalPrice.equals(price)) {
            // Replaces the paint flags with strike-through plus anti-aliasing, crossing out the
            // original price.
            originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            originPriceText.setText("¥" + originalPrice);
        }
        if (TextUtils.isEmpty(price) && !TextUtils.isEmpty(originalPrice)) {
            salePriceText.setText(originalPrice);
            originPriceText.setVisibility(View.GONE);
        }

        // 后台逻辑，wapSubscribe不展示价格
        if ("wapSubscribe".equals(shareData.getSharePosition()) && TextUtils.isEmpty(originalPrice)) {
            salePriceText.setVisibility(View.GONE);
            saleFlagText.setVisibility(View.GONE);
            originPriceText.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(price) && TextUtils.isEmpty(originalPrice)) {
            saleFlagText.setVisibility(View.GONE);
            salePriceText.setText(context.getResources().getString(R.string.without_price));
        }
    }

    /**
     * Shows the icon badge and key-info line only when each has text; when both are present the
     * icon tips row gets CENTER_HORIZONTAL, and this method never removes that rule.
     */
    public final void updateIconViews(WechatMpPicData shareDataPojo) {
        String iconTip = shareDataPojo.getIconText();
        if (TextUtils.isEmpty(iconTip)) {
            teamLayout.setVisibility(View.GONE);
        } else {
            teamLayout.setVisibility(View.VISIBLE);
            numTipsText.setText(iconTip);
        }

        String keyInfo = shareDataPojo.getKeyInfo();
        if (TextUtils.isEmpty(keyInfo)) {
            keyInfoText.setVisibility(View.GONE);
        } else {
            keyInfoText.setVisibility(View.VISIBLE);
            keyInfoText.setText(keyInfo);
        }

        if (!TextUtils.isEmpty(iconTip) && !TextUtils.isEmpty(keyInfo)) {
            ViewGroup.LayoutParams layoutParams = iconTipsLayout.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
        }
    }

    /**
     * Stamps a channel number into the WAP URL via ShareUtils.appendCidParam and stores it as the
     * product URL; an empty result keeps the previous URL. Numbers used: 1 Moments, 2 WeChat
     * friend, 3 Weibo, 4 QQ, 5 Qzone, 6 WeLink, 7 copy link, with 8 applied to the mini-program
     * path in shareMiniProgram. Both shareData and shareEntity must be non-null.
     */
    public final void buildProductUrl(int sourceType) {
        String productUrl = ShareUtils.appendCidParam(shareData.getShareWapUrl(), sourceType);
        if (!TextUtils.isEmpty(productUrl)) {
            shareEntity.setProductUrl(productUrl);
        }
    }

    public final void updateFirstLineVisibility(boolean copyVisible, boolean saveVisible) {
        // While BaseUtils.isPrivacyChecked() is true, the QQ, Weibo, poster, Qzone and WeLink
        // buttons hide regardless of the count and the second row is left as is. Otherwise a count
        // of 3 or less moves copy and poster into the first row and hides the second row; 4 or
        // more changes nothing here.
        if (BaseUtils.isPrivacyChecked()) {
            qqLayout.setVisibility(View.GONE);
            sinaLayout.setVisibility(View.GONE);
            saveLayout.setVisibility(View.GONE);
            qzoneLayout.setVisibility(View.GONE);
            welinkLayout.setVisibility(View.GONE);
        } else if (shareItemCount <= 3) {
            // 如果第一行只有3个或者少于3个 view 可见，就都显示在第一行，然后隐藏整个第二行的view
            if (copyVisible) {
                copyUrlFirstLine.setVisibility(View.VISIBLE);
                copyUrlLayout.setVisibility(View.GONE);
            }
            if (saveVisible) {
                posterFirstLine.setVisibility(View.VISIBLE);
                saveLayout.setVisibility(View.GONE);
            }
            secondLineLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 释放资源
     *
     * @param isReleaseAll 是否释放所有资源 （true: 释放所有事件 false：释放部分事件）
     */
    public void release(boolean isReleaseAll) {
        // Drops references to the dialog and both bitmaps without dismissing or recycling them;
        // with isReleaseAll false the four poster events survive, which dismissAndShowPoster
        // relies on after it has opened one.
        if (dialog != null) {
            dialog = null;
        }
        if (posterBitmap != null && !posterBitmap.isRecycled()) {
            posterBitmap = null;
        }
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap = null;
        }
        if (posterEvent != null && isReleaseAll) {
            posterEvent.destroy();
        }
        if (teamShareEvent != null && isReleaseAll) {
            teamShareEvent.release();
        }
        if (activityPosterEvent != null && isReleaseAll) {
            activityPosterEvent.release();
        }
        if (multipleShareEvent != null && isReleaseAll) {
            multipleShareEvent.destroy();
        }
    }

    /**
     * Sends the load analytics event only when both key and value are non-empty.
     */
    public final void reportLoad(ShareData shareDataPojo) {
        String reportNameKey = shareDataPojo.getLoadReportKey();
        String reportNameValue = shareDataPojo.getLoadReportData();
        if (!TextUtils.isEmpty(reportNameKey) && !TextUtils.isEmpty(reportNameValue)) {
            HiAnalyticsControl.reportEvent(this.context, reportNameKey, reportNameValue);
        }
    }

    // 分享标题、分享渠道字体适配
    public final void applyTitleFonts(View view) {
        // The title scales from 20 with a 2.0 cap; every channel label goes through
        // adjustButtonText.
        FontUtils.setTextSizeScaledWithMax(view.findViewById(R.id.spl_title_tv), 20, 2.0f);
        adjustButtonText(view.findViewById(R.id.spl_wx_tv));
        adjustButtonText(view.findViewById(R.id.spl_qq_tv));
        adjustButtonText(view.findViewById(R.id.spl_qzone_tv));
        adjustButtonText(view.findViewById(R.id.spl_moments_tv));
        adjustButtonText(view.findViewById(R.id.spl_sina_tv));
        adjustButtonText(view.findViewById(R.id.spl_screen_tv));
        adjustButtonText(view.findViewById(R.id.spl_share_tv));
        adjustButtonText(view.findViewById(R.id.spl_welink_tv));
        adjustButtonText(view.findViewById(R.id.spl_copy_tv));
    }

    /**
     * Scales the label from 12 with a 2.0 cap and, when its parent is a LinearLayout, sets its
     * width to 50 dp passed through FontUtils.scaleFontSize with the same 2.0 cap, so the width
     * follows the label's scaling.
     */
    public final void adjustButtonText(TextView textView) {
        FontUtils.setTextSizeScaledWithMax(textView, 12, 2.0f);
        if (textView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            params.width = FontUtils.scaleFontSize(BaseUtils.dpToPxFloat(BaseApplication.getApplication(), 50f), 2.0f);
            textView.setLayoutParams(params);
        }
    }

    /**
     * Does nothing when there is no dialog or it is already hidden; the listeners call it after
     * each share.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Hides buttons the payload can't serve and counts them off shareItemCount. Codes are matched
     * with contains, so "101102" enables both Moments and WeChat friend. An empty linkShareTo
     * returns before updateChannelVisibility, so WeLink, copy and poster keep their layout
     * defaults.
     */
    public final void hideUnavailableChannels(ShareData shareDataPojo) {
        linkShareTo = shareDataPojo.getLinkShareTo();
        if (TextUtils.isEmpty(linkShareTo)) {
            return;
        }
        // "000" hides the whole container and skips the count, WeLink, copy and poster checks.
        if ("000".equals(linkShareTo)) {
            // 不支持任何分享操作
            shareContainer.setVisibility(View.GONE);
            return;
        }
        boolean missingQqInfo = false;
        boolean missingWxInfo = false;
        boolean cannotShareWxFriend = false;

        // Weibo also needs long content besides its code.
        if (!linkShareTo.contains("103") || TextUtils.isEmpty(shareDataPojo.getLongContent())) {
            sinaLayout.setVisibility(View.GONE);
            shareItemCount--;
        }
        // QQ and Qzone both need a short title, picture URL and WAP URL.
        if (TextUtils.isEmpty(shareDataPojo.getShortTitle()) || TextUtils.isEmpty(shareDataPojo.getPicUrl()) || TextUtils.isEmpty(shareDataPojo.getShareWapUrl())) {
            missingQqInfo = true;
        }

        if (!linkShareTo.contains("105") || missingQqInfo) {
            qzoneLayout.setVisibility(View.GONE);
            shareItemCount--;
        }
        if (!linkShareTo.contains("104") || missingQqInfo) {
            qqLayout.setVisibility(View.GONE);
            shareItemCount--;
        }

        // 微信分享，需要分享好友和票圈都要满足条件
        if (TextUtils.isEmpty(shareDataPojo.getShortTitle()) || TextUtils.isEmpty(shareDataPojo.getPicUrl()) || TextUtils.isEmpty(shareDataPojo.getShareWapUrl())) {
            missingWxInfo = true;
        }
        // Moments hides on missing data, while the friend case only sets a flag because the
        // mini-program path may still keep the WeChat button.
        if (!linkShareTo.contains("101") || missingWxInfo) {
            momentsLayout.setVisibility(View.GONE);
            shareItemCount--;
        }
        if (!linkShareTo.contains("102") || missingWxInfo) {
            cannotShareWxFriend = true;
        }
        boolean cannotShareWxMini = !canShareWxMini(shareDataPojo);

        // WeChat stays visible while either the plain friend share or the mini-program share is
        // possible. The click listener then picks between them with canShareWxMini.
        if (cannotShareWxFriend && cannotShareWxMini) {
            weixinLayout.setVisibility(View.GONE);
            shareItemCount--;
        }
        updateChannelVisibility(shareDataPojo, linkShareTo);
    }

    /**
     * A mini-program share needs code 107 in linkShareTo, a picture source (either a ready image
     * URL or data to compose one) and the mini-program URL. hideUnavailableChannels and the WeChat
     * click both use this check.
     */
    public final boolean canShareWxMini(ShareData shareDataPojo) {
        // A null payload gives false; because linkShareTo comes from the field, this is also false
        // before hideUnavailableChannels has run.
        return !TextUtils.isEmpty(linkShareTo) && linkShareTo.contains("107") && shareDataPojo != null
                && (!TextUtils.isEmpty(shareDataPojo.getWechatMpPicUrl()) || shareDataPojo.getWechatMpPicData() != null)
                && !TextUtils.isEmpty(shareDataPojo.getShareMpUrl());
    }

    /**
     * WeLink needs code 106, a short title, a WAP URL and the app installed, and is the only
     * button here that raises shareItemCount; copy needs 108 and a WAP URL; the poster button
     * needs a known poster type and a posterShareTo other than "000".
     */
    public final void updateChannelVisibility(ShareData shareDataPojo, String linkShareTo) {
        boolean missingWelinkInfo = TextUtils.isEmpty(shareDataPojo.getShortTitle()) || TextUtils.isEmpty(shareDataPojo.getShareWapUrl());
        boolean isWelinkInstalled = AppUtils.isWeLinkInstalled(context);
        boolean hasCopyUrlLayout = false;
        boolean hasSaveLayout = false;

        if (!linkShareTo.contains("106") || missingWelinkInfo || !isWelinkInstalled) {
            welinkLayout.setVisibility(View.GONE);
        } else {
            welinkLayout.setVisibility(View.VISIBLE);
            shareItemCount++;
        }

        if (!linkShareTo.contains("108") || TextUtils.isEmpty(shareDataPojo.getShareWapUrl())) {
            copyUrlLayout.setVisibility(View.GONE);
        } else {
            hasCopyUrlLayout = true;
        }

        if (isUnknownPosterType(shareDataPojo.getClientPosterMethodType()) || "000".equals(shareDataPojo.getPosterShareTo())) {
            saveLayout.setVisibility(View.GONE);
        } else {
            saveLayout.setVisibility(View.VISIBLE);
            hasSaveLayout = true;
        }

        updateFirstLineVisibility(hasCopyUrlLayout, hasSaveLayout);
    }

    /**
     * Tags source 2; if the white-backed picture from loadSharePicture has arrived it goes out as
     * the image, otherwise sendPage is called with no bitmap. Passes true where shareToMoments
     * passes false.
     */
    public final void shareToWeixinFriend() {
        if (shareEntity == null) {
            return;
        }
        buildProductUrl(2);
        if (shareBitmap == null) {
            WeiXinUtil.sendPage(context, true, shareEntity, null);
        } else {
            WeiXinUtil.sendMessToWx(context, shareBitmap, shareEntity, true);
        }
    }

    /**
     * Casts context to Activity unchecked, relying on show having rejected other contexts; the
     * picture comes from the entity's getPictureSinaUrl.
     */
    public final void shareToQQ() {
        buildProductUrl(4);
        QQHelper.getInstance().shareWithImageUrl((Activity) context, shareEntity.getPictureSinaUrl(), shareEntity);
    }

    /**
     * Tags source 5; skipped when context isn't an Activity.
     */
    public final void shareToQzone() {
        buildProductUrl(5);
        if (context instanceof Activity) {
            QQHelper.getInstance().shareWithSinaPictureSummary((Activity) context, shareEntity);
        }
    }

    /**
     * Retries ride on the main-thread handler as message 1, so at most four 300 ms waits (about
     * 1.2 s) pass before giving up. retryCount starts again at 0 once a tap has shared or given up,
     * so each tap gets its own wait.
     */
    public final void waitForPosterThenShare() {
        // Trace of a tap while unloaded: calls at 0, 300, 600 and 900 ms raise retryCount to 4 and
        // re-post message 1; the call at 1200 ms resets it and shows the failure toast, unless a
        // Glide load has set posterLoaded meanwhile.
        if (!posterLoaded && retryCount < 4) {
            // 等待300ms，重试4次，每次延迟300ms，总共1.2s
            retryCount++;
            handler.sendEmptyMessageDelayed(1, 300);
            return;
        }
        retryCount = 0;
        if (!posterLoaded) {
            ToastUtils.getInstance().showShortToastResId(context, R.string.share_prd_fail);
            return;
        }
        shareMiniProgram();
    }

    /**
     * Reuses one activity poster event, re-initialising it with the current context and data
     * before each show.
     */
    public final void showActivityPoster() {
        if (activityPosterEvent == null) {
            activityPosterEvent = new CommonShareActivityPosterEvent();
        }
        activityPosterEvent.init(context, shareData);
        activityPosterEvent.show();
    }

    // 分享对话框弹出
    public void showShareDialog(Context context, ShareData sharePojo, CommonShareClickWrap.IClickCallback clickCallback) {
        LogMaker.Companion.error(TAG, "-----------showDialog");
        // Stored first because later steps and every listener read this field.
        this.context = context;
        View view = View.inflate(context, R.layout.common_share_layout, null); // 初始化View
        findViews(context, view);
        // Sets linkShareTo, which canShareWxMini reads on a WeChat tap, and settles shareItemCount
        // before the dialog is shown.
        hideUnavailableChannels(sharePojo);
        // 设置分享语
        updateShareTips(sharePojo);
        // 检索分享图片并保存为图片对象
        loadSharePicture(sharePojo);
        // 初始化view，里面包含文本、按钮宽度等
        bindMiniProgramData(sharePojo);
        // 绑定所有分享按钮的点击事件
        bindClickListeners(clickCallback);
        // 设置标题、分享渠道对方字体
        applyTitleFonts(view);
        showDialog(context, sharePojo, view);

        // 加载数据上报
        reportLoad(sharePojo);

        // 只配置了海报分享时，直接展示海报
        if (TextUtils.isEmpty(sharePojo.getLinkShareTo()) && !TextUtils.isEmpty(sharePojo.getPosterShareTo()) && !sharePojo.getPosterShareTo().contains("000")) {
            dismissAndShowPoster();
        }
    }

    /**
     * Reuses one multi-product poster event, re-initialised before each show.
     */
    public final void showMultiplePoster() {
        if (multipleShareEvent == null) {
            multipleShareEvent = new CommonMultipleShareEvent();
        }
        multipleShareEvent.initialize(context, shareData);
        multipleShareEvent.showDialog();
    }

    public final void showProductPoster() {
        // A scanCodeType of "2" selects the team flow, which starts with requestTeamQrCode; any
        // other value, or no poster param, uses the single-product event.
        boolean isTeamPrd = shareData.getClientPosterParam() != null && "2".equals(shareData.getClientPosterParam().getScanCodeType());
        if (isTeamPrd) {
            if (teamShareEvent == null) {
                teamShareEvent = new CommonTeamShareEvent();
            }
            teamShareEvent.init(context, shareData);
            teamShareEvent.requestTeamQrCode();
        } else {
            showSharePoster(shareData);
            if (posterEvent != null) {
                posterEvent.showDialog();
            }
        }
    }

    /**
     * Order matters: the share dialog closes first, the poster opens, then release(false) drops
     * the dialog and bitmaps while keeping the poster events just used.
     */
    public final void dismissAndShowPoster() {
        dismissDialog();
        showPosterDialog();
        release(false);
    }

    /**
     * Same as the friend share, tagged source 1 and passing false to the WeChat helper.
     */
    public final void shareToMoments() {
        if (shareEntity == null) {
            return;
        }
        buildProductUrl(1);
        if (shareBitmap == null) {
            WeiXinUtil.sendPage(context, false, shareEntity, null);
        } else {
            WeiXinUtil.sendMessToWx(context, shareBitmap, shareEntity, false);
        }
    }

    /**
     * 针对平板、折叠屏的处理
     */
    public void adjustLayoutForDevice() {
        // Phones that aren't foldable keep the full-width layout set in showDialog.
        if (!DeviceUtils.isTablet(context) && !DeviceUtils.isFoldScreen()) {
            return;
        }
        // Returns early if findViews hasn't bound these three views.
        if (channelLayout == null || firstLineScroll == null || secondLineLayout == null) {
            return;
        }
        ShareUtils.setDialogFullScreen(dialog, context);
        // Foldables take full width; tablet foldables center both rows at wrap-content, others
        // stretch them and align to the start.
        if (DeviceUtils.isFoldScreen()) {
            LogMaker.Companion.info(TAG, "----------------折叠屏");
            ShareUtils.setViewWidth(channelLayout, RelativeLayout.LayoutParams.MATCH_PARENT);
            ShareUtils.setViewWidth(describeText, RelativeLayout.LayoutParams.MATCH_PARENT);
            ShareUtils.setDialogBottomWidth(dialog, context, shareContainer, RelativeLayout.LayoutParams.MATCH_PARENT);
            if (DeviceUtils.isTablet(context)) {
                ShareUtils.wrapContentCenter(firstLineScroll);
                ShareUtils.wrapContentCenter(secondLineLayout);
            } else {
                ShareUtils.matchParentAlignStart(firstLineScroll);
                ShareUtils.matchParentAlignStart(secondLineLayout);
            }
        } else {
            // 分享渠道布局的宽度固定
            if (ViewUtils.isLandscape(context)) {
                // In landscape the screen height is used as the width: on a 2560x1600 tablet the
                // channel row is centered and the row, description and dialog get 1600 px.
                ShareUtils.centerHorizontalWidth(channelLayout, ViewUtils.getScreenHeightPx(context));
                ShareUtils.setViewWidth(describeText, ViewUtils.getScreenHeightPx(context));
                ShareUtils.setDialogBottomWidth(dialog, context, shareContainer, ViewUtils.getScreenHeightPx(context));
            } else {
                ShareUtils.setViewWidth(channelLayout, ViewUtils.getScreenWidthPx(context));
                ShareUtils.setDialogBottomWidth(dialog, context, shareContainer, ViewUtils.getScreenWidthPx(context));
            }
            ShareUtils.wrapContentCenter(firstLineScroll);
            ShareUtils.wrapContentCenter(secondLineLayout);
        }
    }

    /**
     * Calls the layout or refresh method of each poster event that has been created, skipping null
     * ones.
     */
    public void releaseAllEvents() {
        if (activityPosterEvent != null) {
            activityPosterEvent.updateDialogLayout();
        }
        if (teamShareEvent != null) {
            teamShareEvent.refreshPoster();
        }
        if (posterEvent != null) {
            posterEvent.adjustLayoutForDevice();
        }
        if (multipleShareEvent != null) {
            multipleShareEvent.refresh();
        }
    }

    /**
     * A ready mini-program picture URL loads straight into miniShareImage; otherwise the card is
     * composed from WechatMpPicData. With neither source it only logs, and canShareWxMini is false
     * too, so WeChat falls back to the friend share.
     */
    public final void bindMiniProgramData(ShareData shareDataPojo) {
        String wechatMpPicUrl = shareDataPojo.getWechatMpPicUrl();
        if (!TextUtils.isEmpty(wechatMpPicUrl)) {
            loadImageInto(wechatMpPicUrl, miniShareImage);
        } else {
            WechatMpPicData wechatMpPicData = shareDataPojo.getWechatMpPicData();
            if (wechatMpPicData == null) {
                LogMaker.Companion.info(TAG, "合成小程序分享底图数据为空");
                return;
            }

            // 背景图
            if (!TextUtils.isEmpty(wechatMpPicData.getRoutineUrl())) {
                loadBackgroundImage(wechatMpPicData.getRoutineUrl());
            }
            updateIconViews(wechatMpPicData);

            updatePriceViews(wechatMpPicData);

            // 按钮设置
            String buttonContent = wechatMpPicData.getButtonText();
            if (!TextUtils.isEmpty(buttonContent)) {
                buttonText.setText(buttonContent);
            }

            // 商品图片
            if (!TextUtils.isEmpty(wechatMpPicData.getPicUrl())) {
                // Falls back to the link-share picture URL; if that is empty too, loadImageInto
                // ignores it and posterLoaded stays false.
                loadImageInto(wechatMpPicData.getPicUrl(), miniPrdImage);
            } else {
                LogMaker.Companion.info(TAG, "picUlr不能为空");
                loadImageInto(shareDataPojo.getPicUrl(), miniPrdImage);
            }
        }
    }

    /**
     * json 字符串转为 ShareData 并展示分享弹窗
     *
     * @param context context
     * @param str     json string
     */
    public void show(Context context, String str, CommonShareClickWrap.IClickCallback clickCallback) {
        // Non-Activity contexts are rejected because shareToQQ casts context to Activity.
        if (context == null || !(context instanceof Activity)) {
            LogMaker.Companion.error(TAG, "-----context非法");
            return;
        }
        if (!JsUtils.isValidJson(str)) {
            LogMaker.Companion.error(TAG, "-----入参非json数据");
            return;
        }
        showShareFromJson(context, str, clickCallback);
    }

    /**
     * Tags source 7, then copies the product URL; if the tagged URL came out empty, the earlier
     * product URL is copied.
     */
    public final void copyLink() {
        buildProductUrl(7);
        String url = shareEntity.getProductUrl();
        EmuiUtils.copyToClipboard(context, url);
    }

    /**
     * Without a captured poster it captures one now and re-clicks the WeChat button, which reports
     * 107 again and re-enters the wait, arriving here with posterBitmap set. Otherwise the entity
     * uses the current product URL as webpage URL, the mini-program URL tagged with 8 as path, and
     * posterBitmap through compressBitmapToSize with 120 as thumbnail.
     */
    public final void shareMiniProgram() {
        if (posterBitmap == null) {
            // 如果小程序的海报尚未加载出来，分享时候先截取一下，避免空指针
            loadPosterBitmap();
            weixinLayout.callOnClick();
            return;
        }
        MiniProgramShareEntity miniProgramShareEntity = null;
        if (shareEntity != null) {
            miniProgramShareEntity = new MiniProgramShareEntity();
            miniProgramShareEntity.setWebpageUrl(shareEntity.getProductUrl());
            String path = ShareUtils.appendCidParam(shareEntity.getShareMiniProgramUrl(), 8);
            miniProgramShareEntity.setPath(path);
            miniProgramShareEntity.setTitle(shareEntity.getShareTitle());
            miniProgramShareEntity.setDescription(shareEntity.getShareContent());
            miniProgramShareEntity.setBmp(BaseUtils.compressBitmapToSize(posterBitmap, 120));
        }
        // A null shareEntity only logs; the dialog is dismissed either way.
        if (miniProgramShareEntity != null) {
            WeiXinUtil.sendToMiniProgram(miniProgramShareEntity, context);
        } else {
            LogMaker.Companion.info(TAG, "获取分享小程序到微信好友数据失败");
        }
        dismissDialog();
    }

    /**
     * Empty URLs are ignored. Each completed load re-captures posterBitmap from the current view
     * state and marks posterLoaded, so a later load refreshes the capture with more images in
     * place.
     */
    public final void loadImageInto(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // ARGB_8888 with hardware bitmaps disallowed keeps a normal bitmap, which a software
        // canvas can draw when the view is captured.
        RequestOptions options = new RequestOptions().fitCenter().format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig();
        GlideApp.withContext(context).asBitmap().load(url).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
                loadPosterBitmap();
                posterLoaded = true; // 设置标志位，表示图片加载完成
            }
        });
    }

    /**
     * A null bitmap leaves the layout's own background; this load neither re-captures the poster
     * nor sets posterLoaded.
     */
    public final void loadBackgroundImage(String url) {
        ImageUtils.getBitmap(url, false, new ImageCallback() {
            @Override
            public void onPostResult(Bitmap bitmap) {
                if (bitmap != null) {
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    miniShareLayout.setBackground(drawable);
                }
            }
        });
    }

    /**
     * Returns the context stored by showShareDialog, null before the first dialog.
     */
    public Context getContext() {
        return context;
    }
}
