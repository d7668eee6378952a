/*
 * Builds a share dialog for one ShareEntity and sends the chosen item to a share channel. The
 * listener-taking constructors pick a layout from the entity's init type and center-three-button
 * flag, and wire each channel view to a click listener wrapped in CommonShareClickWrap. The base
 * constructor starts loading the entity's picture through Glide into shareBitmap; the Weixin and
 * moments listeners send that bitmap when it is ready and otherwise fall back to a page share.
 * Each listener reports analytics, runs the share, and dismisses the dialog unless the entity is
 * native. Callers then configure source and options, call show(), and finally release().
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.framework.utils.EmuiUtils;

import com.bumptech.glide.Glide;
import com.jallevio.client.framework.utils2.FontUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareAdapter;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.Weixin;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.monitor.HiAnalytcsShare;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.share.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import com.jallevio.client.framework.utils.AppUtils;

/**
 * Share dialog whose share controls depend on the type of the shared item.
 */
public class ShareDialog {
    /**
     * Item being shared. When null, no layout is built and every share listener returns at once.
     */
    private ShareEntity shareEntity;
    /**
     * Built by one of the show*Dialog builders. It stays null with the two-argument constructor
     * and is set back to null by release().
     */
    private Dialog dialog;
    /**
     * Assigned only by the grid and center-three-button layouts.
     */
    private TextView cancelView;
    /**
     * Assigned only by the unified and new-style layouts, where it triggers dismissClickListener.
     */
    private ImageView closeView;
    /**
     * View whose height show() animates. The grid and unified layouts use share_content, the new
     * style uses share_layout, and the center-three-button layout does not assign it.
     */
    private View contentView;
    private Activity activity;
    /**
     * Gates dismissCallback.markShareFinished in onShareFinished. The six-argument constructor
     * sets it to false, and setShareOptions changes it.
     */
    private boolean needsCallback;
    /**
     * Share helper created in the base constructor. release() releases it and sets it to null.
     */
    private Weixin weixin;
    /**
     * Passed under "requestCode" to the share component opened by the sina listener.
     */
    private int requestCode = 0;
    private String pageName;
    /**
     * Read only by the report*Stat methods. The values 0, 1 and 2 each select an event id; any
     * other value only logs.
     */
    private int sharePosition;
    private IActivityDialogShowChangeListener dialogShowListener;
    /**
     * Filled asynchronously by the Glide target in loadShareBitmap. shareToWechat and
     * shareToMoments may also replace it with a copy of a bundled drawable.
     */
    private Bitmap shareBitmap;
    private ShareDismissCallback dismissCallback;
    /**
     * Created together with taskHelper on the first headline click and linked to it. Both are
     * reused on later clicks.
     */
    private CardShareDialog flowController;
    private ShareDialog2 taskHelper;
    /**
     * Extra analytics fields that the report*Stat methods attach to each discover event through
     * addNewParams.
     */
    private AnalyticsBean shareParams;
    /**
     * When non-null, the Weibo, Wechat and moments stat methods use one fixed event id and call
     * this listener instead of choosing an id from sharePosition.
     */
    private ShareActionListener shareActionListener;

    /**
     * Builds no dialog, so isShowing() returns false and show() does nothing until a layout
     * builder runs. The listener-taking constructors call this constructor first.
     */
    public ShareDialog(Activity activity, ShareEntity shareEntity) {
        this.activity = activity;
        this.shareEntity = shareEntity;

        // The field is still null at this point, so every instance creates its own Weixin helper
        // for the current channel code.
        if (weixin == null) {
            weixin = new Weixin(activity, AppIdsConstants.getChannelCode());
        }
        // The download starts here and may finish after the dialog is shown. A Wechat or moments
        // tap made before it finishes takes the page-share path.
        if (shareEntity != null) {
            loadShareBitmap(shareEntity.obtainPictureUrl());
        }
    }

    /**
     * Called only from showGridDialog, after both dialog and cancelView are assigned. A native
     * entity gets the uppercase text and a dialog that back and outside taps cannot cancel; any
     * other entity gets the default text and a cancelable dialog.
     */
    private void setCancelText(int cancelUppercaseId, int cancelDefaultId) {
        if (shareEntity.isNative()) {
            cancelView.setText(cancelUppercaseId);
            dialog.setCancelable(false);
        } else {
            dialog.setCancelable(true);
            cancelView.setText(cancelDefaultId);
        }
        RnShareUtils.shareUrl(shareEntity.obtainPictureUrl());
        // The listener goes on the cancel text's parent, so a tap anywhere in that row dismisses
        // the dialog.
        if (cancelView.getParent() instanceof View) {
            ((View) cancelView.getParent()).setOnClickListener(dismissClickListener);
        }
    }

    /**
     * Caller-supplied listener attached to the empty area and to the close or cancel views. With
     * the two-argument constructor it stays null, so those views get no listener.
     */
    private View.OnClickListener dismissClickListener = null;

