/*
 * Builds and runs a bottom share sheet from a JSON description. show checks the context and the
 * input, parseAndShow turns the JSON into ShareData and a ShareEntity kept in fields, and
 * showShareDialog inflates the layout, binds views, hides tiles whose channel code or required
 * fields are missing, fills the mini program card and shows the dialog. Most tile listeners check
 * the target app, append a per-channel tracking parameter to the product URL, send the share,
 * report it and close the sheet. The WeChat tile can send a mini program card instead, which first
 * waits through posterHandler for a card image to load. The save tile and poster-only data hand
 * off to a poster helper chosen by clientPosterMethodType.
 */
package unnamed;

import com.jallevio.client.framework.sina.SinaHelper;
import com.jallevio.client.framework.utils.EmuiUtils;

import com.bumptech.glide.Glide;
import com.jallevio.client.framework.utils2.FontUtils;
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

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.MiniProgramShareEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.HorizonScrollView;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.share.R;
import com.jallevio.client.share.bean.ShareData;
import com.jallevio.client.share.bean.WechatMpPicData;
import com.jallevio.client.share.utils.CommonMultipleShareEvent;
import com.jallevio.client.share.utils.CommonShareActivityPosterEvent;
import com.jallevio.client.share.utils.CommonTeamShareEvent;
import com.jallevio.client.framework.qq.QQHelper;

import java.util.HashMap;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.AppUtils;

/**
 * One instance serves one sheet at a time. bindViews fills the view fields, parseAndShow fills the
 * data fields, and the poster helpers are created lazily and then reused across calls.
 */
public class CommonShareDialog {
    public RelativeLayout shareContainer;
    public LinearLayout channelLayout;
    public LinearLayout qqLayout;
    public LinearLayout weixinLayout;
    public LinearLayout sinaLayout;
    public LinearLayout shareFriendsLayout;
    public LinearLayout copyUrlLayout;
    public LinearLayout saveLayout;
    public LinearLayout qzoneLayout;
    public LinearLayout welinkLayout;
    public Context mContext;
    /**
     * Mapped from shareData by ShareEntityMapper. appendTrackingParam rewrites its product URL
     * before each share, so that URL depends on the last tile clicked.
     */
    public ShareEntity shareEntity;
    public ShareData shareData;
    /**
     * Channel code string that hideUnavailableChannels copies from shareData. Codes are matched
     * with contains, and canShareWXMini reads this field, so it only means something after that
     * method has run.
     */
    public String linkShareTo;
    public RelativeLayout dismissLayout;
    public ImageView closeImage;
    /**
     * Set true by any successful loadImage callback, whether for the card image or the product
     * image. retryPosterCheck waits on it before a mini program share.
     */
    public boolean isMiniImgOk = false;
    /**
     * Created in showDialog and set to null by releaseResources, after which dismissDialog does
     * nothing.
     */
    public Dialog dialog;

    public HorizonScrollView firstLineScrollView;
    public LinearLayout secondLineLayout;
    public RelativeLayout shareMiniLayout;
    public RelativeLayout teamLayout;
    public TextView keyInfoText;
    public ImageView miniProductImage;
    public TextView numTipsText;
    public LinearLayout iconTipsLayout;
    public TextView saleFlagText;
    public TextView miniSalePrice;
    public TextView miniOriginPrice;
    public TextView describeText;
    public TextView miniButton;
    public ImageView miniShareImage;
    public RelativeLayout miniContainer;

    public CommonMultipleShareEvent groupPoster;
    /**
     * Filled asynchronously by loadPosterBitmap from the share picture. The WeChat chat and
     * Moments shares send it as an image if it has arrived by click time, and fall back to a page
     * share otherwise.
     */
    public Bitmap posterBitmap;
    public CommonShareActivityPosterEvent activityPoster;
    public SharePosterDialog posterHelper;
    public CommonTeamShareEvent scanCodePoster;
    /**
     * Snapshot of the mini program card view taken by prepareMiniBitmap. shareMiniProgram captures
     * it itself when it is still null.
     */
    public Bitmap miniProgramBitmap;

    /**
     * Alternate copy and poster tiles in the first row. hideEmptyRows shows them when few channels
     * remain, and they use the same listeners as copyUrlLayout and saveLayout.
     */
    public LinearLayout copyUrlFirstLine;
    public LinearLayout posterFirstLine;

    /**
     * Counts the delayed rechecks retryPosterCheck has already scheduled. It resets to 0 once the
     * wait ends, whether the image loaded or not.
     */
    public int retryCount = 0;
    /**
     * Starts at 5, one for each tile hideUnavailableChannels can hide (Weibo, Qzone, QQ, Moments,
     * WeChat), and gains one when the WeLink tile is shown. Example: linkShareTo "101102" with
     * title, picture and wap URL set hides Weibo, Qzone and QQ, which leaves 2, so hideEmptyRows
     * folds the rows.
     */
    public int showItemNum = 5;

    /**
     * True for null, empty or any value other than "1", "2" or "3", the three types
     * showPosterByType can dispatch. For example, "4" counts as unknown and the save tile is
     * hidden.
     */
    public static boolean isUnknownPosterType(String posterType) {
        return TextUtils.isEmpty(posterType) || (!posterType.equals("1") && !posterType.equals("2") && !posterType.equals("3"));
    }

    /**
     * Starts a background fetch of the share picture that nothing waits on, so posterBitmap stays
     * null until the callback runs. A null shareData or an empty URL leaves the field untouched.
     */
    public final void loadPosterBitmap(ShareData shareData) {
        if (shareData == null) {
            return;
        }
        if (!TextUtils.isEmpty(shareData.getPicUrl())) {
            ImageUtils.getBitmap(shareData.getPicUrl(), false, new BitmapResultCallback() {
                @Override
                public void onPostResult(Bitmap bitmap) {
                    // The fetched image is stored as the ARGB_8888 bitmap returned by
                    // toOpaqueBitmap. This is the field the WeChat chat and Moments shares check.
                    posterBitmap = ViewUtils3.toOpaqueBitmap(bitmap, Bitmap.Config.ARGB_8888);
                }
            });
        }
    }

