/*
 * Builds and runs a share panel for one ShareEntity. The constructors start an asynchronous
 * picture download into shareBitmap and then pick one of four layouts from the entity's init type
 * and flags. Each layout wires its buttons to the click listeners declared as fields. Those
 * listeners may report analytics, then hand the entity to a channel: Weixin, QQHelper, a routed
 * share component, an ACTION_SEND intent or the clipboard. They usually close the dialog, but keep
 * it open for native entities. All state lives in public fields, so a layout method must run
 * before show(), enableCancel() or dismiss(), and release() clears the fields those calls depend
 * on.
 */
package com.jallevio.client.share.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.logmaker.LogMaker;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.GlideApp;
import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.framework.glide.GlideUtils;
import com.jallevio.client.framework.qq.QQHelper;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareAdapter;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.Weixin;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.ActivityUtils;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils.EmuiUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import unnamed.AnalyticsBean;
import com.jallevio.client.monitor.HiAnalytcsShare;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.share.R;
import com.jallevio.client.share.listener.ShareCallBack;
import com.jallevio.client.share.utils.RnShareUtils;
import com.jallevio.client.share.utils.ShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Holds one share session. The anonymous listeners below read the public fields at click time, so
 * whatever a caller changes on the instance takes effect on the next tap.
 */
public class ShareDialog {
    /**
     * Used for inflation, analytics, clipboard access and activity launches; every listener
     * dereferences it when tapped.
     */
    public Activity activity;

    public ShareEntity shareEntity;

    /**
     * Created in the constructor and set to null by release(); the Weixin and moments listeners
     * call it without a null check.
     */
    public Weixin weixin;

    /**
     * Written by the Glide callback in loadShareBitmap and, for init type 4398, by sendWeixinPage
     * or sendMomentsPage. When it is non-null, the Weixin listeners send this image through
     * sendMessToWx instead of sending a page.
     */
    public Bitmap shareBitmap;

    public IActivityDialogShowChangeListener showChangeListener;

    /**
     * Passed only to the routed share component in the sina path; it stays 0 unless
     * setCallBackOptions changes it.
     */
    public int requestCode = 0;

    /**
     * Gates callBack in dismissAndNotify. It is false until setCallBackOptions sets it.
     */
    public boolean notifyCallBack;

    public ShareCallBack callBack;

    /**
     * Built by one of the four show*ShareDialog methods. With the two-argument constructor it
     * stays null until one of them is called.
     */
    public Dialog dialog;

    /**
     * Assigned only by the simple and center layouts; setCancelText reads it, so it must be set
     * first.
     */
    public TextView cancelShareView;

    public ImageView closeButton;

    /**
     * Picks the report id in the 4398 discover events: 0, 1 and 2 map to 100490502, 100480502 and
     * 100500502.
     */
    public int platformType;

    public String sourceId;

    /**
     * Extra parameters merged into every discover event through addNewParams.
     */
    public AnalyticsBean discoverBean;