    /**
     * @param activity         Hosting activity.
     * @param shareEntity      Shared feed item.
     * @param dismissListener  Click listener removing dialog from view hierarchy.
     * @param stateListener    Share dialog state tracking listener.
     * @param dismissCallback  Share dialog dismiss progress listener.
     * @param shareActionListener share platform flow listener.
     */
    public ShareDialog(Activity activity, ShareEntity shareEntity, View.OnClickListener dismissListener,
                       IActivityDialogShowChangeListener stateListener, ShareDismissCallback dismissCallback, ShareActionListener shareActionListener) {
        // Init types 4396 and 4398 get the new style, and 213 gets the grid. Otherwise the center
        // flag selects the three-button layout, and everything else gets the unified layout. An
        // entity of type 213 with the center flag set gets the grid here, because 213 is checked
        // before the flag.
        this(activity, shareEntity);
        this.dismissClickListener = dismissListener;
        this.dialogShowListener = stateListener;
        this.shareActionListener = shareActionListener;
        this.dismissCallback = dismissCallback;
        // Both values are reset after the base constructor, so setShareOptions must be called
        // after construction to take effect.
        this.needsCallback = false;
        requestCode = 0;
        if (shareEntity != null) {
            if (shareEntity.getInitType() == 4396) {
                showNewStyleDialog();
            } else if (shareEntity.getInitType() == 4398) {
                showNewStyleDialog();
            } else if (shareEntity.getInitType() == 213) {
                showGridDialog();
            } else if (shareEntity.isCenterThreeBt()) {
                showCenterThreeButtonDialog();
            } else {
                showUnifiedDialog();
            }
        }
    }

    /**
     * Creates a share dialog.
     * @param activity         Host activity.
     * @param shareEntity      Shared article.
     * @param dismissListener  Dismiss trigger click listener.
     * @param stateListener    Share state change listener.
     * @param dismissCallback  Share item callbacks listener.
     */
    public ShareDialog(Activity activity, ShareEntity shareEntity, View.OnClickListener dismissListener, IActivityDialogShowChangeListener stateListener, ShareDismissCallback dismissCallback) {
        // Leaves shareActionListener null, so the stat methods always choose their event id from
        // sharePosition. The dispatch below checks the center flag before type 213, so a type-213
        // entity with the flag set gets the three-button layout.
        this(activity, shareEntity);
        this.dismissClickListener = dismissListener;
        this.dialogShowListener = stateListener;
        this.dismissCallback = dismissCallback;
        this.needsCallback = needsCallback;
        if (shareEntity != null) {
            if (shareEntity.getInitType() == 4396) {
                showNewStyleDialog();
            } else if (shareEntity.getInitType() == 4398) {
                showNewStyleDialog();
            } else if (shareEntity.isCenterThreeBt()) {
                showCenterThreeButtonDialog();
            } else if (shareEntity.getInitType() == 213) {
                showGridDialog();
            } else {
                showUnifiedDialog();
            }
        }
    }

    /**
     * Creates grid with available social clients to share an attached product.
     */
    private void showGridDialog() {
        if (shareEntity == null) {
            return;
        }
        // Inflates without a parent, so the root's layout params come from the dialog that
        // BaseUtils builds around it.
        LayoutInflater inflate = LayoutInflater.from(activity);
        View shareView = inflate.inflate(R.layout.share_view, null);
        View emptyContent = shareView.findViewById(R.id.empty_content);
        emptyContent.setOnClickListener(dismissClickListener);
        contentView = shareView.findViewById(R.id.share_content);
        TextView tvTitle = shareView.findViewById(R.id.share_title);
        GridView grid = shareView.findViewById(R.id.share_grid);
        TextView shareMoneyContent = shareView.findViewById(R.id.share_money_content);
        // Only the digits 0 to 5 are tested, so this string yields ["1", "2", "3"]; channels 6 and
        // 7 are dropped.
        final List<String> channels = splitChannelIds("1,2,3,6,7");
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(activity.getBaseContext().getText(R.string.share_links));
        bindShareGrid(grid, channels);

        dialog = BaseUtils.createDefaultDialog(activity, shareView, -1,
            dialogShowListener);
        // A transparent window background lets the inflated layout's own background and rounded
        // shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        cancelView = shareView.findViewById(R.id.cancel_share);
        // With a native entity the cancel text reads check_order, not cancel.
        setCancelText(R.string.check_order, R.string.cancel);
        // When AppGlobals reports screen type 2, the money text and the grid get dp-based margins
        // converted to pixels for this activity.
        if (2 == AppGlobals.getScreenType()) {
            UIViewUtils.setMargins(shareMoneyContent,
                BaseUtils.dpToPx(activity, 26), BaseUtils.dpToPx(activity, 2),
                BaseUtils.dpToPx(activity, 24), 0);
            UIViewUtils.setMargins(grid, BaseUtils.dpToPx(activity, 18.0f),
                BaseUtils.dpToPx(activity, 19.0f), BaseUtils.dpToPx(activity, 18.0f),
                BaseUtils.dpToPx(activity, 24.0f));
        }

    }

    /**
     * Collects the single-digit channel codes below 6 that occur in the given string.
     * @param channels Supported channel codes as comma separated string.
     * @return Found channel codes in ascending order.
     */
    private List splitChannelIds(String channels) {
        // Null input returns an empty list.
        List<String> code = new ArrayList<>();
        if (channels == null) {
            return code;
        }
        // Uses a substring test, so a digit counts wherever it appears. For example, "12" yields
        // "1" and "2", and "10" also yields "0". The results come out in ascending order because
        // the loop runs from 0 upward.
        for (int i = 0; i < 6; i++) {
            String channelCode = "" + i;
            if (channels.contains(channelCode)) {
                code.add(channelCode);
            }
        }
        return code;
    }

    /**
     * Builds adapter for multi grid and listens for share channels selections.
     * @param grid Grid view displaying dialog content.
     * @param channels Supported share channels.
     */
    private void bindShareGrid(GridView grid, List<String> channels) {
        // The adapter receives the channel list and all five listeners. The headline listener
        // leads to startShareFlow rather than to a direct share.
        ShareAdapter adapter = new ShareAdapter(activity, channels);
        adapter.setSinaListener(new CommonShareClickWrap(sinaClickListener));
        adapter.setWechatListener(new CommonShareClickWrap(wechatClickListener));
        adapter.setMemontListener(new CommonShareClickWrap(momentsClickListener));
        adapter.setHeadlineListener(new CommonShareClickWrap(headlineClickListener));
        adapter.setCopyListener(new CommonShareClickWrap(copyClickListener));
        grid.setAdapter(adapter);
    }