    /**
     * Only the close icon and the outside dismiss area close the sheet here, and any other id is
     * ignored. Passing true to releaseResources also tears down the poster helpers, since no
     * poster is being opened.
     */
    public final void handleDismissClick(int clickId) {
        if (clickId == R.id.share_close || clickId == R.id.rl_dialog_dismiss) {
            dismissDialog();
            releaseResources(true);
        }
    }

    /**
     * Dispatches on clientPosterMethodType: "1" opens the activity poster, "2" the product poster
     * and "3" the multiple poster. Any other value is only logged, and nothing is shown.
     */
    public final void showPosterByType() {
        if (shareData == null) {
            return;
        }
        if ("1".equals(shareData.getClientPosterMethodType())) {
            showActivityPoster();
            LogManager.logInfo("CommonShareManager", "show activity poster dialog");
        } else if ("2".equals(shareData.getClientPosterMethodType())) {
            showProductPoster();
            LogManager.logInfo("CommonShareManager", "show product poster dialog, team or normal prd");
        } else if ("3".equals(shareData.getClientPosterMethodType())) {
            showMultiPoster();
            LogManager.logInfo("CommonShareManager", "show multiple poster dialog, team or normal prd");
        } else {
            LogManager.logInfo("CommonShareManager", "no recognize clientPosterMethodType");
        }
    }