    /**
     * Sina button for every layout. It reports analytics, then routes the entity to the component
     * registered at /component_share/share, together with requestCode. It never calls
     * dismissAndNotify, so callBack is not fired from this path.
     */
    public View.OnClickListener sinaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (shareEntity == null) {
                return;
            }
            // The inviteGift business sends an extra event with campaign id, index, title, URL,
            // picture and channel label. LinkedHashMap keeps the keys in insertion order.
            if (TextUtils.equals(shareEntity.getBusinessID(), "inviteGift")) {
                LinkedHashMap<String,String> maps = new LinkedHashMap<>();
                maps.put("Id", shareEntity.getShareActivityId());
                maps.put("index", shareEntity.getShareActivityIndex());
                maps.put("name", shareEntity.getShareTitle());
                maps.put("URL", shareEntity.getProductUrl());
                LogMaker.Companion.info("ShareDialog", "picUrl  " + shareEntity.obtainPictureUrl());
                maps.put("ADID", shareEntity.obtainPictureUrl());
                maps.put("click", "1");
                maps.put("channel", "微博");
                HiAnalyticsControl.reportEvent(activity, "100140203", maps);
            }
            // reportWeiboEvent does nothing unless the init type is 4398.
            reportWeiboEvent();
            if (shareEntity.getInitType() == 4396) {
                String shareTitle = shareEntity.getShareTitle();
                // This changes the shared entity itself. Every later share from this dialog starts
                // from the quoted title; a title that is already quoted is left as it is.
                if (shareTitle == null || shareTitle.length() < 2 || !shareTitle.startsWith("\"")
                        || !shareTitle.endsWith("\"")) {
                    shareEntity.setShareTitle("\"" + shareTitle + "\"");
                }
                // Only init type 4396 sends the share-click event on this path, with click code 3
                // in reportShareClick.
                reportShareClick(shareEntity, SharedPerformanceManager.getInstance(
                        activity).getEncryptString("uid", ""), "click share_wb_",
                        "微博");
            }
            HashMap<String, Object> params = new HashMap<>();
            // The shareType key is added only when the entity asks for success reporting. For
            // business id inviteGift it reads "get sharesuccess_wb_inviteGift".
            if (1 == shareEntity.getSuccessClickReportBI()) {
                params.put("shareType", "get sharesuccess_wb_" + shareEntity.getBusinessID());
            }
            params.put("share", shareEntity);
            params.put("requestCode", requestCode);
            // The component is resolved by route at click time. If the result is not an
            // IComponentShare, nothing is shared, but the dialog is still closed below.
            IComponent component = VMRouter.navigation("/component_share/share");
            if (component instanceof IComponentShare) {
                ((IComponentShare) component).toSharePage(activity, params);
            }
            // Native entities keep the dialog open after sharing. dismissAndNotify and the copy
            // and welink listeners use the same rule.
            if (dialog != null && dialog.isShowing() && !shareEntity.isNative()) {
                dialog.dismiss();
            }
        }
    };

    /**
     * Sends the entity to one fixed package as an ACTION_SEND intent. The intent carries a JSON
     * card built from title, content, product URL and the sina picture URL. No analytics are
     * reported and callBack is not fired on this path.
     */
    public View.OnClickListener welinkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (shareEntity != null) {
                if (null != activity) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setPackage("com.huawei.works");
                    intent.putExtra("_welink_share_target", new String[]{"welink.im"});
                    String shareUrl = shareEntity.getProductUrl();

                    intent.putExtra("customCard", BaseUtils.buildShareJson(
                            shareEntity.getShareTitle(), shareEntity.getShareContent(), shareUrl
                            , shareEntity.getPictureSinaUrl()).toString());
                    intent.setType("text/plain");
                    ActivitySkipUtils.startActivityNewTask(activity, intent);
                    if (dialog != null && dialog.isShowing() && !shareEntity.isNative()) {
                        dialog.dismiss();
                    }
                }
            }
        }
    };

    /**
     * Copy button of the NM layout only. It reports the inviteGift event, the 4398-only discover
     * event and a share-click event with code 4. It always copies the product URL, whatever the
     * init type.
     */
    public View.OnClickListener copyUrlClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (shareEntity == null) {
                return;
            }
            if (TextUtils.equals(shareEntity.getBusinessID(), "inviteGift")) {
                LinkedHashMap<String, String> maps = new LinkedHashMap<>();
                maps.put("index", shareEntity.getShareActivityIndex());
                maps.put("Id", shareEntity.getShareActivityId());
                maps.put("URL", shareEntity.getProductUrl());
                maps.put("name", shareEntity.getShareTitle());
                maps.put("channel", "复制链接");
                maps.put("ADID", shareEntity.obtainPictureUrl());
                maps.put("click", "1");
                HiAnalyticsControl.reportEvent(activity, "100140203", maps);
            }
            reportCopyUrlEvent();
            reportShareClick(shareEntity, SharedPerformanceManager.getInstance(activity)
                    .getEncryptString("uid", ""), "click copy_url_", "复制链接");
            EmuiUtils.copyToClipboard(activity.getBaseContext(), shareEntity.getProductUrl());
            if (dialog != null && dialog.isShowing() && !shareEntity.isNative()) {
                dialog.dismiss();
            }
        }
    };

    /**
     * Shares to a Weixin chat. The repeat-click guard runs before the null check, so rapid second
     * taps are dropped before any reporting happens.
     */
    public View.OnClickListener wechatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BaseUtils.isRepeatClickDefault(6)) {
                return;
            }
            if (shareEntity == null) {
                return;
            }
            reportWeixinEvent();
            if (TextUtils.equals(shareEntity.getBusinessID(), "inviteGift")) {
                LinkedHashMap<String,String> maps = new LinkedHashMap<>();
                maps.put("channel", "微信");
                maps.put("name", shareEntity.getShareTitle());
                maps.put("URL", shareEntity.getProductUrl());
                maps.put("ADID", shareEntity.obtainPictureUrl());
                maps.put("Id", shareEntity.getShareActivityId());
                maps.put("index", shareEntity.getShareActivityIndex());
                maps.put("click", "1");
                HiAnalyticsControl.reportEvent(activity, "100140203", maps);
            }
            reportShareClick(shareEntity, SharedPerformanceManager
                    .getInstance(activity).getEncryptString("uid", ""),
                    "click share_wx_", "微信");
            // sb stays empty unless success reporting is on. For business id inviteGift it becomes
            // "get sharesuccess_wx_inviteGift" and goes to Weixin as the extra parameter.
            StringBuilder sb = new StringBuilder();
            if (1 == shareEntity.getSuccessClickReportBI()) {
                sb.append("get sharesuccess_wx_").append(shareEntity.getBusinessID());
            }
            // If Weixin is not installed, nothing is sent and the dialog stays open. shareBitmap
            // fills asynchronously, so a tap before the download finishes takes the sendWeixinPage
            // path and a later tap sends the tinted image. The boolean true here, and false in the
            // moments listener, separates the two targets.
            if (weixin.isInstallWXapp(activity)) {
                if (shareBitmap == null) {
                    sendWeixinPage(sb.toString());
                } else {
                    LogMaker.Companion.info("ShareDialog", "shareBitmap != null");
                    weixin.sendMessToWx(shareBitmap, shareEntity, true, sb.toString());
                }
                dismissAndNotify();
            }
        }
    };

    /**
     * Shares through QQHelper with the entity's picture URL, but only when AppUtils reports QQ
     * available; otherwise the tap does nothing. No analytics are sent here.
     */
    public View.OnClickListener qqClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (shareEntity == null) {
                return;
            }
            if (AppUtils.isQqAvailableSilent(activity)) {
                QQHelper.getInstance().shareWithImageUrl(activity,
                        shareEntity.obtainPictureUrl(), shareEntity);
                dismissAndNotify();
            }
        }
    };

    /**
     * Same gate as the QQ listener, but it shares through shareWithPictureUrl with the whole
     * entity; it then ends through dismissAndNotify.
     */
    public final View.OnClickListener qzoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (shareEntity == null) {
                return;
            }
            if (AppUtils.isQqAvailableSilent(activity)) {
                QQHelper.getInstance().shareWithPictureUrl(activity, shareEntity);
                dismissAndNotify();
            }
        }
    };

    /**
     * Mirrors wechatClickListener for moments. It uses the same guard and reporting order, click
     * code 1 in reportShareClick, a "get sharesuccess_wxmoments_" prefix, and false as the target
     * flag.
     */
    public View.OnClickListener momentsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BaseUtils.isRepeatClickDefault(7)) {
                return;
            }
            if (shareEntity == null) {
                return;
            }
            reportMomentsEvent();
            if (TextUtils.equals(shareEntity.getBusinessID(), "inviteGift")) {
                LinkedHashMap<String,String> maps = new LinkedHashMap<>();
                maps.put("name", shareEntity.getShareTitle());
                maps.put("URL", shareEntity.getProductUrl());
                maps.put("ADID", shareEntity.obtainPictureUrl());
                maps.put("Id", shareEntity.getShareActivityId());
                maps.put("index", shareEntity.getShareActivityIndex());
                maps.put("click", "1");
                maps.put("channel", "朋友圈");
                HiAnalyticsControl.reportEvent(activity, "100140203", maps);
            }
            reportShareClick(shareEntity, SharedPerformanceManager
                    .getInstance(activity).getEncryptString("uid", ""),
                    "click share_wxmoments_", "朋友圈");
            StringBuilder sb = new StringBuilder();
            if (1 == shareEntity.getSuccessClickReportBI()) {
                sb.append("get sharesuccess_wxmoments_").append(shareEntity.getBusinessID());
            }
            if (weixin.isInstallWXapp(activity)) {
                if (shareBitmap == null) {
                    sendMomentsPage(sb.toString());
                } else {
                    weixin.sendMessToWx(shareBitmap, shareEntity, false, sb.toString());
                }
                dismissAndNotify();
            }
        }
    };

    /**
     * Closes this panel before opening the card pair. Unlike the other listeners it applies no
     * native check and no null check on dialog.
     */
    public View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            openShareCards();
        }
    };

    /**
     * Copy action for the grid and unified layouts. Unlike copyUrlClickListener it sends no
     * discover event, and for init type 213 it copies the share content instead of the product
     * URL.
     */
    public View.OnClickListener copyClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (shareEntity == null) {
                return;
            }
            if (TextUtils.equals(shareEntity.getBusinessID(), "inviteGift")) {
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("click", "1");
                map.put("channel", "复制链接");
                map.put("name", shareEntity.getShareTitle());
                map.put("URL", shareEntity.getProductUrl());
                map.put("Id", shareEntity.getShareActivityId());
                map.put("ADID", shareEntity.obtainPictureUrl());
                map.put("index", shareEntity.getShareActivityIndex());
                HiAnalyticsControl.reportEvent(activity, "100140203", map);
            }
            reportShareClick(shareEntity, SharedPerformanceManager.getInstance(activity).getEncryptString("uid", ""), "click copy_url_", "复制链接");
            if (shareEntity.getInitType() == 213) {
                EmuiUtils.copyToClipboard(activity, shareEntity.getShareContent());
            } else {
                EmuiUtils.copyToClipboard(activity, shareEntity.getProductUrl());
            }
            if (dialog != null && dialog.isShowing() && !shareEntity.isNative()) {
                dialog.dismiss();
            }
        }
    };

    /**
     * Set by the caller and attached to the empty area, the close button and the cancel view, so
     * closing the panel from those spots is left to the caller. It stays null with the
     * two-argument constructor.
     */
    public View.OnClickListener externalClickListener = null;

    /**
     * Created together with cardDialog by openShareCards on first use and reused on later taps.
     */
    public BottomShareDialog bottomShareDialog;

    public CardDialog cardDialog;

    /**
     * Set by the simple, unified and NM layouts; show() passes it to the height-bounce animation.
     */
    public View contentView;

    /**
     * Only the six-argument constructor sets it. When it is present, the Weixin, moments and sina
     * discover events notify it and use report id 100500602 instead of a per-platform id.
     */
    public MultiShareClickListener multiShareListener;

    /**
     * 构造方法
     *
     * @param activity   activity
     * @param shareEntity shareEntity
     */
    public ShareDialog(Activity activity, ShareEntity shareEntity) {
        // This constructor builds no dialog. It only stores the entity and starts the picture
        // download, so show() does nothing until a layout method runs.
        this.activity = activity;
        this.shareEntity = shareEntity;
        if (weixin == null) {
            weixin = new Weixin(activity, AppIdsConstants.getChannelCode());
        }
        if (shareEntity != null) {
            // The download is asynchronous, so shareBitmap may still be null when the first share
            // button is tapped.
            loadShareBitmap(shareEntity.obtainPictureUrl());
        }
    }

    /**
     * 构造方法
     *
     * @param activity   activity
     * @param shareEntity shareEntity
     * @param listener     listener
     * @param showChangeListener showChangeListener
     * @param callBack     callBack
     */
    public ShareDialog(Activity activity, ShareEntity shareEntity, View.OnClickListener listener,
                       IActivityDialogShowChangeListener showChangeListener,
                       ShareCallBack callBack) {
        // Chains to the two-argument constructor first, so the download is already under way when
        // the layout is built.
        this(activity, shareEntity);
        // These fields are set before the layout call because the layout methods attach
        // externalClickListener and pass showChangeListener to the dialog helpers as they run.
        externalClickListener = listener;
        this.showChangeListener = showChangeListener;
        this.callBack = callBack;
        this.notifyCallBack = notifyCallBack;
        if (shareEntity != null) {
            // Layout choice: init type 4396 or 4398 gives the NM panel; otherwise the center flag
            // gives the center panel, type 213 the simple grid, and anything else the unified
            // panel. A null entity leaves dialog null.
            if (shareEntity.getInitType() == 4396) {
                showNmShareDialog();
            } else if (shareEntity.getInitType() == 4398) {
                showNmShareDialog();
            } else if (shareEntity.isCenterThreeBt()) {
                showCenterShareDialog();
            } else if (shareEntity.getInitType() == 213) {
                showSimpleShareDialog();
            } else {
                showUnifiedShareDialog();
            }
        }
    }

    public ShareDialog(Activity activity, ShareEntity shareEntity, View.OnClickListener listener,
                       IActivityDialogShowChangeListener showChangeListener,
                       ShareCallBack callBack, MultiShareClickListener multiShareClickListener) {
        this(activity, shareEntity);
        externalClickListener = listener;
        this.showChangeListener = showChangeListener;
        this.multiShareListener = multiShareClickListener;
        this.callBack = callBack;
        // This variant starts with notifyCallBack false and requestCode 0, so callBack fires only
        // after setCallBackOptions.
        this.notifyCallBack = false;
        this.requestCode = 0;
        if (shareEntity != null) {
            // Same choice as the five-argument constructor, except that type 213 is tested before
            // the center flag. An entity with both gets the simple grid here and the center panel
            // there.
            if (shareEntity.getInitType() == 4396) {
                showNmShareDialog();
            } else if (shareEntity.getInitType() == 4398) {
                showNmShareDialog();
            } else if (shareEntity.getInitType() == 213) {
                showSimpleShareDialog();
            } else if (shareEntity.isCenterThreeBt()) {
                showCenterShareDialog();
            } else {
                showUnifiedShareDialog();
            }
        }
    }

    /**
     * Builds the bottom grid panel: a title, a grid of targets from parseShareTypes, and a cancel
     * view whose text and cancelability come from setCancelText.
     */
    public final void showSimpleShareDialog() {
        if (shareEntity == null) {
            return;
        }
        View rootView = LayoutInflater.from(activity).inflate(R.layout.share_view, null);
        rootView.findViewById(R.id.empty_content).setOnClickListener(externalClickListener);
        contentView = rootView.findViewById(R.id.share_content);
        TextView shareTitle = rootView.findViewById(R.id.share_title);
        GridView shareGrid = rootView.findViewById(R.id.share_grid);
        TextView shareMoneyContent = rootView.findViewById(R.id.share_money_content);
        // The grid shows only the type strings parseShareTypes extracts from this fixed list.
        List<String> shareLists = parseShareTypes("1,2,3,6,7");
        shareTitle.setVisibility(View.VISIBLE);
        shareTitle.setText(activity.getBaseContext().getText(R.string.share_links));
        bindShareGrid(shareGrid, shareLists);
        // The dialog must exist before setCancelText runs, because that method sets its
        // cancelability.
        dialog = BaseUtils.createDefaultDialog(activity, rootView, -1,
                showChangeListener);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        cancelShareView = rootView.findViewById(R.id.cancel_share);
        // check_order is the cancel text for native entities, cancel for the rest.
        setCancelText(R.string.check_order, R.string.cancel);
        // On screen type 2, margins around the money text and the grid are converted from dp to
        // pixels and applied.
        if (2 == BaseApplication.getScreenType()) {
            UIUtils.applyViewMargins(
                    shareMoneyContent,
                    BaseUtils.dpToPxFloat(activity, 26.0F),
                    BaseUtils.dpToPxFloat(activity, 2.0F),
                    BaseUtils.dpToPxFloat(activity, 24.0F),
                    0);
            UIUtils.applyViewMargins(
                    shareGrid,
                    BaseUtils.dpToPxFloat(activity, 18.0F),
                    BaseUtils.dpToPxFloat(activity, 19.0F),
                    BaseUtils.dpToPxFloat(activity, 18.0F),
                    BaseUtils.dpToPxFloat(activity, 24.0F));
        }
    }

    /**
     * Tests the single digits 0 through 5 as substrings of the argument and returns those found,
     * in ascending order and without duplicates. "3,1" yields ["1", "3"]. A null argument yields
     * an empty list.
     */
    public final List<String> parseShareTypes(String threeDialog) {
        List<String> shares = new ArrayList<>();
        if (threeDialog == null) {
            return shares;
        }
        for (int i = 0; i < 6; i++) {
            String target = "" + i;
            if (threeDialog.contains(target)) {
                shares.add(target);
            }
        }
        return shares;
    }

    /**
     * Gives the adapter the type list and five listeners (sina, Weixin, moments, card, copy), each
     * wrapped in CommonShareClickWrap.
     */
    public final void bindShareGrid(GridView shareGrid, List<String> shareListAll) {
        ShareAdapter shareAdapter = new ShareAdapter(activity, shareListAll);
        shareAdapter.setSinaListener(new CommonShareClickWrap(sinaClickListener));
        shareAdapter.setWechatListener(new CommonShareClickWrap(wechatClickListener));
        shareAdapter.setMemontListener(new CommonShareClickWrap(momentsClickListener));
        shareAdapter.setHeadlineListener(new CommonShareClickWrap(cardClickListener));
        shareAdapter.setCopyListener(new CommonShareClickWrap(copyClickListener));
        shareGrid.setAdapter(shareAdapter);
    }

    /**
     * ShowUnifiedShareDialog
     */
    public final void showUnifiedShareDialog() {
        if (shareEntity == null) {
            return;
        }
        // The money text and its layout are shown only when obtainShareType returns exactly "2";
        // any other value, empty or null, hides the layout.
        String shareType = shareEntity.obtainShareType();
        View shareDialog = LayoutInflater.from(activity).
                inflate(R.layout.share_unified_dailog_layout, null);
        LinearLayout shareMoneyLayout = shareDialog.findViewById(R.id.share_money_layout);
        TextView shareContent = shareDialog.findViewById(R.id.share_money_content);
        if (!TextUtils.isEmpty(shareType) && TextUtils.equals(shareType, "2")) {
            shareContent.setText(shareEntity.getShareMoneyContent());
            shareMoneyLayout.setVisibility(View.VISIBLE);
        } else {
            shareMoneyLayout.setVisibility(View.GONE);
        }
        // The welink row becomes visible only when that app is installed, but its listener is
        // attached either way. The privacy check below can hide it again.
        LinearLayout linearLayout = shareDialog.findViewById(R.id.view_share_welink);
        boolean installWeLink = AppUtils.isWeLinkInstalled(activity);
        if (installWeLink) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        linearLayout.setOnClickListener(new CommonShareClickWrap(welinkClickListener));

        shareDialog.findViewById(R.id.view_share_sina).setOnClickListener(
                new CommonShareClickWrap(sinaClickListener));
        shareDialog.findViewById(R.id.view_share_weixin).
                setOnClickListener(new CommonShareClickWrap(wechatClickListener));
        shareDialog.findViewById(R.id.view_share_qq).
                setOnClickListener(new CommonShareClickWrap(qqClickListener));
        shareDialog.findViewById(R.id.view_share_qzone).
                setOnClickListener(new CommonShareClickWrap(qzoneClickListener));
        shareDialog.findViewById(R.id.view_share_friends).
                setOnClickListener(new CommonShareClickWrap(momentsClickListener));
        shareDialog.findViewById(R.id.view_copy_url).
                setOnClickListener(new CommonShareClickWrap(copyClickListener));
        // Taps on the empty area and on the close button go only to the caller's listener; this
        // class adds no dismissal for them.
        shareDialog.findViewById(R.id.empty_content).setOnClickListener(externalClickListener);
        closeButton = shareDialog.findViewById(R.id.share_close);
        closeButton.setOnClickListener(externalClickListener);

        contentView = shareDialog.findViewById(R.id.share_content);

        dialog = BaseUtils.createCenterDialog(true, activity, shareDialog, -1,
                showChangeListener);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Native entities cannot be cancelled with back or an outside tap; all others can.
        if (shareEntity.isNative()) {
            dialog.setCancelable(false);
        } else {
            dialog.setCancelable(true);
        }
        // Starts a second download through RnShareUtils for the same picture URL that
        // loadShareBitmap fetches.
        RnShareUtils.downloadImage(shareEntity.obtainPictureUrl());

        // When isPrivacyChecked is true, the welink, sina, QQ and Qzone rows are hidden after
        // wiring, leaving Weixin, moments and copy.
        if (BaseUtils.isPrivacyChecked()) {
            linearLayout.setVisibility(View.GONE);
            shareDialog.findViewById(R.id.view_share_sina).setVisibility(View.GONE);
            shareDialog.findViewById(R.id.view_share_qq).setVisibility(View.GONE);
            shareDialog.findViewById(R.id.view_share_qzone).setVisibility(View.GONE);
        }
    }

    /**
     * Three-target panel (Weixin, sina, moments); each target reacts on both its icon and its
     * label. Cancel goes straight to externalClickListener, and this method sets no cancelability
     * itself.
     */
    public final void showCenterShareDialog() {
        if (shareEntity == null) {
            return;
        }
        View rootView = LayoutInflater.from(activity).inflate(R.layout.share_view_center, null);
        ImageView weixinView = rootView.findViewById(R.id.weixin_view);
        cancelShareView = rootView.findViewById(R.id.cancel_share);
        TextView shareTitle = rootView.findViewById(R.id.share_title);
        cancelShareView.setOnClickListener(externalClickListener);
        dialog = BaseUtils.createDefaultDialog(activity, rootView, -1,
                showChangeListener);
        weixinView.setOnClickListener(new CommonShareClickWrap(wechatClickListener));
        // This local TextView shadows the weixin field only inside this method.
        TextView weixin = rootView.findViewById(R.id.weixin_tv);
        weixin.setOnClickListener(new CommonShareClickWrap(wechatClickListener));
        ImageView sinaView = rootView.findViewById(R.id.sina_view);
        sinaView.setOnClickListener(new CommonShareClickWrap(sinaClickListener));
        TextView sina = rootView.findViewById(R.id.sina_tv);
        sina.setOnClickListener(new CommonShareClickWrap(sinaClickListener));
        ImageView momentsView = rootView.findViewById(R.id.moments_view);
        momentsView.setOnClickListener(new CommonShareClickWrap(momentsClickListener));
        TextView moments = rootView.findViewById(R.id.moments_tv);
        moments.setOnClickListener(new CommonShareClickWrap(momentsClickListener));
        RelativeLayout shareLayout = rootView.findViewById(R.id.share_layout);
        // Screen type 2 adds horizontal padding to the title and dp-based margins around the share
        // row.
        if (2 == BaseApplication.getScreenType()) {
            ViewUtils.addHorizontalPadding(shareTitle);
            UIUtils.applyViewMargins(
                    shareLayout,
                    BaseUtils.dpToPxFloat(activity, 18.0F),
                    BaseUtils.dpToPxFloat(activity, 19.0F),
                    BaseUtils.dpToPxFloat(activity, 18.0F),
                    BaseUtils.dpToPxFloat(activity, 24.0F));
        }
    }

    /**
     * Bottom-sheet panel used for init types 4396 and 4398. It applies scaled fonts, seven share
     * rows including copyUrlClickListener, tablet-width sizing, and a full-screen bottom window.
     */
    public final void showNmShareDialog() {
        if (shareEntity == null) {
            return;
        }
        View shareDialog = LayoutInflater.from(activity).inflate(R.layout.share_unified_nm_dailog_layout, null);
        applyFonts(shareDialog);

        closeButton = shareDialog.findViewById(R.id.share_close);
        closeButton.setOnClickListener(externalClickListener);

        dialog = BaseUtils.createLiveShareDialog(activity, shareDialog, -1,
                showChangeListener);

        LinearLayout linearLayout = shareDialog.findViewById(R.id.view_share_welink);
        boolean installWeLink = AppUtils.isWeLinkInstalled(activity);
        if (installWeLink) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        linearLayout.setOnClickListener(new CommonShareClickWrap(welinkClickListener));

        LinearLayout shareSina = shareDialog.findViewById(R.id.view_share_sina);
        shareSina.setOnClickListener(new CommonShareClickWrap(sinaClickListener));
        LinearLayout shareWeixin = shareDialog.findViewById(R.id.view_share_weixin);
        shareWeixin.setOnClickListener(new CommonShareClickWrap(wechatClickListener));
        LinearLayout shareFriends = shareDialog.findViewById(R.id.view_share_friends);
        shareFriends.setOnClickListener(new CommonShareClickWrap(momentsClickListener));
        LinearLayout shareQq = shareDialog.findViewById(R.id.view_share_qq);
        shareQq.setOnClickListener(new CommonShareClickWrap(qqClickListener));
        LinearLayout shareQZone = shareDialog.findViewById(R.id.view_share_qzone);
        shareQZone.setOnClickListener(new CommonShareClickWrap(qzoneClickListener));
        LinearLayout copyLinearLayout = shareDialog.findViewById(R.id.view_copy_url);
        copyLinearLayout.setOnClickListener(new CommonShareClickWrap(copyUrlClickListener));

        // contentView points at share_layout here, unlike share_content in the other layouts, so
        // show() bounces that view.
        contentView = shareDialog.findViewById(R.id.share_layout);
        shareDialog.findViewById(R.id.empty_content).setOnClickListener(externalClickListener);
        LinearLayout linearLayoutContent = shareDialog.findViewById(R.id.share_rl);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayoutContent.getLayoutParams();
        // On tablet layouts the panel is half of the window width minus 48 dp, centred. A 1600 px
        // window at density 2 gives (1600 - 96) / 2 = 752 px. Otherwise the panel fills the width.
        if (DeviceUtils.isTabletLayout(activity)) {
            layoutParams.width = (BaseUtils.getWindowWidth(activity)
                    - BaseUtils.dpToPxFloat(activity, 48.0F)) / 2;
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        linearLayoutContent.setLayoutParams(layoutParams);

        // These window settings need the dialog created above: bottom gravity, the slide animation
        // style, then full-screen setup through ShareUtils.
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(com.jallevio.client.framework.R.style.BuyParametesAnimation);
        ShareUtils.setDialogFullScreen(dialog, activity);

        // Same privacy rule as the unified panel: welink, sina, QQ and Qzone rows are hidden.
        if (BaseUtils.isPrivacyChecked()) {
            linearLayout.setVisibility(View.GONE);
            shareSina.setVisibility(View.GONE);
            shareQq.setVisibility(View.GONE);
            shareQZone.setVisibility(View.GONE);
        }
    }

    /**
     * Method the dialog is shown or not
     *
     * @return dialog is shown or not
     */
    public boolean isShowing() {
        if (null != dialog) {
            return dialog.isShowing();
        }
        return false;
    }


    /**
     * Loads the picture through Glide, bound to the activity's lifecycle. An empty URL skips
     * loading and leaves shareBitmap unchanged.
     */
    public final void loadShareBitmap(String imgUrl) {
        if (!BaseUtils.isEmpty(imgUrl)) {
            GlideUrl glideUrl = GlideUtils.buildGlideUrl(imgUrl);
            GlideApp.withActivity(activity).asBitmap().load(glideUrl).skipMemoryCache(false).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    LogMaker.Companion.debug("ShareDialog", "downloadImg onSuccess");
                    // The loaded bitmap passes through tintBitmap with white before it is kept.
                    // This can happen after a share button has already been tapped.
                    shareBitmap = ViewUtils.tintBitmap(Color.WHITE, resource);
                }

                // Nothing is released here, so the kept shareBitmap survives Glide clearing the
                // request.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // On failure shareBitmap is not set, so Weixin shares keep using the page path
                    // unless init type 4398 supplies the bundled image.
                    LogMaker.Companion.debug("ShareDialog", "downloadImg onFailed");
                    super.onLoadFailed(errorDrawable);
                }
            });
        }
    }

    /**
     * Release
     */
    public void release() {
        // Frees Weixin, dismisses and drops the dialog, and clears listener references. Afterwards
        // dismiss(), enableCancel(), restoreCancel() and the Weixin listeners would dereference
        // null fields, so the instance must not be used again.
        if (weixin != null) {
            weixin.realese();
        }
        weixin = null;
        shareBitmap = null;
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        showChangeListener = null;
        callBack = null;
    }

    /**
     * notifyCallBack
     *
     * @param requestCode  requestCode
     * @param notifyCallBack notifyCallBack
     */
    public void setCallBackOptions(int requestCode, boolean notifyCallBack) {
        // requestCode reaches only the sina route; notifyCallBack decides whether dismissAndNotify
        // calls callBack.
        this.requestCode = requestCode;
        this.notifyCallBack = notifyCallBack;
    }

    /**
     * 统计用：来源平台
     *
     * @param platformType platformType
     * @param sourceId sourceId
     */
    public void setPlatformInfo(int platformType, String sourceId) {
        // Both values feed the 4398 discover events: platformType picks the report id and sourceId
        // goes into HiAnalytcsDiscover.
        this.platformType = platformType;
        this.sourceId = sourceId;
    }

    /**
     * DiscoverBean
     *
     * @param discoverBean discoverBean
     */
    public void setDiscoverBean(AnalyticsBean discoverBean) {
        // Merged into the discover events by addNewParams; it may remain null when never set.
        this.discoverBean = discoverBean;
    }

    /**
     * enableCancel
     */
    public void enableCancel() {
        // Requires a built dialog. Pair it with restoreCancel, which reapplies the native rule.
        dialog.setCancelable(Boolean.TRUE);
    }

    /**
     * restoreCancel
     */
    public void restoreCancel() {
        // Native entities become non-cancelable again and all others cancelable, matching what the
        // layout methods set.
        dialog.setCancelable(!shareEntity.isNative());
    }

    /**
     * Takes two string resource ids: the first is shown for native entities, the second otherwise,
     * and cancelability is set to match. It needs both dialog and cancelShareView assigned. The
     * cancel view's parent, not the view itself, receives externalClickListener, so the whole
     * parent area reacts.
     */
    public final void setCancelText(int isHiFinds, int isNormal) {
        if (shareEntity.isNative()) {
            cancelShareView.setText(isHiFinds);
            dialog.setCancelable(Boolean.FALSE);
        } else {
            dialog.setCancelable(Boolean.TRUE);
            cancelShareView.setText(isNormal);
        }
        RnShareUtils.downloadImage(shareEntity.obtainPictureUrl());
        if (cancelShareView.getParent() instanceof View) {
            View view = (View) cancelShareView.getParent();
            view.setOnClickListener(externalClickListener);
        }
    }

    /**
     * 设置分享面板文字大小
     *
     * @param view view
     */
    public final void applyFonts(View view) {
        // Sets the title to 20 and every row label to 12 through FontUtils.setTextSizeScaled. All
        // ids belong to the NM layout, whose builder is the only caller here.
        TextView tvTitle = view.findViewById(R.id.spl_title_tv);
        FontUtils.setTextSizeScaled(tvTitle, 20f);
        TextView tvWx = view.findViewById(R.id.spl_wx_tv);
        FontUtils.setTextSizeScaled(tvWx, 12f);
        TextView tvFriend = view.findViewById(R.id.spl_moments_tv);
        FontUtils.setTextSizeScaled(tvFriend, 12f);
        TextView tvWelink = view.findViewById(R.id.spl_welink_tv);
        FontUtils.setTextSizeScaled(tvWelink, 12f);
        TextView tvQq = view.findViewById(R.id.spl_qq_tv);
        FontUtils.setTextSizeScaled(tvQq, 12f);
        TextView tvQzone = view.findViewById(R.id.spl_qzone_tv);
        FontUtils.setTextSizeScaled(tvQzone, 12f);
        TextView tvSina = view.findViewById(R.id.spl_sina_tv);
        FontUtils.setTextSizeScaled(tvSina, 12f);
        TextView tvScreen = view.findViewById(R.id.spl_screen_tv);
        FontUtils.setTextSizeScaled(tvScreen, 12f);
        TextView tvCopy = view.findViewById(R.id.spl_copy_tv);
        FontUtils.setTextSizeScaled(tvCopy, 12f);
        TextView tvShare = view.findViewById(R.id.spl_share_tv);
        FontUtils.setTextSizeScaled(tvShare, 12f);
    }

    /**
     * Shared ending of the Weixin, moments, QQ and Qzone listeners. The callback runs whether or
     * not the dialog closed, so native entities still notify. With notifyCallBack false or
     * callBack null, nothing is called.
     */
    public final void dismissAndNotify() {
        if (dialog != null && dialog.isShowing() && !shareEntity.isNative()) {
            dialog.dismiss();
        }
        if (notifyCallBack && callBack != null) {
            callBack.onShareCallback();
        }
    }

    /**
     * Show the dialog
     */
    public void show() {
        // Does nothing until a layout method has built the dialog. After showing, contentView gets
        // a height bounce; on large layouts this happens only when checkViewState passes for the
        // activity.
        if (null != dialog) {
            dialog.show();
            if (ViewUtils.isLargeLayout(activity)) {
                if (BaseUtils.checkViewState(activity)) {
                    ActivityUtils.playHeightBounce(contentView);
                }
            } else {
                ActivityUtils.playHeightBounce(contentView);
            }
        }
    }

    /**
     * For init type 4398, a bundled drawable is copied into a mutable RGB_565 bitmap and stored in
     * shareBitmap before sending. The next tap on a Weixin button then takes the sendMessToWx
     * branch with that image. Other types send the page with no bitmap. The cast expects the
     * resource to be a BitmapDrawable.
     */
    public final void sendMomentsPage(String parameter) {
        if (shareEntity.getInitType() == 4398) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.jallevio_discover_share);
            if (drawable != null) {
                shareBitmap = ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.RGB_565, true);
            }
            else {
                shareBitmap = null;
            }
            weixin.sendPage(false, shareEntity, shareBitmap, parameter);
        } else {
            weixin.sendPage(false, shareEntity, null, parameter);
        }
    }

    /**
     * The first call creates the card dialog and the bottom share dialog together and wires them
     * to each other: card events go to the bottom dialog, and the bottom dialog's dismissal goes
     * back to the card. Later calls reuse both.
     */
    public final void openShareCards() {
        if (cardDialog == null || bottomShareDialog == null) {
            cardDialog = new CardDialog(activity, showChangeListener);
            bottomShareDialog = new BottomShareDialog(activity);
            cardDialog.setShareEntity(shareEntity);
            bottomShareDialog.setShareEntity(shareEntity);
            cardDialog.setEventListener(bottomShareDialog);
            bottomShareDialog.setDismissListener(cardDialog);
        }
        cardDialog.showCardDialog();
        // The bottom dialog appears 400 ms after the card. Handler() binds to the calling thread's
        // looper, the main thread when called from a click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomShareDialog.showDialog();
            }
        }, 400L);
    }


    /**
     * Same as sendMomentsPage, but passes true as the first sendPage argument and logs when no
     * bitmap is sent.
     */
    public final void sendWeixinPage(String parameter) {
        if (shareEntity.getInitType() == 4398) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.jallevio_discover_share);
            if (drawable != null) {
                shareBitmap = ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.RGB_565, true);
            }
            else {
                shareBitmap = null;
            }
            weixin.sendPage(true, shareEntity, shareBitmap, parameter);
        } else {
            LogMaker.Companion.info("ShareDialog", "shareBitmap == null");
            weixin.sendPage(true, shareEntity, null, parameter);
        }
    }

    /**
     * Runs only for init type 4398. With a multi-share listener, it notifies that listener and
     * uses 100500602. Otherwise platformType 0, 1 or 2 picks 100490502, 100480502 or 100500502,
     * and any other value only adds a log line.
     */
    public final void reportMomentsEvent() {
        if (shareEntity.getInitType() == 4398) {
            String reportId = null;
            if (null != multiShareListener) {
                multiShareListener.onMomentsClick();
                reportId = "100500602";
            } else {
                if (platformType == 2) {
                    reportId = "100500502";
                } else if (platformType == 0) {
                    reportId = "100490502";
                } else if (platformType == 1) {
                    reportId = "100480502";
                } else {
                    LogMaker.Companion.info("ShareDialog", "getHiAnalytcsmoments else");
                }
            }
            // The discover event carries sourceId, a channel index (1 here, 2 for Weixin, 3 for
            // sina, 4 for copy), the channel label and the discoverBean parameters.
            HiAnalytcsDiscover discover = new HiAnalytcsDiscover(sourceId, 1,
                    "朋友圈").addNewParams(discoverBean);
            HiAnalyticsControl.reportEvent(activity, reportId, discover);
        }
    }

    /**
     * Same mapping as reportMomentsEvent, with onWeixinClick and channel index 2.
     */
    public final void reportWeixinEvent() {
        if (shareEntity.getInitType() == 4398) {
            String reportId = null;
            if (null != multiShareListener) {
                multiShareListener.onWeixinClick();
                reportId = "100500602";
            } else {
                if (platformType == 1) {
                    reportId = "100480502";
                } else if (platformType == 0) {
                    reportId = "100490502";
                } else if (platformType == 2) {
                    reportId = "100500502";
                } else {
                    LogMaker.Companion.info("ShareDialog", "getHiAnalytcsweiXin else");
                }
            }
            HiAnalytcsDiscover discover = new HiAnalytcsDiscover(sourceId, 2,
                    "微信").addNewParams(discoverBean);
            HiAnalyticsControl.reportEvent(activity, reportId, discover);
        }
    }

    /**
     * Same mapping as reportMomentsEvent, with onWeiboClick and channel index 3.
     */
    public final void reportWeiboEvent() {
        if (shareEntity.getInitType() == 4398) {
            String reportId = null;
            if (null != multiShareListener) {
                multiShareListener.onWeiboClick();
                reportId = "100500602";
            } else {
                if (platformType == 0) {
                    reportId = "100490502";
                } else if (platformType == 1) {
                    reportId = "100480502";
                } else if (platformType == 2) {
                    reportId = "100500502";
                } else {
                    LogMaker.Companion.info("ShareDialog", "getHiAnalytcssina else");
                }
            }
            HiAnalytcsDiscover discover = new HiAnalytcsDiscover(sourceId, 3
                    , "微博").addNewParams(discoverBean);
            HiAnalyticsControl.reportEvent(activity, reportId, discover);
        }
    }

    /**
     * Same platform mapping, but multiShareListener is never consulted; the discover event uses
     * channel index 4.
     */
    public final void reportCopyUrlEvent() {
        if (shareEntity.getInitType() == 4398) {
            String reportId = null;
            if (platformType == 0) {
                reportId = "100490502";
            } else if (platformType == 1) {
                reportId = "100480502";
            } else if (platformType == 2) {
                reportId = "100500502";
            } else {
                LogMaker.Companion.info("ShareDialog", "getHiAnalytcssina else");
            }
            HiAnalytcsDiscover discover = new HiAnalytcsDiscover(sourceId, 4
                    , "复制链接").addNewParams(discoverBean);
            HiAnalyticsControl.reportEvent(activity, reportId, discover);
        }
    }


    /**
     * Sends event 100320602 with the activity id, the live id and a click code taken from
     * evenType: moments 1, Weixin 2, sina 3, copy 4. For example, "click share_wb_" puts "3". An
     * unrecognised evenType sends the event without a click key.
     */
    public final void reportShareClick(ShareEntity shareEntity, String uid, String evenType, String shareType) {
        HiAnalytcsShare hiAnalytcsCustom = new HiAnalytcsShare();

        hiAnalytcsCustom.putKeyValue("LiveactivityID", shareEntity.getShareActivityId());

        if (evenType.equals("click share_wxmoments_")) {
            hiAnalytcsCustom.putKeyValue("click", "1");
        } else if (evenType.equals("click share_wx_")) {
            hiAnalytcsCustom.putKeyValue("click", "2");
        } else if (evenType.equals("click share_wb_")) {
            hiAnalytcsCustom.putKeyValue("click", "3");
        } else if (evenType.equals("click copy_url_")) {
            hiAnalytcsCustom.putKeyValue("click", "4");
        } else {
            LogMaker.Companion.info("ShareDialog", "dataReport else");
        }

        hiAnalytcsCustom.putKeyValue("LiveID", shareEntity.getLiveHomeId());
        HiAnalyticsControl.reportEvent(activity, "100320602", hiAnalytcsCustom);
    }

    /**
     * Requires dialog to be non-null, meaning a layout has been built and release() has not run;
     * unlike isShowing() there is no null check.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 多分享事件回调监听
     */
    public interface MultiShareClickListener {
        /**
         * Called from the 4398 discover reports before the event is sent, one method per channel;
         * copy has no callback.
         */
        void onWeiboClick();

        void onWeixinClick();

        void onMomentsClick();
    }
}
