/*
 * Runs a bottom-sheet dialog that shows a product poster: a background image, a product picture,
 * prices, coupon and gift tags. From it the user shares to several channels, and each channel
 * click reports through ShareReportUtil. Callers store data with setData and then call showDialog.
 * showDialog inflates and binds the views once per dialog instance through initView, then refills
 * them on every call through initData. Dismissing the dialog clears posterDialog and the bitmap
 * references, so the next showDialog rebuilds the layout.
 */
package unnamed;

import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.framework.utils.EmuiUtils;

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

import com.huawei.jallevio.data.bean.SkuInfo;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.MiniProgramShareEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.share.wx.Weixin;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.share.R;

import java.util.HashMap;
import com.jallevio.client.framework.utils.AppUtils;

public class SharePosterDialog2 implements View.OnClickListener {

    /**
     * Used for inflation, strings, the clipboard and intents. It is cast to Activity for image
     * loading, the weixin helper and the QQ shares, so it must be an Activity when those paths
     * run.
     */
    public Context context;

    /**
     * Set only while a dialog built by showDialog exists. The dismiss listener sets it back to
     * null, so the next showDialog inflates a fresh layout.
     */
    public Dialog posterDialog;

    /**
     * Created lazily in initData and kept across dialog instances. sendWeixinStatic dereferences
     * it, so showDialog must have run before a weixin or friends share.
     */
    public Weixin weixin;

    /**
     * Compared with originalPrice in showPrice; when empty, only the original price is shown.
     */
    public String salePrice;

    public String originalPrice;

    /**
     * Decoded into the background of shareLayout, not into an ImageView.
     */
    public String picUrl;

    /**
     * Copied from the share entity in setData and loaded into prdImage.
     */
    public String sinaPicUrl;

    public ShareEntity shareEntity;

    public SkuInfo skuInfo;

    public IActivityDialogShowChangeListener showChangeListener;

    /**
     * Snapshot of shareLayout taken on the first weixin click. buildMiniProgramShareEntity returns
     * null until it exists.
     */
    public Bitmap shareBitmap;

    /**
     * Opaque copy of the entity picture, filled asynchronously by loadPosterBitmap. While it is
     * still null, sendWeixinStatic sends a page instead of an image.
     */
    public Bitmap posterBitmap;

    public RelativeLayout shareLayout;

    public ViewGroup teamShareLayout;

    public ImageView prdImage;

    public ImageView couponTag;

    public ImageView giftTag;

    public TextView salePriceView;

    public TextView originalPriceView;

    public LinearLayout describeLayout;

    public TextView describeText;

    public LinearLayout sinaLayout;

    public LinearLayout weixinLayout;

    public LinearLayout friendsLayout;

    public LinearLayout copyUrlLayout;

    public LinearLayout qqLayout;

    public LinearLayout qzoneLayout;

    public LinearLayout welinkLayout;

    /**
     * Animated by ActivityCleaner.animateViewHeight each time showDialog actually shows the
     * dialog.
     */
    public LinearLayout smpChannelLayout;

    public LinearLayout saveLayout;

    public RelativeLayout dismissLayout;

    public ImageView closeButton;

    /**
     * Channel code for runPendingAction to replay, or -1 for none. Codes 1 to 4 match the
     * SHARE_POSTER_* constants, and 6 and 7 select the qq and qzone layouts.
     */
    public int pendingAction = -1;

    /**
     * When true, the copy, welink, QQ and save paths use the coupon URL from
     * getShareCouponBySbomUrl instead of the product URL, or pass this flag on.
     */
    public boolean couponShare = false;

    /**
     * Read only in initView, so a change takes effect only after the layout is rebuilt.
     * hideThirdPartyChannels can still hide the save entry.
     */
    public boolean showSave = true;

    /**
     * Passed unchanged to every ShareReportUtil report, as is shareChannelType.
     */
    public String shareType = "2";

    /**
     * When true, the save entry only notifies showChangeListener instead of opening the
     * SharePosterDialog4 helper.
     */
    public boolean fromActivity = false;