    /**
     * Width is applied in order: bottom width -1 and full width first, then adjustLayout, which
     * may override both on tablets and foldables. adjustLayout needs dialog already assigned,
     * because it passes the dialog to ShareUtils.
     */
    public final void showDialog(Context context, ShareData shareData, View view) {
        dialog = new LoadingDialog(context, R.style.shareDialog);
        dialog.setContentView(view);
        dialog.getWindow().setWindowAnimations(R.style.BuyParametesAnimation);
        ViewUtils3.enableCutoutMode(dialog.getWindow());
        ShareUtils.setDialogBottomWidth(dialog, context, shareContainer, -1);
        ShareUtils.setDialogFullWidth(dialog, mContext);
        adjustLayout();
        if (!dialog.isShowing()) {
            dialog.show();
            // The channel row height animation runs only when the dialog is actually shown by this
            // call.
            ActivityCleaner.animateViewHeight(channelLayout);
        }
        // Clearing the handler on dismiss stops a pending retryPosterCheck loop. Closing the sheet
        // while it waits for the card image therefore cancels both the mini program share and the
        // failure toast.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogManager.logError("CommonShareManager", "onDismiss");

                if (posterHandler != null) {
                    posterHandler.removeCallbacksAndMessages(null);
                }
            }
        });
    }

    /**
     * Each tile's listener is wrapped in CommonShareClickWrap with the caller's callback, and the
     * two close targets pass an extra false. The first-row copy and poster tiles reuse the copy
     * and save listeners, so moving them in hideEmptyRows keeps their behaviour.
     */
    public final void bindClickListeners(CommonShareClickWrap.IClickCallback iClickCallback) {
        qqLayout.setOnClickListener(new CommonShareClickWrap(iClickCallback, qqClickListener));
        weixinLayout.setOnClickListener(new CommonShareClickWrap(iClickCallback, weixinClickListener));
        shareFriendsLayout.setOnClickListener(new CommonShareClickWrap(iClickCallback, wechatMomentsClickListener));
        sinaLayout.setOnClickListener(new CommonShareClickWrap(iClickCallback, weiboClickListener));
        copyUrlLayout.setOnClickListener(new CommonShareClickWrap(iClickCallback, copyUrlClickListener));
        welinkLayout.setOnClickListener(new CommonShareClickWrap(iClickCallback, welinkClickListener));
        qzoneLayout.setOnClickListener(new CommonShareClickWrap(iClickCallback, qzoneClickListener));
        saveLayout.setOnClickListener(new CommonShareClickWrap(iClickCallback, saveClickListener));
        dismissLayout.setOnClickListener(new CommonShareClickWrap(false, iClickCallback, closeClickListener));
        closeImage.setOnClickListener(new CommonShareClickWrap(false, iClickCallback, closeClickListener));
        copyUrlFirstLine.setOnClickListener(new CommonShareClickWrap(iClickCallback, copyUrlClickListener));
        posterFirstLine.setOnClickListener(new CommonShareClickWrap(iClickCallback, saveClickListener));
    }

    /**
     * Chooses the view to snapshot by the same test fillWechatMp uses. With a card image URL it
     * captures miniContainer, and otherwise the composed shareMiniLayout; a null shareData also
     * takes the shareMiniLayout branch.
     */
    public final void prepareMiniBitmap() {
        if (shareData != null && !TextUtils.isEmpty(shareData.getWechatMpPicUrl())) {
            miniProgramBitmap = BaseUtils.captureViewBitmap(miniContainer);
        } else {
            miniProgramBitmap = BaseUtils.captureViewBitmap(shareMiniLayout);
        }
    }

    /**
     * Reuses one SharePosterDialog across calls and re-inits it with the given data each time.
     * Showing it is left to the caller.
     */
    public final void showPosterDialog(ShareData shareData) {
        if (posterHelper == null) {
            posterHelper = new SharePosterDialog();
        }
        posterHelper.init(mContext, shareData);
    }

    /**
     * The description is hidden when the tip is null or empty. Otherwise the text is set before
     * alignTextByLineCount runs, because that call sets the alignment from the text it finds.
     */
    public final void fillShareTips(ShareData shareData) {
        String shareTips = shareData.getShareTips();
        if (TextUtils.isEmpty(shareTips)) {
            describeText.setVisibility(View.GONE);
        } else {
            describeText.setVisibility(View.VISIBLE);
            describeText.setText(shareTips);
            ShareUtils.alignTextByLineCount(describeText);
        }
    }

    /**
     * Must run before every other view method here, since they all dereference these fields. The
     * context parameter is not used.
     */
    public final void bindViews(Context context, View view) {
        shareContainer = view.findViewById(R.id.rl_share_container);
        shareMiniLayout = view.findViewById(R.id.rl_mini_share);
        miniProductImage = view.findViewById(R.id.iv_mini_prd);
        iconTipsLayout = view.findViewById(R.id.ll_icon_tips);
        teamLayout = view.findViewById(R.id.rl_team);
        numTipsText = view.findViewById(R.id.tv_num_tips);
        keyInfoText = view.findViewById(R.id.tv_key_info);
        miniSalePrice = view.findViewById(R.id.tv_mini_sale_price);
        saleFlagText = view.findViewById(R.id.tv_sale_flag);
        miniOriginPrice = view.findViewById(R.id.tv_mini_origin_price);
        miniButton = view.findViewById(R.id.tv_mini_btn);
        miniContainer = view.findViewById(R.id.rl_mini_container);
        miniShareImage = view.findViewById(R.id.iv_mini_share);
        describeText = view.findViewById(R.id.describe_tv);
        // The description text is capped at a 1.3 scale factor, lower than the 2.0 the channel
        // labels get in styleLabel.
        FontUtils.setTextSizeScaledWithMax(describeText, 12.0f, 1.3f);
        secondLineLayout = view.findViewById(R.id.ll_second_line);
        firstLineScrollView = view.findViewById(R.id.hsv_first_line);
        qqLayout = view.findViewById(R.id.view_share_qq);
        weixinLayout = view.findViewById(R.id.view_share_weixin);
        sinaLayout = view.findViewById(R.id.view_share_sina);
        shareFriendsLayout = view.findViewById(R.id.view_share_friends);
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
     * A JsonSyntaxException is logged and swallowed, so malformed input shows nothing. If the
     * mapper yields null, the fields keep their previous values and no dialog appears. Otherwise
     * both fields are set before showShareDialog runs, which fillPrice and the click listeners
     * rely on.
     */
    public final void parseAndShow(Context context, String json, CommonShareClickWrap.IClickCallback iClickCallback) {
        try {
            Gson gson = new Gson();
            ShareData shareData = gson.fromJson(json, ShareData.class);
            ShareEntity shareEntity = ShareEntityMapper.toShareEntity(shareData);
            if (shareEntity == null) {
                return;
            }
            this.shareEntity = shareEntity;
            this.shareData = shareData;
            showShareDialog(context, shareData, iClickCallback);
        } catch (JsonSyntaxException e) {
            LogManager.logError("CommonShareManager", "-----json解析错误");
        }
    }

    /**
     * Reads sharePosition from the shareData field rather than a parameter, so that field must be
     * set. Traces: unit "99" and original "129" show 99 with a struck ¥129. Both "99" leave the
     * original price unset. Unit empty and original "129" show 129 as the sale price and hide the
     * original. Both empty hide the sale flag and show the without_price text. A "wapSubscribe"
     * position with no original price hides all three price views, even when a unit price exists.
     */
    public final void fillPrice(WechatMpPicData wechatMpPicData) {
        String unitPrice = wechatMpPicData.getUnitPrice();
        if (!TextUtils.isEmpty(unitPrice)) {
            miniSalePrice.setText(unitPrice);
        }
        String originalPrice = wechatMpPicData.getOriginalPrice();
        if (!TextUtils.isEmpty(originalPrice) && !originalPrice.equals(unitPrice)) {
            // setFlags replaces any existing paint flags with anti-aliasing plus strike-through.
            miniOriginPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            miniOriginPrice.setText("¥" + originalPrice);
        }
        if (TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(
            originalPrice)) {
            miniSalePrice.setText(originalPrice);
            miniOriginPrice.setVisibility(View.GONE);
        }
        if ("wapSubscribe".equals(shareData.getSharePosition()) && TextUtils.isEmpty(originalPrice)) {
            miniSalePrice.setVisibility(View.GONE);
            saleFlagText.setVisibility(View.GONE);
            miniOriginPrice.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(unitPrice) && TextUtils.isEmpty(originalPrice)) {
            saleFlagText.setVisibility(View.GONE);
            miniSalePrice.setText(mContext.getResources().getString(R.string.without_price));
        }
    }

    /**
     * The icon text and the key info are each shown only when non-empty. When both are present,
     * the tips row is centred horizontally, provided its layout params are RelativeLayout params.
     */
    public final void fillIconAndKeyInfo(WechatMpPicData wechatMpPicData) {
        String iconText = wechatMpPicData.getIconText();
        if (TextUtils.isEmpty(iconText)) {
            teamLayout.setVisibility(View.GONE);
        } else {
            teamLayout.setVisibility(View.VISIBLE);
            numTipsText.setText(iconText);
        }
        String keyInfo = wechatMpPicData.getKeyInfo();
        if (TextUtils.isEmpty(keyInfo)) {
            keyInfoText.setVisibility(View.GONE);
        } else {
            keyInfoText.setVisibility(View.VISIBLE);
            keyInfoText.setText(keyInfo);
        }
        if (!TextUtils.isEmpty(iconText) && !TextUtils.isEmpty(keyInfo)) {
            ViewGroup.LayoutParams layoutParams = iconTipsLayout.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
        }
    }

    /**
     * Callers pass share type 1 for Moments, 2 for WeChat chat, 3 for Weibo, 4 for QQ, 5 for
     * Qzone, 6 for WeLink and 7 for copy link; shareMiniProgram uses 8 directly with
     * appendShareCid. Each call starts from shareData's wap URL, not the entity's current product
     * URL. An empty result leaves the previous product URL in place.
     */
    public final void appendTrackingParam(int shareType) {
        String appendParam2ShareUrl = ShareUtils.appendShareCid(shareData.getShareWapUrl(), shareType);
        if (!TextUtils.isEmpty(appendParam2ShareUrl)) {
            shareEntity.setProductUrl(appendParam2ShareUrl);
        }
    }

    /**
     * Under the session flag, the QQ, Weibo, save, Qzone and WeLink tiles are hidden whatever the
     * channel codes said, and the row folding is skipped. Otherwise, with three or fewer counted
     * tiles, the flagged copy and poster tiles move to the first row.
     */
    public final void hideEmptyRows(boolean shouldShowCopyUrlIcon, boolean shouldShowSaveIcon) {
        if (BaseUtils.getSessionFlag()) {
            qqLayout.setVisibility(View.GONE);
            sinaLayout.setVisibility(View.GONE);
            saveLayout.setVisibility(View.GONE);
            qzoneLayout.setVisibility(View.GONE);
            welinkLayout.setVisibility(View.GONE);
        } else if (showItemNum <= 3) {
            // Few channels left: move copy-url and poster into the first line
            if (shouldShowCopyUrlIcon) {
                copyUrlFirstLine.setVisibility(View.VISIBLE);
                copyUrlLayout.setVisibility(View.GONE);
            }
            if (shouldShowSaveIcon) {
                posterFirstLine.setVisibility(View.VISIBLE);
                saveLayout.setVisibility(View.GONE);
            }
            // The second row is hidden even when neither tile moved, for example when linkShareTo
            // lacks 108 and the poster type is unknown.
            secondLineLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Drops references to the dialog and both bitmaps without dismissing or recycling them, so
     * callers dismiss first. The flag decides whether the poster helpers are torn down too. It is
     * true from handleDismissClick and the WeLink share, and false from dismissAndRelease, which
     * has just opened a poster and must keep its helper.
     */
    public void releaseResources(boolean isDismissLayout) {
        if (dialog != null) {
            dialog = null;
        }
        if (miniProgramBitmap != null && !miniProgramBitmap.isRecycled()) {
            miniProgramBitmap = null;
        }
        if (posterBitmap != null && !posterBitmap.isRecycled()) {
            posterBitmap = null;
        }
        if (posterHelper != null && isDismissLayout) {
            posterHelper.release();
        }
        if (scanCodePoster != null && isDismissLayout) {
            scanCodePoster.release();
        }
        if (activityPoster != null && isDismissLayout) {
            // The activity poster is closed by dismissing its dialog, while the other helpers use
            // their own release or destroy calls.
            activityPoster.dismissDialog();
        }
        if (groupPoster != null && isDismissLayout) {
            groupPoster.destroy();
        }
    }

    /**
     * Reports a load event only when both the key and the data are non-empty. If either is
     * missing, the report is skipped silently.
     */
    public final void reportLoad(ShareData shareData) {
        String loadReportKey = shareData.getLoadReportKey();
        String loadReportData = shareData.getLoadReportData();
        if (TextUtils.isEmpty(loadReportKey) || TextUtils.isEmpty(loadReportData)) {
            return;
        }
        HiAnalyticsControl.reportEvent(mContext, loadReportKey, loadReportData);
    }

    /**
     * The title is scaled from 20 with a 2.0 cap, and every channel label goes through styleLabel.
     * Each id must resolve in the inflated layout, because styleLabel dereferences the view it
     * gets.
     */
    public final void styleLabels(View shareDialogView) {
        FontUtils.setTextSizeScaledWithMax((TextView) shareDialogView.findViewById(R.id.spl_title_tv), 20.0f, 2.0f);
        styleLabel((TextView) shareDialogView.findViewById(R.id.spl_wx_tv));
        styleLabel((TextView) shareDialogView.findViewById(R.id.spl_qq_tv));
        styleLabel((TextView) shareDialogView.findViewById(R.id.spl_qzone_tv));
        styleLabel((TextView) shareDialogView.findViewById(R.id.spl_moments_tv));
        styleLabel((TextView) shareDialogView.findViewById(R.id.spl_sina_tv));
        styleLabel((TextView) shareDialogView.findViewById(R.id.spl_screen_tv));
        styleLabel((TextView) shareDialogView.findViewById(R.id.spl_share_tv));
        styleLabel((TextView) shareDialogView.findViewById(R.id.spl_welink_tv));
        styleLabel((TextView) shareDialogView.findViewById(R.id.spl_copy_tv));

    }

    /**
     * Besides the text size, a label whose params are LinearLayout params gets a fixed width. That
     * width is 50dp in pixels passed through scaleFontSize with the same 2.0 factor, so the box
     * follows the text scaling. Labels with other params keep their width.
     */
    public final void styleLabel(TextView textView) {
        FontUtils.setTextSizeScaledWithMax(textView, 12.0f, 2.0f);
        if (textView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.width = FontUtils.scaleFontSize(BaseUtils.dpToPx(AppGlobals.getApplication(), 50.0f), 2.0f);
            textView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Does nothing once releaseResources has nulled the field, or when the dialog is already
     * hidden. A real dismiss fires the listener set in showDialog.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Stores linkShareTo for canShareWXMini. An empty value returns before any tile is touched, so
     * updateChannelVisibility is skipped and every tile keeps its layout default. "000" hides the
     * whole share container. Codes are tested with contains, so "101104" enables both 101 and 104.
     */
    public final void hideUnavailableChannels(ShareData shareData) {
        linkShareTo = shareData.getLinkShareTo();
        if (TextUtils.isEmpty(linkShareTo)) {
            return;
        }
        if ("000".equals(linkShareTo)) {
            shareContainer.setVisibility(View.GONE);
            return;
        }

        // Weibo needs code 103 and long content. The title, picture and wap URL checked below do
        // not apply to it.
        boolean isWeiBoContentInvalid = !linkShareTo.contains("103") || TextUtils.isEmpty(shareData.getLongContent());
        if (isWeiBoContentInvalid) {
            sinaLayout.setVisibility(View.GONE);
            --showItemNum;
        }

        // QQ, Qzone, Moments and WeChat chat each need a short title, a picture URL and a wap URL
        // on top of their code.
        boolean isInvalidParam = TextUtils.isEmpty(shareData.getShortTitle()) || TextUtils.isEmpty(
            shareData.getPicUrl()) || TextUtils.isEmpty(shareData.getShareWapUrl());

        if (!(linkShareTo.contains("105") && !isInvalidParam)) {
            qzoneLayout.setVisibility(View.GONE);
            --showItemNum;
        }
        if (!(linkShareTo.contains("104") && !isInvalidParam)) {
            qqLayout.setVisibility(View.GONE);
            --showItemNum;
        }

        // Recomputed from the same three fields, so it holds the same value as above.
        isInvalidParam = TextUtils.isEmpty(shareData.getShortTitle()) || TextUtils.isEmpty(
            shareData.getPicUrl()) || TextUtils.isEmpty(shareData.getShareWapUrl());
        if (!(linkShareTo.contains("101") && !isInvalidParam)) {
            shareFriendsLayout.setVisibility(View.GONE);
            --showItemNum;
        }
        boolean isWXSessionInvalid = !(linkShareTo.contains(
            "102") && !isInvalidParam);

        // The WeChat tile serves two routes. Page share needs 102 plus the fields above. Mini
        // program share needs what canShareWXMini checks. The tile is hidden only when neither
        // route is usable.
        boolean isWXMiniApiInvalid = !canShareWXMini(shareData);

        if (isWXSessionInvalid && isWXMiniApiInvalid) {
            weixinLayout.setVisibility(View.GONE);
            --showItemNum;
        }
        // Reached only when linkShareTo is neither empty nor "000", after the social tiles are
        // settled. The row folding it triggers therefore sees the final count, plus the WeLink
        // increment it adds itself.
        updateChannelVisibility(shareData, linkShareTo);
    }

    /**
     * Mini program share needs code 107 in linkShareTo, a card image URL or card data, and a mini
     * program URL. hideUnavailableChannels and the WeChat click both use this check.
     */
    public final boolean canShareWXMini(ShareData shareData) {
        return !TextUtils.isEmpty(linkShareTo) && linkShareTo.contains("107") && shareData != null
            && (!TextUtils.isEmpty(shareData.getWechatMpPicUrl()) || shareData.getWechatMpPicData() != null)
            && !TextUtils.isEmpty(shareData.getShareMpUrl());
    }

    /**
     * WeLink needs code 106, a short title, a wap URL and the app installed; only then is it shown
     * and counted. Copy link needs 108 and a wap URL. The save tile needs a known poster type and
     * a posterShareTo that is not exactly "000", so for example type "2" with posterShareTo "000"
     * hides it.
     */
    public final void updateChannelVisibility(ShareData shareData, String linkShareTo) {
        boolean shouldShowCopyUrlIcon = false;
        boolean shouldShowSaveIcon = false;
        boolean isWeLinkIntentInvalid = TextUtils.isEmpty(shareData.getShortTitle()) || TextUtils.isEmpty(
            shareData.getShareWapUrl());
        boolean isWelinkInstalled = AppUtils.isWeLinkInstalled(mContext);
        if (linkShareTo.contains("106") && !isWeLinkIntentInvalid && isWelinkInstalled) {
            welinkLayout.setVisibility(View.VISIBLE);
            ++showItemNum;
        } else {
            welinkLayout.setVisibility(View.GONE);
        }
        if (!linkShareTo.contains("108") || TextUtils.isEmpty(shareData.getShareWapUrl())) {
            copyUrlLayout.setVisibility(View.GONE);
        } else {
            shouldShowCopyUrlIcon = true;
        }
        String clientPosterMethodType = shareData.getClientPosterMethodType();
        if (isUnknownPosterType(clientPosterMethodType) || "000".equals(shareData.getPosterShareTo())) {
            saveLayout.setVisibility(View.GONE);
        } else {
            saveLayout.setVisibility(View.VISIBLE);
            shouldShowSaveIcon = true;
        }
        hideEmptyRows(shouldShowCopyUrlIcon, shouldShowSaveIcon);
    }

    /**
     * A null entity returns quietly. The method sends the poster image when loadPosterBitmap has
     * finished, and a page share otherwise. The true flag separates this from
     * shareToWeixinMoments, which passes false.
     */
    public final void shareToWeixinSession() {
        if (shareEntity == null) {
            return;
        }
        appendTrackingParam(2);
        if (posterBitmap == null) {
            WeiXinUtil.sendPage(mContext, true, shareEntity, null);
        } else {
            WeiXinUtil.sendMessToWx(mContext, posterBitmap, shareEntity, true);
        }
    }

    /**
     * show only accepts an Activity context, and this cast to Activity relies on that.
     */
    public final void shareToQq() {
        appendTrackingParam(4);
        QQHelper.getInstance().shareWithImageUrl((Activity) mContext, shareEntity.getPictureSinaUrl(), shareEntity);
    }

    /**
     * Shares only when the context is an Activity. Otherwise it returns after appending the
     * tracking parameter, and the click listener still reports and closes the sheet.
     */
    public final void shareToQzone() {
        appendTrackingParam(5);
        if (mContext instanceof Activity) {
            QQHelper.getInstance().shareWithSinaPictureSummary((Activity) mContext, shareEntity);
        }
    }

    /**
     * Trace when the image never loads: calls one to four each schedule a recheck 300 ms later and
     * raise retryCount to 4. The fifth call resets the count to 0 and shows the failure toast,
     * about 1.2 s after the click. Once isMiniImgOk is true, the next call resets the count and
     * shares.
     */
    public final void retryPosterCheck() {
        // Waits for the mini program image to finish loading before sharing
        if (!isMiniImgOk && retryCount < 4) {
            ++retryCount;
            posterHandler.sendEmptyMessageDelayed(1, 300L);
            return;
        }
        retryCount = 0;
        if (!isMiniImgOk) {
            ToastUtils toastUtils = ToastUtils.getInstance();
            toastUtils.showToast(mContext, R.string.share_prd_fail);
            return;
        }
        // shareMiniProgram dismisses the dialog, and the dismiss listener then clears any message
        // still queued.
        shareMiniProgram();
    }

    /**
     * Reuses one activity poster helper. startShare receives the current context and data before
     * showDialog is called.
     */
    public final void showActivityPoster() {
        if (activityPoster == null) {
            activityPoster = new CommonShareActivityPosterEvent();
        }
        activityPoster.startShare(mContext, shareData);
        activityPoster.showDialog();
    }

    /**
     * Order matters. mContext is set first because updateChannelVisibility uses it. bindViews runs
     * next because later steps use its fields. hideUnavailableChannels stores linkShareTo, which
     * the WeChat click later reads through canShareWXMini. When linkShareTo is empty but
     * posterShareTo is set and does not contain "000", the sheet closes right after showing and
     * the poster opens instead.
     */
    public void showShareDialog(Context context, ShareData shareData, CommonShareClickWrap.IClickCallback iClickCallback) {
        LogManager.logError("CommonShareManager", "-----------showDialog");
        mContext = context;
        View shareDialogView = View.inflate(context, R.layout.common_share_layout, null);
        bindViews(context, shareDialogView);
        hideUnavailableChannels(shareData);
        fillShareTips(shareData);
        loadPosterBitmap(shareData);
        fillWechatMp(shareData);
        bindClickListeners(iClickCallback);
        styleLabels(shareDialogView);
        showDialog(context, shareData, shareDialogView);
        reportLoad(shareData);
        if (TextUtils.isEmpty(shareData.getLinkShareTo()) && !TextUtils.isEmpty(shareData.getPosterShareTo())
            && !shareData.getPosterShareTo().contains("000")) {
            dismissAndRelease();
        }
    }

    /**
     * Reuses one multiple poster helper, re-initialised with the current data before it shows.
     */
    public final void showMultiPoster() {
        if (groupPoster == null) {
            groupPoster = new CommonMultipleShareEvent();
        }
        groupPoster.initialize(mContext, shareData);
        groupPoster.showDialog();
    }

    /**
     * Scan code type "2" in clientPosterParam selects the team QR poster, which requests its code.
     * Any other value, or a missing param, uses the shared SharePosterDialog.
     */
    public final void showProductPoster() {
        boolean isScanCodePoster = shareData.getClientPosterParam() != null && "2".equals(
            shareData.getClientPosterParam().getScanCodeType());
        if (isScanCodePoster) {
            if (scanCodePoster == null) {
                scanCodePoster = new CommonTeamShareEvent();
            }
            scanCodePoster.init(mContext, shareData);
            scanCodePoster.requestTeamQrCode();
        } else {
            showPosterDialog(shareData);
            if (posterHelper != null) {
                posterHelper.show();
            }
        }
    }

    /**
     * Used by the save tile and for poster-only data. It closes the sheet, opens the poster for
     * the current type, then drops the sheet references with false so the poster helper just shown
     * is kept.
     */
    public final void dismissAndRelease() {
        dismissDialog();
        showPosterByType();
        releaseResources(false);
    }

    /**
     * Same as shareToWeixinSession, but with share type 1 and the false flag.
     */
    public final void shareToWeixinMoments() {
        if (shareEntity == null) {
            return;
        }
        appendTrackingParam(1);
        if (posterBitmap == null) {
            WeiXinUtil.sendPage(mContext, false, shareEntity, null);
        } else {
            WeiXinUtil.sendMessToWx(mContext, posterBitmap, shareEntity, false);
        }
    }

    /**
     * Only tablets and foldables are adjusted, and only when the three row views are bound; phones
     * keep the widths set in showDialog. Foldables get full width (-1), with rows centred when the
     * device also counts as a tablet and aligned to start otherwise. Other tablets use the window
     * height as the width in landscape and the window width in portrait, with rows centred.
     */
    public void adjustLayout() {
        if (DeviceUtils.isTablet(mContext) || DeviceUtils.isFoldDevice()) {
            if (channelLayout != null && firstLineScrollView != null && secondLineLayout != null) {
                ShareUtils.setDialogFullWidth(dialog, mContext);
                if (DeviceUtils.isFoldDevice()) {
                    LogManager.logInfo("CommonShareManager", "----------------折叠屏");
                    ShareUtils.setViewWidth(channelLayout, -1);
                    ShareUtils.setViewWidth(describeText, -1);
                    ShareUtils.setDialogBottomWidth(dialog, mContext, shareContainer, -1);
                    if (DeviceUtils.isTablet(mContext)) {
                        ShareUtils.alignViewCenter(firstLineScrollView);
                        ShareUtils.alignViewCenter(secondLineLayout);
                        return;
                    }
                    ShareUtils.alignViewStart(firstLineScrollView);
                    ShareUtils.alignViewStart(secondLineLayout);
                    return;
                }
                if (ViewUtils3.isLandscapeWindow(mContext)) {
                    ShareUtils.setCenteredViewWidth(channelLayout, ViewUtils3.getWindowHeight(mContext));
                    ShareUtils.setViewWidth(describeText, ViewUtils3.getWindowHeight(mContext));
                    ShareUtils.setDialogBottomWidth(dialog, mContext, shareContainer, ViewUtils3.getWindowHeight(mContext));
                } else {
                    ShareUtils.setViewWidth(channelLayout, ViewUtils3.getWindowWidth(mContext));
                    ShareUtils.setDialogBottomWidth(dialog, mContext, shareContainer, ViewUtils3.getWindowWidth(mContext));
                }
                ShareUtils.alignViewCenter(firstLineScrollView);
                ShareUtils.alignViewCenter(secondLineLayout);
            }
        }
    }

    /**
     * Calls into each poster helper that has been created and skips any that never were. It
     * neither dismisses the sheet nor touches the bitmaps.
     */
    public void destroy() {
        if (activityPoster != null) {
            activityPoster.setPosterData();
        }
        if (scanCodePoster != null) {
            scanCodePoster.setPosterData();
        }
        if (posterHelper != null) {
            posterHelper.setupDialogLayout();
        }
        if (groupPoster != null) {
            groupPoster.refresh();
        }
    }

    /**
     * A card image URL wins: it is loaded into miniShareImage and the composed card fields are
     * left alone. Otherwise, with card data present, the background, icon, key info, prices and
     * button are filled, and the product picture loads from the card's URL or falls back to the
     * share picture. With neither, canShareWXMini is false too, so the WeChat tile never waits on
     * this card.
     */
    public final void fillWechatMp(ShareData shareData) {
        String wechatMpPicUrl = shareData.getWechatMpPicUrl();
        if (!TextUtils.isEmpty(wechatMpPicUrl)) {
            loadImage(wechatMpPicUrl, miniShareImage);
            return;
        }
        WechatMpPicData wechatMpPicData = shareData.getWechatMpPicData();
        if (wechatMpPicData == null) {
            LogManager.logInfo("CommonShareManager", "合成小程序分享底图数据为空");
            return;
        }
        if (!TextUtils.isEmpty(wechatMpPicData.getRoutineUrl())) {
            loadRoutineBitmap(wechatMpPicData.getRoutineUrl());
        }

        fillIconAndKeyInfo(wechatMpPicData);
        fillPrice(wechatMpPicData);

        String buttonText = wechatMpPicData.getButtonText();
        if (!TextUtils.isEmpty(buttonText)) {
            miniButton.setText(buttonText);
        }
        if (!TextUtils.isEmpty(wechatMpPicData.getPicUrl())) {
            loadImage(wechatMpPicData.getPicUrl(), miniProductImage);
        } else {
            LogManager.logInfo("CommonShareManager", "picUlr不能为空");
            // If the share picture URL is empty as well, loadImage returns at once and this view
            // never sets isMiniImgOk.
            loadImage(shareData.getPicUrl(), miniProductImage);
        }
    }

    /**
     * Entry point. It rejects a null or non-Activity context and any input JsStringUtils.isJson
     * rejects, logging and returning in each case.
     */
    public void show(Context context, String json, CommonShareClickWrap.IClickCallback iClickCallback) {
        boolean isJson;
        if (context == null || !(context instanceof Activity)) {
            LogManager.logError("CommonShareManager", "-----context非法");
            return;
        }
        isJson = JsStringUtils.isJson(json);
        if (!isJson) {
            LogManager.logError("CommonShareManager", "-----入参非json数据");
            return;
        }
        parseAndShow(context, json, iClickCallback);
    }
    /**
     * Copies the product URL after share type 7 is appended. The clipboard gets the tracked link
     * when appendShareCid returns one, and the entity's previous URL otherwise.
     */
    public final void copyProductUrl() {
        appendTrackingParam(7);
        String productUrl = shareEntity.getProductUrl();
        EmuiUtils.copyToClipboard(mContext, productUrl);
    }
    /**
     * With no snapshot yet, it captures one and re-triggers the WeChat tile through callOnClick,
     * so the send happens on that second pass. The mini program path gets share type 8, and the
     * webpage URL is whatever appendTrackingParam last left. A null entity only logs, yet the
     * sheet is still dismissed.
     */
    public final void shareMiniProgram() {
        if (miniProgramBitmap == null) {
            prepareMiniBitmap();
            weixinLayout.callOnClick();
            return;
        }
        MiniProgramShareEntity data = null;
        if (shareEntity != null) {
            data = new MiniProgramShareEntity();
            data.setWebpageUrl(shareEntity.getProductUrl());
            data.setPath(ShareUtils.appendShareCid(shareEntity.getShareMiniProgramUrl(), 8));
            data.setTitle(shareEntity.getShareTitle());
            data.setDescription(shareEntity.getShareContent());
            // The snapshot is compressed with the 120.0 limit before being attached.
            data.setBmp(BaseUtils.compressBitmapToSize(miniProgramBitmap, 120.0));
        }
        if (data != null) {
            WeiXinUtil.sendToMiniProgram(data, mContext);
        } else {
            LogManager.logInfo("CommonShareManager", "获取分享小程序到微信好友数据失败");
        }
        dismissDialog();
    }
    /**
     * Decodes through Glide as ARGB_8888 with hardware bitmaps disallowed, fitted to centre. On
     * success it sets the image, re-captures the card snapshot so it includes the new picture, and
     * marks isMiniImgOk. An empty URL or a failed load leaves the flag unchanged.
     */
    public final void loadImage(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
            .fitCenter()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .disallowHardwareConfig();
        Glide.with(mContext).asBitmap().load(url).apply(requestOptions).into(
            new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    imageView.setImageBitmap(bitmap);
                    prepareMiniBitmap();
                    isMiniImgOk = true;
                }
            });
    }
    public Context getContext() {
        return mContext;
    }

    /**
     * Sets the fetched image as the composed card's background, and a null result leaves the
     * background as it was. isMiniImgOk does not wait for this load.
     */
    public final void loadRoutineBitmap(String url) {
        ImageUtils.getBitmap(url, false, new BitmapResultCallback() {
            @Override
            public void onPostResult(Bitmap bitmap) {
                if (bitmap != null) {
                    BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                    shareMiniLayout.setBackground(drawable);
                }
            }
        });
    }

    /**
     * Checks for the app without its own toast and shows the no-app tip instead. On success it
     * shares, reports 101 and closes the sheet.
     */
    public View.OnClickListener wechatMomentsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!WeiXinUtil.isInstallWXappNoToast(mContext)) {
                ToastUtils toastUtils = ToastUtils.getInstance();
                toastUtils.showToast(JallevioFrameworkApplication.getInstance2(), R.string.share_no_wx_tips);
                return;
            }
            shareToWeixinMoments();
            ShareReportUtil.reportPosterShareData("101", mContext.getString(R.string.moments), shareData, mContext);
            dismissDialog();
        }
    };

    /**
     * Takes the poster route through dismissAndRelease, with no install check and no report here.
     */
    public View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismissAndRelease();
        }
    };

    /**
     * Copies the tracked link, reports 108 and closes the sheet, with no app check.
     */
    public View.OnClickListener copyUrlClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            copyProductUrl();
            ShareReportUtil.reportPosterShareData("108", mContext.getString(R.string.copy_url), shareData, mContext);
            dismissDialog();
        }
    };

    /**
     * Dismisses before building the intent, then sends a standard ACTION_SEND to one fixed package
     * with a customCard JSON of title, description, URL and icon. A null description or icon
     * becomes an empty string. Unlike the other share tiles, it ends with releaseResources(true).
     */
    public View.OnClickListener welinkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismissDialog();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setPackage("com.huawei.works");
            appendTrackingParam(6);
            intent.putExtra("_welink_share_target", new String[]{"welink.im"});
            String shareUrl = shareEntity.getProductUrl();
            String shareDesc;
            String shareText = shareEntity.getShareContent();
            if (shareText == null) {
                shareDesc = "";
            } else {
                shareDesc = shareText;
            }
            String iconUrl = shareEntity.getPictureSinaUrl();
            if (iconUrl == null) {
                iconUrl = "";
            }
            String customCard = BaseUtils.buildShareJson(shareEntity.getShareTitle(), shareDesc, shareUrl, iconUrl).toString();
            intent.putExtra("customCard", customCard);
            intent.setType("text/plain");
            ActivitySkipUtils.startActivityNewTask(mContext, intent);
            ShareReportUtil.reportPosterShareData("106", "WeLink", shareData, mContext);
            releaseResources(true);
        }
    };

    /**
     * Without QQ available it only shows a toast and leaves the sheet open. Otherwise it shares,
     * reports 104 and closes.
     */
    public View.OnClickListener qqClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (AppUtils.isQqAvailableSilent(mContext)) {
                shareToQq();
                ShareReportUtil.reportPosterShareData("104", mContext.getString(R.string.qq), shareData, mContext);
                dismissDialog();
                return;
            }
            ToastUtils toastUtils = ToastUtils.getInstance();
            toastUtils.showToast(JallevioFrameworkApplication.getInstance2(), R.string.share_no_qq_tips);
        }
    };

    /**
     * Same gating as the QQ tile, reporting 105 instead.
     */
    public View.OnClickListener qzoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!AppUtils.isQqAvailableSilent(mContext)) {
                ToastUtils toastUtils = ToastUtils.getInstance();
                toastUtils.showToast(JallevioFrameworkApplication.getInstance2(), R.string.share_no_qq_tips);
                return;
            }
            shareToQzone();
            ShareReportUtil.reportPosterShareData("105", mContext.getString(R.string.q_zone), shareData, mContext);
            dismissDialog();
        }
    };

    /**
     * Under the session flag it opens the market dialog instead of sharing. The entity goes to the
     * share component in a one-entry map under "share". The report and the dismissal happen even
     * if the router returns something that is not an IComponentShare.
     */
    public View.OnClickListener weiboClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (shareEntity == null) {
                return;
            }
            if (BaseUtils.getSessionFlag()) {
                MarketDialogHelper.getInstance().showMarketDialog();
                return;
            }
            SinaHelper.getInstance();
            if (SinaHelper.isWeiboInstalled(mContext)) {
                HashMap<String, Object> hashMap = new HashMap<String, Object>(1);
                appendTrackingParam(3);
                hashMap.put("share", shareEntity);
                IComponent vMRouter = VMRouter.navigation("/component_share/share");
                if (vMRouter instanceof IComponentShare) {
                    ((IComponentShare) vMRouter).toSharePage(mContext, hashMap);
                }
                ShareReportUtil.reportPosterShareData("103", mContext.getString(R.string.sina_weibo), shareData, mContext);
                dismissDialog();
                return;
            }
            ToastUtils toastUtils = ToastUtils.getInstance();
            toastUtils.showToast(JallevioFrameworkApplication.getInstance2(), R.string.share_no_wb_tips);
        }
    };

    /**
     * Both close targets route here, and handleDismissClick filters them by view id.
     */
    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            handleDismissClick(view.getId());
        }
    };

    /**
     * The install check comes first, so without the app only a toast appears and the sheet stays
     * open.
     */
    public View.OnClickListener weixinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!WeiXinUtil.isInstallWXappNoToast(mContext)) {
                ToastUtils toastUtils = ToastUtils.getInstance();
                toastUtils.showToast(JallevioFrameworkApplication.getInstance2(), R.string.share_no_wx_tips);
                return;
            }
            // Code 107 takes precedence over 102 for the WeChat tile when the mini program data is
            // there. The 107 share is reported right away, but the sheet closes only when the mini
            // program share is actually sent.
            if (!canShareWXMini(shareData)) {
                shareToWeixinSession();
                ShareReportUtil.reportPosterShareData("102", mContext.getString(R.string.weixin), shareData, mContext);
                dismissDialog();
            } else {
                retryPosterCheck();
                ShareReportUtil.reportPosterShareData("107", mContext.getString(R.string.weixin), shareData, mContext);
            }
        }
    };


    /**
     * Runs on the main looper, so retries touch views on the UI thread. Message 1, which
     * retryPosterCheck posts, is the only one handled.
     */
    public Handler posterHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message message) {
            if (message.what == 1) {
                retryPosterCheck();
            }
        }
    };
}