    /**
     * Prepares data and composes specific view for sharing.
     */
    private void showUnifiedDialog() {
        if (shareEntity == null) {
            return;
        }
        // Only share type "2" shows the money line with the entity's money text; any other or
        // empty type hides it.
        String shareType = shareEntity.obtainShareType();
        LayoutInflater inflate = LayoutInflater.from(activity);
        View shareView = inflate.inflate(R.layout.share_unified_dailog_layout, null);

        LinearLayout shareMoneyLayout = shareView.findViewById(R.id.share_money_layout);
        TextView shareMoneyContent = shareView.findViewById(R.id.share_money_content);
        if (!TextUtils.isEmpty(shareType) && TextUtils.equals(shareType, "2")) {
            shareMoneyContent.setText(shareEntity.getShareMoneyContent());
            shareMoneyLayout.setVisibility(View.VISIBLE);
        } else {
            shareMoneyLayout.setVisibility(View.GONE);
        }
        LinearLayout welink = shareView.findViewById(R.id.view_share_welink);
        // The WeLink entry is made visible only when that app is installed; otherwise it keeps the
        // layout's own visibility. The click listener is set either way.
        if (AppUtils.isWeLinkInstalled(activity)) {
            welink.setVisibility(View.VISIBLE);
        }
        welink.setOnClickListener(new CommonShareClickWrap(welinkClickListener));
        int resSina = R.id.view_share_sina;
        shareView.findViewById(resSina).setOnClickListener(new CommonShareClickWrap(sinaClickListener));
        shareView.findViewById(R.id.view_share_weixin).setOnClickListener(new CommonShareClickWrap(wechatClickListener));
        int resQq = R.id.view_share_qq;
        shareView.findViewById(resQq).setOnClickListener(new CommonShareClickWrap(qqClickListener));
        int resQzone = R.id.view_share_qzone;
        shareView.findViewById(resQzone).setOnClickListener(new CommonShareClickWrap(qzoneClickListener));
        shareView.findViewById(R.id.view_share_friends).setOnClickListener(new CommonShareClickWrap(momentsClickListener));
        shareView.findViewById(R.id.view_copy_url).setOnClickListener(new CommonShareClickWrap(copyClickListener));
        View emptyContent = shareView.findViewById(R.id.empty_content);
        emptyContent.setOnClickListener(dismissClickListener);
        closeView = shareView.findViewById(R.id.share_close);
        closeView.setOnClickListener(dismissClickListener);
        contentView = shareView.findViewById(R.id.share_content);

        // Unlike the grid and three-button layouts, this one uses BaseUtils' center dialog.
        dialog = BaseUtils.createCenterDialog(true, activity, shareView, -1,
                dialogShowListener);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // A native entity makes the dialog non-cancelable, which matches the listeners: they also
        // leave a native entity's dialog open after sharing.
        if (shareEntity.isNative()) {
            dialog.setCancelable(false);
        } else {
            dialog.setCancelable(true);
        }
        RnShareUtils.shareUrl(shareEntity.obtainPictureUrl());

         // This runs after the WeLink entry may have been made visible, so the session flag wins.
         // With the flag set, only the Weixin, friends and copy-URL entries remain visible.
         if (BaseUtils.getSessionFlag()) {
             welink.setVisibility(View.GONE);
             shareView.findViewById(resSina).setVisibility(View.GONE);
             shareView.findViewById(resQq).setVisibility(View.GONE);
             shareView.findViewById(resQzone).setVisibility(View.GONE);

        }
    }

    /**
     * Prepares view modes specific general view for share triggering.
     */
    private void showCenterThreeButtonDialog() {
        if (shareEntity == null) {
            return;
        }
        // Offers three channels. Both the icon and the label of each channel are clickable and
        // share the same listener.
        LayoutInflater inflate = LayoutInflater.from(activity);
        View shareView = inflate.inflate(R.layout.share_view_center, null);
        ImageView weixinView = shareView.findViewById(R.id.weixin_view);
        cancelView = shareView.findViewById(R.id.cancel_share);
        TextView tvTitle = shareView.findViewById(R.id.share_title);
        // The dismiss listener is attached to the cancel view itself, not to its parent as in
        // setCancelText.
        cancelView.setOnClickListener(dismissClickListener);

        // Window background, cancelability and contentView are left as BaseUtils and the layout
        // set them.
        dialog = BaseUtils.createDefaultDialog(activity, shareView, -1, dialogShowListener);
        weixinView.setOnClickListener(new CommonShareClickWrap(wechatClickListener));
        TextView weixinTv = shareView.findViewById(R.id.weixin_tv);
        weixinTv.setOnClickListener(new CommonShareClickWrap(wechatClickListener));

        ImageView sinaView = shareView.findViewById(R.id.sina_view);
        sinaView.setOnClickListener(new CommonShareClickWrap(sinaClickListener));
        TextView sinaTv = shareView.findViewById(R.id.sina_tv);
        sinaTv.setOnClickListener(new CommonShareClickWrap(sinaClickListener));

        ImageView momentsView = shareView.findViewById(R.id.moments_view);
        momentsView.setOnClickListener(new CommonShareClickWrap(momentsClickListener));
        TextView momentsTv = shareView.findViewById(R.id.moments_tv);
        momentsTv.setOnClickListener(new CommonShareClickWrap(momentsClickListener));
        RelativeLayout shareLayout = shareView.findViewById(R.id.share_layout);
        // In screen type 2 the title gets horizontal padding and the channel row gets the same dp
        // margins that the grid layout uses.
        if (2 == AppGlobals.getScreenType()) {
            ViewUtils3.addHorizontalPadding(tvTitle);
            UIViewUtils.setMargins(shareLayout, BaseUtils.dpToPx(activity, 18.0f),
                BaseUtils.dpToPx(activity, 19.0f), BaseUtils.dpToPx(activity, 18.0f),
                BaseUtils.dpToPx(activity, 24.0f));
        }
    }