    /**
     * 分享到微信
     */
    private static final int SHARE_POSTER_WEIXIN = 1;

    /**
     * 分享到新浪
     */
    private static final int SHARE_POSTER_SINA = 2;

    /**
     * 分享到朋友圈
     */
    private static final int SHARE_POSTER_WEIXIN_FRIENDS = 3;

    /**
     * 复制链接
     */
    private static final int SHARE_POSTER_COPY = 4;

    public String shareChannelType = "3";

    /**
     * Created on the first save click and reused afterwards; it survives dismissal of this dialog.
     */
    public SharePosterDialog4 shareHelper;

    /**
     * 构造函数
     *
     * @param context            参数配置
     * @param showChangeListener 参数配置
     */
    public SharePosterDialog2(Context context, IActivityDialogShowChangeListener showChangeListener) {
        // Only stores references; no views exist until showDialog calls initView.
        this.context = context;
        this.showChangeListener = showChangeListener;
    }

    /**
     * Replays a deferred channel click by calling callOnClick on the matching layout. For example,
     * the weixin listener sets pendingAction to 1 after capturing shareBitmap. This method then
     * calls weixinLayout.callOnClick(), which re-enters that listener with a snapshot present.
     * Codes without a case are ignored.
     */
    public final void runPendingAction() {
        if (pendingAction != -1) {
            //开始分享
            switch (pendingAction) {
                case SHARE_POSTER_WEIXIN:
                    weixinLayout.callOnClick();
                    break;
                case SHARE_POSTER_SINA:
                    sinaLayout.callOnClick();
                    break;
                case SHARE_POSTER_WEIXIN_FRIENDS:
                    friendsLayout.callOnClick();
                    break;
                case SHARE_POSTER_COPY:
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
            // Reset after the replay so a later call does nothing.
            pendingAction = -1;
        }

    }

    /**
     * Does nothing without a share entity. Otherwise it puts the coupon or product URL, chosen by
     * couponShare, on the clipboard.
     */
    public final void copyShareUrl() {
        if (shareEntity == null) {
            return;
        }
        String shareUrl;
        if (couponShare) {
            shareUrl = shareEntity.getShareCouponBySbomUrl();
        } else {
            shareUrl = shareEntity.getProductUrl();
        }
        EmuiUtils.copyToClipboard(context, shareUrl);
    }

    public final void dismissDialog() {
        if (posterDialog != null) {
            posterDialog.dismiss();
        }
    }

    /**
     * Starts an asynchronous load of the entity picture and stores an opaque ARGB_8888 copy in
     * posterBitmap. It returns early without an entity or with a null or empty picture URL. A
     * weixin share started before the callback fires still sees posterBitmap as null.
     */
    public final void loadPosterBitmap() {
        if (shareEntity == null) {
            return;
        }
        if (shareEntity.obtainPictureUrl() == null || TextUtils.isEmpty(shareEntity.obtainPictureUrl())) {
            return;
        }
        ImageLoader.loadBitmapCallback((Activity) context, shareEntity.obtainPictureUrl(), new BitmapCallback() {
            @Override
            public void onPostResult(Bitmap bitmap) {
                posterBitmap = ViewUtils3.toOpaqueBitmap(bitmap, Bitmap.Config.ARGB_8888);
            }
        });
    }

    /**
     * Returns null unless shareEntity, skuInfo and shareBitmap are all set. The path's wi value is
     * built as mid:<mid>,fid:<initType>[_<activityId>],cid:<cid>,wi:<initType>. For example, mid
     * M1, initType 2, activity A9 and cid C3 give wi=mid:M1,fid:2_A9,cid:C3,wi:2; a null activity
     * id drops the _A9 part. The thumbnail is shareBitmap compressed with a size argument of
     * 120.0.
     */
    public final MiniProgramShareEntity buildMiniProgramShareEntity() {
        if (shareEntity == null || skuInfo == null || shareBitmap == null) {
            return null;
        }
        String cid = shareEntity.getCid();
        String mid = shareEntity.getMid();
        int fid = shareEntity.getInitType();
        String shareActivityId = shareEntity.getShareActivityId();
        MiniProgramShareEntity miniProgramShareEntity = new MiniProgramShareEntity();
        miniProgramShareEntity.setWebpageUrl(shareEntity.getProductUrl());
        String path = "pages/goodsDetail/goodsDetail" +
                "?prdId=" + skuInfo.getDisPrdId() +
                "&skuCode=" + skuInfo.getSbomCode() +
                "&cid=" + cid +
                "&wi=mid:" + mid + ",fid:" + fid +
                (shareActivityId != null ? ("_" + shareActivityId) : "")
                + ",cid:" + cid + ",wi:" + fid;
        miniProgramShareEntity.setPath(
                path
        );
        miniProgramShareEntity.setTitle(skuInfo.getSbomName());
        miniProgramShareEntity.setDescription(skuInfo.getSbomName());
        miniProgramShareEntity.setBmp(BaseUtils.compressBitmapToSize(shareBitmap, 120.0));
        return miniProgramShareEntity;
    }

    /**
     * Runs on every showDialog call after initView, so the view fields must already be bound. It
     * refreshes the money text, prices and images and restarts the poster download; the weixin
     * helper is created only once.
     */
    public final void initData() {
        showShareMoneyContent();
        showPrice();
        loadImages();
        loadPosterBitmap();
        if (weixin == null) {
            weixin = new Weixin((Activity) context, AppIdsConstants.getChannelCode());
        }
    }

    /**
     * The decoded picUrl image becomes the background of shareLayout; a null bitmap leaves the
     * background as it was. The coupon and gift tags are only ever made visible here, never
     * hidden, so they stay visible on later calls that reuse the same views.
     */
    public final void loadImages() {
        if (!TextUtils.isEmpty(picUrl)) {
            ImageLoader.loadBitmapCallback((Activity) context, picUrl, new BitmapCallback() {
                @Override
                public void onPostResult(Bitmap bitmap) {
                    if (bitmap != null) {
                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                        shareLayout.setBackground(drawable);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(sinaPicUrl)) {
            ImageLoader.loadWithOptions(context, sinaPicUrl, prdImage,
                    0, false, false);
        }
        if (skuInfo != null) {
            if (!BaseUtils.isListEmpty(skuInfo.obtainCouponCodeData())) {
                couponTag.setVisibility(View.VISIBLE);
            }
            if (!BaseUtils.isListEmpty(skuInfo.getOptionalGifPrdList())) {
                giftTag.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With no original price, the sale view shows the no-price string. With original 5999 and sale
     * 4999, both are shown and the original is struck through. If the sale price equals the
     * original or is empty, the original view is hidden and the sale view shows the original
     * price. Every shown price is formatted by CommonUtils2.formatPrice and prefixed with the
     * currency sign resource.
     */
    public final void showPrice() {
        if (TextUtils.isEmpty(originalPrice)) {
            salePriceView.setText(salePriceView.getContext().getString(R.string.prd_no_price));
        } else {
            String signal = context.getString(R.string.common_cny_signal);
            if (originalPrice.equals(salePrice) || TextUtils.isEmpty(salePrice)) {
                originalPriceView.setVisibility(View.GONE);
                salePriceView.setText(signal + CommonUtils2.formatPrice(originalPrice));
            } else {
                originalPriceView.setVisibility(View.VISIBLE);
                // setFlags replaces the paint flags rather than adding to them, so only
                // strike-through and anti-aliasing remain set.
                originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                originalPriceView.setText(signal + CommonUtils2.formatPrice(originalPrice));
                salePriceView.setText(signal + CommonUtils2.formatPrice(salePrice));
            }
        }
    }

    /**
     * Reveals describeLayout only when the entity has non-empty money text; nothing here hides it
     * again.
     */
    public final void showShareMoneyContent() {
        if (shareEntity != null && !TextUtils.isEmpty(shareEntity.getShareMoneyContent())) {
            describeLayout.setVisibility(View.VISIBLE);
            describeText.setText(shareEntity.getShareMoneyContent());
        }
    }

    /**
     * Must run before initData, runPendingAction or any listener, since they all dereference the
     * view fields assigned here. Each channel listener is wrapped in CommonShareClickWrap, while
     * the dismiss area and close button go to this class's onClick.
     */
    public final void initView(View contentView) {
        shareLayout = contentView.findViewById(R.id.mini_share_layout);
        teamShareLayout = contentView.findViewById(R.id.rl_team_share);
        prdImage = contentView.findViewById(R.id.mini_prd_img);
        couponTag = contentView.findViewById(R.id.mini_coupon_tag);
        giftTag = contentView.findViewById(R.id.mini_gift_tag);
        salePriceView = contentView.findViewById(R.id.mini_sale_price);
        originalPriceView = contentView.findViewById(R.id.mini_original_price);
        describeLayout = contentView.findViewById(R.id.describe_layout);
        describeText = contentView.findViewById(R.id.describe_tv);
        FontUtils.setTextSizeScaledWithMax(describeText, 12.0f, 1.3f);
        sinaLayout = contentView.findViewById(R.id.view_share_sina);
        weixinLayout = contentView.findViewById(R.id.view_share_weixin);
        friendsLayout = contentView.findViewById(R.id.view_share_friends);
        copyUrlLayout = contentView.findViewById(R.id.view_copy_url);
        qqLayout = contentView.findViewById(R.id.view_share_qq);
        qzoneLayout = contentView.findViewById(R.id.view_share_qzone);
        welinkLayout = contentView.findViewById(R.id.view_share_welink);
        // welinkLayout keeps its layout-defined visibility unless this app check passes.
        if (AppUtils.isWeLinkInstalled(context)) {
            welinkLayout.setVisibility(View.VISIBLE);
        }
        smpChannelLayout = contentView.findViewById(R.id.smp_channel);
        saveLayout = contentView.findViewById(R.id.view_share_save);

        sinaLayout.setOnClickListener(new CommonShareClickWrap(weiboClickListener));
        friendsLayout.setOnClickListener(new CommonShareClickWrap(friendsClickListener));
        copyUrlLayout.setOnClickListener(new CommonShareClickWrap(copyClickListener));
        weixinLayout.setOnClickListener(new CommonShareClickWrap(weixinClickListener));
        qqLayout.setOnClickListener(new CommonShareClickWrap(qqClickListener));
        qzoneLayout.setOnClickListener(new CommonShareClickWrap(qzoneClickListener));
        saveLayout.setOnClickListener(new CommonShareClickWrap(saveClickListener));
        welinkLayout.setOnClickListener(new CommonShareClickWrap(welinkClickListener));
        dismissLayout = contentView.findViewById(R.id.rl_dialog_dismiss);
        closeButton = contentView.findViewById(R.id.share_close);
        dismissLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Applied before hideThirdPartyChannels, which may hide the save entry again.
        saveLayout.setVisibility(showSave ? View.VISIBLE : View.GONE);
        setFontSize(contentView);
        hideThirdPartyChannels();
    }

    /**
     * When BaseUtils.getSessionFlag() is true, hides the qq, sina, save, qzone and welink entries,
     * leaving weixin, friends and copy visible.
     */
    public final void hideThirdPartyChannels() {
        if (BaseUtils.getSessionFlag()) {
            qqLayout.setVisibility(View.GONE);
            sinaLayout.setVisibility(View.GONE);
            saveLayout.setVisibility(View.GONE);
            qzoneLayout.setVisibility(View.GONE);
            welinkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the dismiss listener. It drops the references to bitmaps that are not yet
     * recycled, without calling recycle, so the next weixin click captures a fresh snapshot.
     */
    public final void releaseBitmaps() {
        if (posterBitmap != null && !posterBitmap.isRecycled()) {
            posterBitmap = null;
        }
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap = null;
        }
    }

    /**
     * Caps the title size at 20 with a factor of 2 and applies adjustChannelText to each channel
     * label.
     */
    public final void setFontSize(View view) {
        TextView tvShareWx = view.findViewById(R.id.spl_wx_tv);
        adjustChannelText(tvShareWx);
        TextView tvShareTitle = view.findViewById(R.id.spl_title_tv);
        FontUtils.setTextSizeScaledWithMax(tvShareTitle, 20, 2);
        TextView tvShareFriendsCircle = view.findViewById(R.id.spl_moments_tv);
        adjustChannelText(tvShareFriendsCircle);
        TextView tvShareQQ = view.findViewById(R.id.spl_qq_tv);
        adjustChannelText(tvShareQQ);
        TextView tvShareQzone = view.findViewById(R.id.spl_qzone_tv);
        adjustChannelText(tvShareQzone);
        TextView tvShareScreenshot = view.findViewById(R.id.spl_screen_tv);
        adjustChannelText(tvShareScreenshot);
        TextView tvShareSina = view.findViewById(R.id.spl_sina_tv);
        adjustChannelText(tvShareSina);
        TextView tvShareCopy = view.findViewById(R.id.spl_copy_tv);
        adjustChannelText(tvShareCopy);
        TextView tvShare = view.findViewById(R.id.spl_share_tv);
        adjustChannelText(tvShare);
        TextView tvShareWeLink = view.findViewById(R.id.spl_welink_tv);
        adjustChannelText(tvShareWeLink);
    }

    /**
     * Scales the label text to 12 with a factor of 2. Only when the label's layout params are
     * LinearLayout params does it set the width to 50dp in pixels, passed through
     * FontUtils.scaleFontSize with 2.0; labels in other parent types keep their width.
     */
    public final void adjustChannelText(TextView textView) {
        //设置字体
        FontUtils.setTextSizeScaledWithMax(textView, 12, 2);
        //调整宽度
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            linearLayoutParams.width = FontUtils.scaleFontSize(BaseUtils.dpToPx(context, 50.0F),
                    2.0F);
            textView.setLayoutParams(linearLayoutParams);
        }
    }

    /**
     * 设置数据
     *
     * @param salePrice     售价
     * @param originalPrice 原价
     * @param picUrl        背景图片url
     * @param shareEntity   分享entity
     * @param skuInfo       商品详情SkuInfo
     */
    public void setData(String salePrice, String originalPrice, String picUrl, ShareEntity shareEntity, SkuInfo skuInfo) {
        // Only stores values, so call it before showDialog, because initData reads them. If the
        // entity is null, sinaPicUrl keeps its previous value.
        this.salePrice = salePrice;
        this.originalPrice = originalPrice;
        this.picUrl = picUrl;
        this.shareEntity = shareEntity;
        this.skuInfo = skuInfo;
        if (shareEntity != null) {
            sinaPicUrl = shareEntity.getPictureSinaUrl();
        }
    }

    /**
     * Entities with init type 5 are sent through sendWeixinStatic as a friends share and reported
     * with type 2. Otherwise a snapshot of shareLayout is needed. The first click captures it,
     * records SHARE_POSTER_WEIXIN and replays the click through runPendingAction. That second pass
     * builds the mini program entity, sends it, reports type 3 and dismisses only when sending
     * succeeded.
     */
    public View.OnClickListener weixinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (shareEntity != null && shareEntity.getInitType() == 5) {
                sendWeixinStatic(true);
                ShareReportUtil.reportProductShareData(context, shareEntity, skuInfo, "2", "微信", shareType, shareChannelType);
            } else {
                if (shareBitmap == null) {
                    pendingAction = SHARE_POSTER_WEIXIN;
                    shareBitmap = BaseUtils.captureViewBitmap(shareLayout);
                    runPendingAction();
                    return;
                }
                // 构建一个分享对象。
                MiniProgramShareEntity miniProgramShareEntity = buildMiniProgramShareEntity();
                if (miniProgramShareEntity != null) {
                    boolean isSend = WeiXinUtil.sendToMiniProgram(miniProgramShareEntity, context);
                    ShareReportUtil.reportProductShareData(context, shareEntity, skuInfo, "3", "微信", shareType, shareChannelType);
                    if (isSend) {
                        dismissDialog();
                    }
                } else {
                    // Reached when the entity, the SKU info or the snapshot is missing; the dialog
                    // stays open.
                    LogManager.LogFacade.get().logInfo("ShareMoneyPosterEvent", "获取分享小程序到微信好友数据失败");
                }

            }

        }
    };

    /**
     * Reports even when sendWeixinStatic skips sending because there is no entity or the app is
     * not installed.
     */
    public View.OnClickListener friendsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendWeixinStatic(false);
            ShareReportUtil.reportProductShareData(context, shareEntity, skuInfo, "2", "朋友圈", shareType, shareChannelType);
        }
    };

    /**
     * Dismisses first. Inside an Activity it only signals the listener with false. Otherwise it
     * hands the current prices, entity, SKU and couponShare to the reused SharePosterDialog4 and
     * shows it.
     */
    public View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismissDialog();
            if (fromActivity) {
                if (showChangeListener != null) {
                    showChangeListener.mActivityDialogOnDismissListener(false, null);
                }
            } else {
                if (shareHelper == null) {
                    shareHelper = new SharePosterDialog4(context);
                }
                shareHelper.setShareData(salePrice, originalPrice, shareEntity, skuInfo);
                shareHelper.setUseSbomUrl(couponShare);
                shareHelper.show();
            }
        }
    };

    /**
     * Routes to the share component with the entity under the key share. If the router does not
     * return an IComponentShare, nothing opens, but the report and dismissal still run.
     */
    public View.OnClickListener weiboClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (shareEntity == null) {
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("share", shareEntity);
            ShareReportUtil.reportProductShareData(context, shareEntity, skuInfo, "2", "微博", shareType, shareChannelType);
            IComponent component = VMRouter.navigation("/component_share/share");
            if (component instanceof IComponentShare) {
                IComponentShare componentShare = (IComponentShare) component;
                componentShare.toSharePage(context, params);
            }
            dismissDialog();
        }
    };

    /**
     * Builds an ACTION_SEND text intent for a fixed package and starts it as a new task. Its
     * customCard extra is JSON from the title, the content, the coupon or product URL and the sina
     * picture URL. shareEntity must be non-null here.
     */
    public View.OnClickListener welinkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (context == null) {
                return;
            }
            dismissDialog();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage("com.huawei.works");
            intent.putExtra("_welink_share_target", new String[]{"welink.im"});
            String url;
            if (couponShare) {
                url = shareEntity.getShareCouponBySbomUrl();
            } else {
                url = shareEntity.getProductUrl();
            }
            intent.putExtra("customCard",
                    BaseUtils.buildShareJson(shareEntity.getShareTitle(), shareEntity.getShareContent(), url,
                            shareEntity.getPictureSinaUrl()).toString());
            intent.setType("text/plain");
            ActivitySkipUtils.startActivityNewTask(context, intent);
            ShareReportUtil.reportProductShareData(context, shareEntity, skuInfo, "2", "WeLink", shareType, shareChannelType);
        }
    };

    /**
     * Reports before shareToQQ, so the report is sent even when the QQ check fails.
     */
    public View.OnClickListener qqClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ShareReportUtil.reportProductShareData(context, shareEntity, skuInfo, "2", "QQ", shareType, shareChannelType);
            shareToQQ();
        }
    };

    public View.OnClickListener qzoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ShareReportUtil.reportProductShareData(context, shareEntity, skuInfo, "2", "QQ空间", shareType, shareChannelType);
            shareToQzone();
        }
    };

    /**
     * Copies, reports and dismisses in that order. With a null entity nothing is copied, but the
     * report and dismissal still run.
     */
    public View.OnClickListener copyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            copyShareUrl();
            ShareReportUtil.reportProductShareData(context, shareEntity, skuInfo, "2", "复制链接", shareType, shareChannelType);
            dismissDialog();
        }
    };

    /**
     * Shares and dismisses only when AppUtils.isQqAvailableSilent returns true; otherwise the
     * dialog stays open. couponShare is passed along with the entity.
     */
    public final void shareToQQ() {
        boolean result = AppUtils.isQqAvailableSilent(context);
        if (result) {
            ThirdPartyShareManager.getInstance().shareWithCouponFlag((Activity) context, shareEntity, couponShare);
            dismissDialog();
        }
    }

    /**
     * Same availability check as shareToQQ, but calls shareWithSinaImage.
     */
    public final void shareToQzone() {
        boolean result = AppUtils.isQqAvailableSilent(context);
        if (result) {
            ThirdPartyShareManager.getInstance().shareWithSinaImage((Activity) context, shareEntity, couponShare);
            dismissDialog();
        }
    }

    /**
     * 显示分享弹窗
     */
    public void showDialog() {
        // Returns without a context. The dialog and views are built only when posterDialog is
        // null, that is, on the first call or after a dismiss, and the show listener is attached
        // once per build. initData runs on every call. show and the channel animation run only
        // when the dialog is not already showing.
        if (context == null) {
            return;
        }
        LogManager.LogFacade.get().logInfo("ShareMoneyPosterEvent", "showDialog");
        if (posterDialog == null) {
            LogManager.LogFacade.get().logInfo("ShareMoneyPosterEvent", "mPosterDialog == null");
            View posterContentView = View.inflate(context, R.layout.sharemoney_poster_layout, null);
            initView(posterContentView);
            int dialogId = R.style.shareDialog;
            posterDialog = new LoadingDialog(context, dialogId);
            posterDialog.setContentView(posterContentView);
            posterDialog.getWindow().setWindowAnimations(R.style.BuyParametesAnimation);
            posterDialog.getWindow().setGravity(Gravity.BOTTOM);
            posterDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ShareUtils.setDialogFullWidth(posterDialog, context);
            ShareUtils.setDialogBottomWidth(posterDialog, context, teamShareLayout, -1);
            // describeLayout gets horizontal padding only when the app id is 2.
            if (2 == JallevioFrameworkApplication.getInstance2().getAppId()) {
                ViewUtils3.addHorizontalPadding(describeLayout);
            }
            posterDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (showChangeListener != null) {
                        showChangeListener.mActivityDialogOnDismissListener(true, dialog);
                    }
                }
            });
        }
        initData();
        if (!posterDialog.isShowing()) {
            posterDialog.show();
            ActivityCleaner.animateViewHeight(smpChannelLayout);
        }
        // Reattached on every call. It notifies the listener with false, clears posterDialog so
        // the next call rebuilds, and drops the bitmaps.
        posterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (showChangeListener != null) {
                    showChangeListener.mActivityDialogOnDismissListener(false, dialog);
                }
                LogManager.LogFacade.get().logError("ShareMoneyPosterEvent", "onDismiss");
                posterDialog = null;
                releaseBitmaps();
            }
        });
    }

    /**
     * 发送到微信
     *
     * @param isFriends 是否分享微信好友
     */
    public final void sendWeixinStatic(boolean isFriends) {
        // Returns for a null entity and needs weixin from initData. Only when the app is installed
        // does it send and dismiss. It sends posterBitmap as an image once that has loaded,
        // otherwise the entity's page; trackInfo is always the empty string here.
        if (shareEntity == null) {
            return;
        }
        StringBuilder trackInfo = new StringBuilder("");
        boolean isInstalledWXapp = weixin.isInstallWXapp(context);
        if (isInstalledWXapp) {
            if (posterBitmap == null) {
                weixin.sendPage(isFriends, shareEntity, null, trackInfo.toString());
            } else {
                weixin.sendMessToWx(posterBitmap, shareEntity, isFriends, trackInfo.toString());
            }
            dismissDialog();
        }
    }

    /**
     * Handles only the dismiss area and the close button registered in initView; any other id is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_dialog_dismiss || id == R.id.share_close) {
            dismissDialog();
        }
    }

    /**
     * 设置是否是在Activity中
     * @param fromActivity 是否是在Activity中
     */
    public void setFromActivity(boolean fromActivity) {
        // Read only by the save listener.
        this.fromActivity = fromActivity;
    }
}