    /**
     * Prepares view centric share solution with options to run various share flows.
     */
    private void showNewStyleDialog() {
        if (shareEntity == null) {
            return;
        }
        LayoutInflater inflate = LayoutInflater.from(activity);
        View shareView = inflate.inflate(R.layout.share_unified_nm_dailog_layout, null);

        // Text sizes are scaled before the dialog is created, so the dialog measures the final
        // sizes.
        adjustTextSizes(shareView);

        closeView = shareView.findViewById(R.id.share_close);
        closeView.setOnClickListener(dismissClickListener);
        // BaseUtils' live-share dialog is used here; its window is adjusted further below.
        dialog = BaseUtils.createLiveShareDialog(activity, shareView, -1,
                dialogShowListener);
        LinearLayout welink = shareView.findViewById(R.id.view_share_welink);
        if (AppUtils.isWeLinkInstalled(activity)) {
            welink.setVisibility(View.VISIBLE);
        }
        welink.setOnClickListener(new CommonShareClickWrap(welinkClickListener));

        LinearLayout llSinaCopy = shareView.findViewById(R.id.view_share_sina);
        llSinaCopy.setOnClickListener(new CommonShareClickWrap(sinaClickListener));
        LinearLayout llWeixinCopy = shareView.findViewById(R.id.view_share_weixin);
        llWeixinCopy.setOnClickListener(new CommonShareClickWrap(wechatClickListener));
        LinearLayout momentLinear = shareView.findViewById(R.id.view_share_friends);
        momentLinear.setOnClickListener(new CommonShareClickWrap(momentsClickListener));
        LinearLayout qqLinear = shareView.findViewById(R.id.view_share_qq);
        qqLinear.setOnClickListener(new CommonShareClickWrap(qqClickListener));
        LinearLayout qzoneLinear = shareView.findViewById(R.id.view_share_qzone);
        qzoneLinear.setOnClickListener(new CommonShareClickWrap(qzoneClickListener));
        // Copy-URL here uses copyUrlInviteListener, which always reports the click and copies the
        // product URL. The grid and unified layouts use copyClickListener instead.
        shareView.findViewById(R.id.view_copy_url).setOnClickListener(new CommonShareClickWrap(copyUrlInviteListener));
        contentView = shareView.findViewById(R.id.share_layout);

        View emptyContent = shareView.findViewById(R.id.empty_content);
        emptyContent.setOnClickListener(dismissClickListener);
        LinearLayout shareRlLayout = shareView.findViewById(R.id.share_rl);
        // The cast holds only while share_rl sits inside a RelativeLayout in this layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareRlLayout.getLayoutParams();
        // On a tablet layout the sheet takes half of the screen width minus 48dp and is centered.
        // For example, a 1600px screen at density 2 gives (1600 - 96) / 2 = 752px. On other
        // layouts it fills the width.
        if (com.jallevio.client.framework.utils.DeviceUtils.isTabletLayout(activity)) {
            layoutParams.width = (UIViewUtils.getScreenWidth(activity) -
                    BaseUtils.dpToPx(activity, 48)) / 2;
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        shareRlLayout.setLayoutParams(layoutParams);
        // The window is placed at the bottom with the bottom-sheet animation, then widened to full
        // width by ShareUtils.
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(com.jallevio.client.framework.R.style.BuyParametesAnimation);
        ShareUtils.setDialogFullWidth(dialog, activity);

        // Same session rule as the unified layout: WeLink, sina, QQ and Qzone are hidden.
        if (BaseUtils.getSessionFlag()) {
            welink.setVisibility(View.GONE);
            llSinaCopy.setVisibility(View.GONE);
            qqLinear.setVisibility(View.GONE);
            qzoneLinear.setVisibility(View.GONE);
        }
    }


    /**
     * Adjust text sizes for given view hierarchy.
     * @param shareView Target view.
     */
    private void adjustTextSizes(View shareView) {
        // Each id must be a TextView in the new-style layout, or the cast fails. The title is
        // scaled to 20 and every other label to 12.
        FontUtils.setTextSizeScaled((TextView) shareView.findViewById(R.id.spl_title_tv), 20);
        FontUtils.setTextSizeScaled((TextView) shareView.findViewById(R.id.spl_wx_tv), 12);
        FontUtils.setTextSizeScaled((TextView) shareView.findViewById(R.id.spl_moments_tv), 12);
        FontUtils.setTextSizeScaled((TextView) shareView.findViewById(R.id.spl_welink_tv), 12);
        FontUtils.setTextSizeScaled((TextView) shareView.findViewById(R.id.spl_qq_tv), 12);
        FontUtils.setTextSizeScaled((TextView) shareView.findViewById(R.id.spl_qzone_tv), 12);
        FontUtils.setTextSizeScaled((TextView) shareView.findViewById(R.id.spl_sina_tv), 12);
        FontUtils.setTextSizeScaled((TextView) shareView.findViewById(R.id.spl_screen_tv), 12);
        FontUtils.setTextSizeScaled((TextView) shareView.findViewById(R.id.spl_copy_tv), 12);
        FontUtils.setTextSizeScaled((TextView) shareView.findViewById(R.id.spl_share_tv), 12);
    }

    /**
     * Download image asset to the memory from given {@code String} url.
     * @param visualAsset Image asset url.
     */
    private void loadShareBitmap(String visualAsset) {
        // An empty URL skips the download, so shareBitmap stays null and the Weixin listeners use
        // the page-share path.
        if (BaseUtils.isEmpty(visualAsset)) {
            return;
        }
        String picUrl = visualAsset;
        GlideUrl glideUrl = ImageLoader.buildGlideUrl(picUrl);
        // Glide.with(activity) ties the request to the activity's lifecycle.
        // skipMemoryCache(false) lets Glide reuse a bitmap it has already cached in memory.
        Glide.with(activity).asBitmap().load(glideUrl).skipMemoryCache(false)
            .into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // A failure only logs, so shareBitmap stays null.
                    LogManager.logDebug("ShareDialog", "downloadImg onFailed");
                    super.onLoadFailed(errorDrawable);
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    LogManager.logDebug("ShareDialog", "downloadImg onSuccess");
                    // Stores the image drawn onto a white background by BaseUtils, not the raw
                    // resource.
                    shareBitmap = BaseUtils.drawBitmapOnWhite(activity, resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {}
                });
    }

    /**
     * Should be set before a share tap: position selects the event id in the stat methods, and
     * pageName goes into each discover event.
     */
    public void setSourceInfo(int position, String pageName) {
        this.sharePosition = position;
        this.pageName = pageName;
    }

    /**
     * Must be called after construction, because the six-argument constructor resets both values.
     */
    public void setShareOptions(int code, boolean needsCallback) {
        requestCode = code;
        this.needsCallback = needsCallback;
    }

    public void setParams(AnalyticsBean analyticBean) {
        this.shareParams = analyticBean;
    }

    /**
     * Makes dialog cancelable.
     */
    public void enableCancelable(){
        // Requires a built dialog. It throws a NullPointerException after the two-argument
        // constructor or after release().
        dialog.setCancelable(true);
    }

    /**
     * Makes dialog cancelable.
     */
    public void restoreCancelable(){
        // Same as enableCancelable: sets the dialog cancelable and needs a non-null dialog.
        dialog.setCancelable(true);
    }

    /**
     * The sina listener does the following in order: it sends the inviteGift event map, then the
     * Weibo stat, then quotes the title and reports the click for type 4396, and then opens the
     * share component through the router. Finally it dismisses the dialog unless the entity is
     * native.
     */
    private View.OnClickListener sinaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (shareEntity == null) {
                return;
            }
            // Only the business id "inviteGift" sends event "100140203" with the activity id,
            // index, title, product URL, picture URL and channel label.
            if ((TextUtils.equals(shareEntity.getBusinessID(), "inviteGift"))) {
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("Id", shareEntity.getShareActivityId());
                params.put("index", shareEntity.getShareActivityIndex());
                params.put("name", shareEntity.getShareTitle());
                params.put("URL", shareEntity.getProductUrl());
                LogManager.info("ShareDialog", "picUrl  "+shareEntity.obtainPictureUrl());
                params.put("ADID", shareEntity.obtainPictureUrl());
                params.put("click", "1");
                params.put("channel", "微博");
                AnalyticsControl.onEventWithMap(activity, "100140203",
                        params);
            }
            // The stat is reported only for init type 4398.
            reportWeiboStat();

            if (shareEntity.getInitType() == 4396) {
                String shareTitle = shareEntity.getShareTitle();
                // This changes the shared entity itself, not a copy made here. A title Sale
                // becomes "Sale"; a title that is already quoted is left as it is. Later shares
                // through other channels also see the quoted title.
                if (shareTitle == null || shareTitle.length() < 2 || !shareTitle.startsWith("\"")
                        || !shareTitle.endsWith("\"")) {
                    shareEntity.setShareTitle("\"" + shareTitle + "\"");
                }

                SharedPerformanceManager sharedPerformanceManager =
                        SharedPerformanceManager.getInstance(activity);
                String hashUid = sharedPerformanceManager
                        .getEncryptString("uid", "");
                reportClick(shareEntity, hashUid, "click share_wb_", "微博");
            }

            HashMap<String, Object> routeExtParams = new HashMap<>();
            // The success key is added only when successClickReportBI is 1. For example, business
            // id "gift" gives "get sharesuccess_wb_gift".
            if (1 == shareEntity.getSuccessClickReportBI()) {
                routeExtParams.put("shareType", "get sharesuccess_wb_" + shareEntity.getBusinessID());
            }

            // The entity goes in after any title change above, so the share page sees the quoted
            // title.
            routeExtParams.put("share", shareEntity);
            routeExtParams.put("requestCode", requestCode);
            IComponent componentShare = VMRouter.navigation("/component_share/share");
            // Nothing opens when the router returns no IComponentShare, but the dialog is still
            // dismissed below.
            if (componentShare instanceof IComponentShare) {
                ((IComponentShare) componentShare).toSharePage(activity, routeExtParams);
            }
            if (dialog != null && dialog.isShowing()) {
                if (!shareEntity.isNative()) {
                    dialog.dismiss();
                }
            }
        }
    };
    private View.OnClickListener welinkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (shareEntity == null) {
                return;
            }
            // Builds an ACTION_SEND intent for the target package with a custom card JSON from the
            // title, content, product URL and sina picture URL, then starts it as a new task.
            if (activity != null) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setPackage("com.huawei.works");
                sendIntent.putExtra("_welink_share_target", new String[]{"welink.im"});
                String url = shareEntity.getProductUrl();
                sendIntent.putExtra("customCard", BaseUtils.buildShareJson(shareEntity.getShareTitle(),
                        shareEntity.getShareContent(), url, shareEntity.getPictureSinaUrl()).toString());
                sendIntent.setType("text/plain");
                ActivitySkipUtils.startActivityNewTask(activity, sendIntent);

                // This path does not go through onShareFinished, so dismissCallback is not
                // notified.
                if (dialog != null && dialog.isShowing()) {
                    if (!shareEntity.isNative()) {
                        dialog.dismiss();
                    }
                }
            }
        }
    };

    private View.OnClickListener copyUrlInviteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (shareEntity == null) {
                return;
            }
            // Same inviteGift event as the sina listener, labelled as link copying.
            if ((TextUtils.equals(shareEntity.getBusinessID(), "inviteGift"))) {
                LinkedHashMap<String, String> params1 = new LinkedHashMap<>();
                params1.put("index", shareEntity.getShareActivityIndex());
                params1.put("Id", shareEntity.getShareActivityId());
                params1.put("URL", shareEntity.getProductUrl());
                params1.put("name", shareEntity.getShareTitle());
                params1.put("channel", "复制链接");
                params1.put("ADID", shareEntity.obtainPictureUrl());
                params1.put("click", "1");
                AnalyticsControl.onEventWithMap(activity, "100140203",
                        params1);
            }

            // The copy-URL stat fires only for type 4398, but reportClick fires for every type.
            reportCopyUrlStat();
            SharedPerformanceManager sharedPerformanceManager = SharedPerformanceManager.getInstance(activity);
            String hashUid = sharedPerformanceManager.getEncryptString("uid", "");
            reportClick(shareEntity, hashUid, "click copy_url_", "复制链接");
            // Copies the product URL through the base context, then dismisses the dialog unless
            // the entity is native.
            EmuiUtils.copyToClipboard(activity.getBaseContext(), shareEntity.getProductUrl());
            if (dialog != null && dialog.isShowing()) {
                if (!shareEntity.isNative()) {
                    dialog.dismiss();
                }
            }
        }
    };
    private View.OnClickListener wechatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // BaseUtils.isFastClick drops repeated taps. The moments listener passes 7 instead of
            // 6.
            if (!BaseUtils.isFastClick(6)) {
                if (shareEntity == null) {
                    return;
                }
                reportWechatStat();
                if ((TextUtils.equals(shareEntity.getBusinessID(), "inviteGift"))) {
                    LinkedHashMap<String, String> params2 = new LinkedHashMap<>();
                    params2.put("channel", "微信");
                    params2.put("name", shareEntity.getShareTitle());
                    params2.put("URL", shareEntity.getProductUrl());
                    params2.put("ADID", shareEntity.obtainPictureUrl());
                    params2.put("Id", shareEntity.getShareActivityId());
                    params2.put("index", shareEntity.getShareActivityIndex());
                    params2.put("click", "1");
                    AnalyticsControl.onEventWithMap(activity, "100140203", params2);
                }

                SharedPerformanceManager sharedPerformanceManager =
                        SharedPerformanceManager.getInstance(activity);
                String hashUid = sharedPerformanceManager
                        .getEncryptString("uid", "");
                reportClick(shareEntity, hashUid, "click share_wx_", "微信");
                // The key stays empty unless successClickReportBI is 1. For example, business id
                // "gift" gives "get sharesuccess_wx_gift".
                String biKey = "";
                if (1 == shareEntity.getSuccessClickReportBI()) {
                    biKey = biKey + "get sharesuccess_wx_" + shareEntity.getBusinessID();
                }

                // When Weixin is not installed, nothing is shared, the dialog stays open and
                // onShareFinished is not called.
                if (weixin.isInstallWXapp(activity)) {
                    if (shareBitmap == null) {
                        shareToWechat(biKey);
                    } else {
                        LogManager.info("ShareDialog", "shareBitmap != null");
                        // The true flag marks a chat share; the moments listener passes false for
                        // the same call.
                        weixin.sendMessToWx(shareBitmap, shareEntity, true, biKey);
                    }
                    onShareFinished();
                }
            }
        }
    };
    private View.OnClickListener qqClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (shareEntity == null) {
                return;
            }
            // Both QQ listeners share only when QQ is reported available, then finish through
            // onShareFinished. Neither sends any analytics.
            if (AppUtils.isQqAvailableSilent(activity)) {
                // This listener passes the picture URL; the Qzone listener passes only the entity.
                ThirdPartyShareManager.getInstance().shareWithImageUrl(
                        activity, shareEntity.obtainPictureUrl(), shareEntity);
                onShareFinished();
            }
        }
    };
    private final View.OnClickListener qzoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (shareEntity == null) {
                return;
            }
            if (AppUtils.isQqAvailableSilent(activity)) {
                ThirdPartyShareManager.getInstance().shareWithPictureUrl(
                        activity, shareEntity);

                onShareFinished();
            }
        }
    };

    /**
     * Callers have already checked shareEntity for null. A native entity's dialog stays open, but
     * the callback still fires when needsCallback is set.
     */
    private void onShareFinished() {
        if (dialog != null && dialog.isShowing()) {
            if (!shareEntity.isNative()) {
                dialog.dismiss();
            }
        }
        if (needsCallback && dismissCallback != null) {
            dismissCallback.markShareFinished();
        }
    }

    private View.OnClickListener momentsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Mirrors the Weixin listener but uses isFastClick(7), the moments stat, the "click
            // share_wxmoments_" key and false as the share flag.
            if (!BaseUtils.isFastClick(7)) {
                if (shareEntity == null) {
                    return;
                }
        reportMomentsStat();
        if ((TextUtils.equals(shareEntity.getBusinessID(), "inviteGift"))) {
            LinkedHashMap<String, String> moments = new LinkedHashMap<>();
            moments.put("name", shareEntity.getShareTitle());
            moments.put("URL", shareEntity.getProductUrl());
            moments.put("ADID", shareEntity.obtainPictureUrl());
            moments.put("Id", shareEntity.getShareActivityId());
            moments.put("index", shareEntity.getShareActivityIndex());
            moments.put("click", "1");
            moments.put("channel", "朋友圈");
            AnalyticsControl.onEventWithMap(activity, "100140203",
                    moments);
        }

                SharedPerformanceManager sharedPerformanceManager = SharedPerformanceManager.getInstance(activity);
                String hashUid = sharedPerformanceManager.getEncryptString("uid", "");
                reportClick(shareEntity, hashUid, "click share_wxmoments_", "朋友圈");
                String biKey = "";
                if (1 == shareEntity.getSuccessClickReportBI()) {
                    // For example, business id "gift" gives "get sharesuccess_wxmoments_gift".
                    biKey = biKey + "get sharesuccess_wxmoments_" + shareEntity.getBusinessID();
                }

                // When Weixin is not installed, the tap has no effect beyond the analytics already
                // sent above.
                if (weixin.isInstallWXapp(activity)) {
                    if (shareBitmap == null) {
                        shareToMoments(biKey);
                    } else {
                        weixin.sendMessToWx(shareBitmap, shareEntity, false, biKey);
                    }
                    onShareFinished();
                }
            }
        }
    };

    /**
     * Maps the dest key to a click code: moments "1", Weixin "2", Weibo "3", copy URL "4". Any
     * other key only logs, and the event is still sent without a click value. The event always
     * carries the activity id and the live home id.
     */
    private void reportClick(ShareEntity shareEntity, String hashUid, String dest, String way) {
        HiAnalytcsShare hiAnalytcsShareClick = new HiAnalytcsShare();
        hiAnalytcsShareClick.putKeyValue("LiveactivityID", shareEntity.getShareActivityId());
        if (dest.equals("click share_wxmoments_")) {
            hiAnalytcsShareClick.putKeyValue("click", "1");
        } else if (dest.equals("click share_wx_")) {
            hiAnalytcsShareClick.putKeyValue("click", "2");
        } else if (dest.equals("click share_wb_")) {
            hiAnalytcsShareClick.putKeyValue("click", "3");
        } else if (dest.equals("click copy_url_")) {
            hiAnalytcsShareClick.putKeyValue("click", "4");
        } else {
            LogManager.info("ShareDialog", "dataReport else");
        }
        hiAnalytcsShareClick.putKeyValue("LiveID", shareEntity.getLiveHomeId());
        HiAnalyticsControl.onEvent(activity, "100320602", hiAnalytcsShareClick);
    }

    private View.OnClickListener headlineClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismisses the dialog even for a native entity, and does not null-check it. The card
            // flow takes over from here.
            dialog.dismiss();
            startShareFlow();
        }
    };

    /**
     * On first use, both helpers are built and cross-linked: the sheet's callback is the task
     * helper, and the helper's sheet is the card dialog. Later headline taps reuse them with the
     * entity they were given first.
     */
    private void startShareFlow() {
        if (flowController == null || taskHelper == null) {
            flowController = new CardShareDialog(activity, dialogShowListener);
            taskHelper = new ShareDialog2(activity);
            flowController.setShareEntity(shareEntity);
            taskHelper.setShareEntity(shareEntity);
            flowController.setCallback(taskHelper);
            taskHelper.setShareSheet(flowController);
        }
        flowController.showCard();
        // A Handler with no arguments binds to the current thread's looper, here the main thread
        // that ran the click. The task dialog shows 400ms after the card.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                taskHelper.showDialog();
            }
        }, 400L);
    }

    private View.OnClickListener copyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (shareEntity == null) {
                return;
            }
            if ((TextUtils.equals(shareEntity.getBusinessID(), "inviteGift"))) {
                LinkedHashMap<String, String> params3 = new LinkedHashMap<>();
                params3.put("click", "1");
                params3.put("channel", "复制链接");
                params3.put("name", shareEntity.getShareTitle());
                params3.put("URL", shareEntity.getProductUrl());
                params3.put("Id", shareEntity.getShareActivityId());
                params3.put("ADID", shareEntity.obtainPictureUrl());
                params3.put("index", shareEntity.getShareActivityIndex());
                AnalyticsControl.onEventWithMap(activity, "100140203",
                        params3);
            }

            SharedPerformanceManager sharedPerformanceManager = SharedPerformanceManager.getInstance(activity);
            String hashUid = sharedPerformanceManager.getEncryptString("uid", "");
            reportClick(shareEntity, hashUid, "click copy_url_", "复制链接");

            // Type 213, which the grid layout serves, copies the share content; every other type
            // copies the product URL.
            int contentType = shareEntity.getInitType();
            if (contentType == 213) {
                EmuiUtils.copyToClipboard(activity, shareEntity.getShareContent());
            } else {
                EmuiUtils.copyToClipboard(activity, shareEntity.getProductUrl());
            }
            // Unlike copyUrlInviteListener, this listener sends no copy-URL discover stat.
            if (dialog != null && dialog.isShowing()) {
                if (!shareEntity.isNative()) {
                    dialog.dismiss();
                }
            }
        }
    };


    private void reportWeiboStat() {
        // Used only for type 4398. For example, with no shareActionListener and sharePosition 1,
        // the event id is "100480502"; with a listener set, the id is always "100500602" and
        // onWeiboShare is called.
        if (shareEntity.getInitType() == 4398) {
            String dis_temp_id = null;
            if (shareActionListener != null) {
                dis_temp_id = "100500602";
                shareActionListener.onWeiboShare();
            } else {
                if (sharePosition == 0) {
                    dis_temp_id = "100490502";
                } else if (sharePosition == 1) {
                    dis_temp_id = "100480502";
                } else if (sharePosition == 2) {
                    dis_temp_id = "100500502";
                } else {
                    LogManager.info("ShareDialog", "getHiAnalytcssina else");
                }
            }
            // The discover event carries the page name, action code 3 and the channel label, plus
            // shareParams.
            HiAnalyticsControl.onEvent(activity, dis_temp_id, new HiAnalytcsDiscover(pageName, 3, "微博").addNewParams(shareParams));
        }
    }


    private void reportCopyUrlStat() {
        // Has no listener branch: the id always comes from sharePosition, and the action code is
        // 4.
        if (shareEntity.getInitType() == 4398) {
            String dis_temp_id = null;
            if (sharePosition == 0) {
                dis_temp_id = "100490502";
            } else if (sharePosition == 1) {
                dis_temp_id = "100480502";
            } else if (sharePosition == 2) {
                dis_temp_id = "100500502";
            } else {
                LogManager.info("ShareDialog", "getHiAnalytcssina else");
            }
            HiAnalyticsControl.onEvent(activity, dis_temp_id, new HiAnalytcsDiscover(pageName, 4, "复制链接").addNewParams(shareParams));
        }
    }

    private void reportMomentsStat() {
        // Same scheme as the Weibo stat, but with action code 1 and onMomentsShare.
        if (shareEntity.getInitType() == 4398) {
            String dis_temp_id = null;
            if (shareActionListener != null) {
                dis_temp_id = "100500602";
                shareActionListener.onMomentsShare();
            } else {
                if (sharePosition == 2) {
                    dis_temp_id = "100500502";
                } else if (sharePosition == 0) {
                    dis_temp_id = "100490502";
                } else if (sharePosition == 1) {
                    dis_temp_id = "100480502";
                } else {
                    LogManager.info("ShareDialog", "getHiAnalytcsmoments else");
                }
            }
            HiAnalyticsControl.onEvent(activity, dis_temp_id, new HiAnalytcsDiscover(pageName, 1, "朋友圈").addNewParams(shareParams));
        }
    }

    private void reportWechatStat() {
        // Same scheme as the Weibo stat, but with action code 2 and onWechatShare. It runs before
        // the Weixin install check, so the listener is called even when no share follows.
        if (shareEntity.getInitType() == 4398) {
            String dis_temp_id = null;
            if (shareActionListener != null) {
                dis_temp_id = "100500602";
                shareActionListener.onWechatShare();
            } else {
                if (sharePosition == 1) {
                    dis_temp_id = "100480502";
                } else if (sharePosition == 0) {
                    dis_temp_id = "100490502";
                } else if (sharePosition == 2) {
                    dis_temp_id = "100500502";
                } else {
                    LogManager.info("ShareDialog", "getHiAnalytcsweiXin else");
                }
            }
            HiAnalyticsControl.onEvent(activity, dis_temp_id, new HiAnalytcsDiscover(pageName, 2, "微信").addNewParams(shareParams));
        }
    }

    /**
     * Requires a non-null dialog; it does nothing if the dialog is already hidden.
     */
    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void shareToWechat(String biKey) {
        // For type 4398 the bundled drawable must be a BitmapDrawable for the cast to hold. The
        // mutable RGB_565 copy is stored in shareBitmap, so the next tap takes the sendMessToWx
        // path. Other types send the page with no image.
        if (shareEntity.getInitType() == 4398) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.jallevio_discover_share);
            if (drawable != null) {
                shareBitmap = ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.RGB_565, true);
            } else {
                shareBitmap = null;
            }
            weixin.sendPage(true, shareEntity, shareBitmap, biKey);
        } else {
            LogManager.info("ShareDialog", "shareBitmap == null");
            weixin.sendPage(true, shareEntity, null, biKey);
        }
    }

    private void shareToMoments(String biKey) {
        // Same as shareToWechat but with the moments flag false. It also stores the copy in
        // shareBitmap for later taps.
        if (shareEntity.getInitType() == 4398) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.jallevio_discover_share);
            if (drawable != null) {
                shareBitmap = ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.RGB_565, true);
            } else {
                shareBitmap = null;
            }
            weixin.sendPage(false, shareEntity, shareBitmap, biKey);
        } else {
            weixin.sendPage(false, shareEntity, null, biKey);
        }
    }

    /**
     * Afterwards dialog is null, so dismissDialog and enableCancelable must not be called.
     */
    public void release() {
        // Releases the Weixin helper, dismisses the dialog and drops the references to the
        // listeners and the bitmap.
        if (weixin != null) {
            weixin.realese();
        }
        weixin = null;
        shareBitmap = null;
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        dialogShowListener = null;
        dismissCallback = null;
    }

    /**
     * Does nothing when no dialog was built. With full-screen gesture navigation, the content
     * height is animated only in landscape; otherwise it is always animated.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
            if (ViewUtils3.isFullScreenGesture(activity)) {
                if (UIViewUtils.isLandscape(activity)) {
                    ActivityCleaner.animateViewHeight(contentView);
                }
            } else {
                ActivityCleaner.animateViewHeight(contentView);
            }
        }
    }

    /**
     * Returns false when no dialog exists, including after release().
     */
    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }
    /**
     * Its callbacks are invoked only from the stat methods for init type 4398. They fire before
     * the share itself, and no callback exists for copying.
     */
    public interface ShareActionListener {
        void onWeiboShare();

        void onWechatShare();

        void onMomentsShare();

    }
}
