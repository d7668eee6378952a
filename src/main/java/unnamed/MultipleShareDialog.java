/*
 * Shows a share dialog for one or more poster images, with a row of share channels whose clicks
 * are handled by a PosterShareEvent. init stores the context and data and calls initView, which
 * inflates a phone or wide layout chosen by screen size, builds the share event, looks up the
 * views, creates the dialog, loads the posters and binds the channel buttons; showDialog then
 * displays it. refreshLayout rebuilds everything when the screen crosses the wide-layout
 * breakpoint, and release dismisses the dialog and frees the share event. The dialog, views, QR
 * code bitmap and share event are held in fields that each rebuild replaces.
 */
package unnamed;

import com.bumptech.glide.Glide;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallevio.client.common.uibase.breakpoint.JallevioBreakpointSystem;
import com.jallevio.client.framework.service.callback.CloseCallBack;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.share.R;
import com.jallevio.client.share.adapter.MultipleImageAdapter;
import com.jallevio.client.share.adapter.MultiplePosterSpaceDecoration;
import com.jallevio.client.share.bean.ShareData;

public class MultipleShareDialog {

    public Dialog dialog;

    public RelativeLayout rootContainer;
    public RecyclerView multipleImageList;
    public RelativeLayout singleImageContainer;
    /**
     * Built from the WAP URL before posters load, and stays null when that URL is empty; both
     * single and multiple posters are drawn with it.
     */
    public Bitmap qrCodeBitmap;
    public PosterShareEvent shareEvent;
    public View contentView;
    public Context context;
    public ImageView closeButton;
    public LinearLayout wxContainer;
    public LinearLayout wxMomentsContainer;
    public LinearLayout qqZoneContainer;
    public LinearLayout qqContainer;
    public LinearLayout saveImageContainer;
    public LinearLayout welinkContainer;
    public LinearLayout weiboContainer;
    public ShareData shareData;
    public ImageView singleImage;
    /**
     * Layout mode chosen at the last initView; refreshLayout compares it with the current screen
     * to decide whether to rebuild.
     */
    public boolean padLayout = false;

    /**
     * No-op unless a dialog is showing and a context is set. The rebuild path releases the old
     * share event before initView creates a new one, and shows the new dialog itself because
     * initView never does.
     */
    public void refreshLayout() {
        Dialog dialog = this.dialog;
        if (dialog == null || !dialog.isShowing() || this.context == null) {
            return;
        }
        // Rebuild the dialog when the layout mode changed, otherwise only adjust its window
        if (shouldUsePadLayout() != this.padLayout) {
            dismissDialog();
            releaseShareEvent();
            initView();
            showDialog();
            return;
        }
        updateDialogWindow();
    }

    /**
     * Converts screen width and height from pixels to dp and lets the breakpoint system decide
     * whether the wide layout applies.
     */
    public final boolean shouldUsePadLayout() {
        Context context = this.context;
        int widthDp = UIViewUtils.pxToDp(context, UIViewUtils.getScreenWidthPixels(context));
        Context context2 = this.context;
        return JallevioBreakpointSystem.shouldUseWideLayout(widthDp, UIViewUtils.pxToDp(context2, UIViewUtils.getScreenHeightPixels(context2)));
    }

    /**
     * Without a poster parameter no dialog is created, so a following showDialog does nothing. The
     * order matters: padLayout must be set before createDialog reads it for gravity, findViews
     * needs the inflated view, the QR code and views must exist before posters load, and
     * bindClickListeners needs both the share event and the looked-up containers.
     */
    public final void initView() {
        if (this.shareData.getClientPosterParam() == null) {
            return;
        }
        this.padLayout = shouldUsePadLayout();
        if (this.padLayout) {
            this.contentView = View.inflate(this.context, R.layout.common_multiple_poster_layout_pad, null);
        } else {
            this.contentView = View.inflate(this.context, R.layout.common_multiple_poster_layout, null);
        }
        // Closing from inside the share event dismisses this dialog through the callback.
        this.shareEvent = new PosterShareEvent(this.context, this.shareData, new CloseCallBack() {
            @Override
            public void onClose() {
                MultipleShareDialog.this.dismissDialog();
            }
        });
        findViews();
        createDialog();
        initPosterImages();
        setShareChannelsVisibility();
        bindClickListeners();
    }

    /**
     * Clearing the field makes showDialog, updateDialogWindow and refreshLayout no-ops until
     * createDialog runs again.
     */
    public final void dismissDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.dialog = null;
    }

    public final void createDialog() {
        // Transparent background and MATCH_PARENT width are set before updateDialogWindow applies
        // the width fix and gravity to the window.
        Dialog dialog = new LoadingDialog(this.context, R.style.shareDialog);
        this.dialog = dialog;
        dialog.setContentView(this.contentView);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.dialog.getWindow().getAttributes().width = -1;
        updateDialogWindow();
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                LogManager.logInfo("CommonMultipleShareEvent", "setOnDismissListener");
            }
        });
    }

    /**
     * Does nothing when the poster list is null. One URL shows the single image view and hides the
     * list; any other count, including zero, shows the horizontal list instead.
     */
    public final void initPosterImages() {
        if (this.shareData.getClientPosterParam().getMutilPrds() == null) {
            return;
        }
        createQrCode();
        boolean isSingle = this.shareData.getClientPosterParam().getMutilPrds().size() == 1;
        if (isSingle) {
            this.singleImageContainer.setVisibility(0);
            this.multipleImageList.setVisibility(8);
            loadSingleImage();
        } else {
            this.singleImageContainer.setVisibility(8);
            this.multipleImageList.setVisibility(0);
            initMultipleImages();
        }
    }

    /**
     * Wide layout centers the dialog and phone layout pins it to the bottom; a missing dialog,
     * context or window leaves things unchanged.
     */
    public final void updateDialogWindow() {
        Dialog dialog = this.dialog;
        if (dialog != null && this.context != null) {
            ShareUtils.fixDialogWidth(dialog, this.context);
            Window window = this.dialog.getWindow();
            if (window == null) {
                return;
            }
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (this.padLayout) {
                attributes.gravity = 17;
            } else {
                attributes.gravity = 80;
            }
            window.setAttributes(attributes);
        }
    }

    /**
     * Only called with exactly one URL, so index 0 exists; an empty URL leaves the image view
     * blank.
     */
    public final void loadSingleImage() {
        String str = this.shareData.getClientPosterParam().getMutilPrds().get(0);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Hardware bitmaps are disallowed so the decoded pixels stay accessible when the poster is
        // composed with the QR code.
        RequestOptions requestOptions = new RequestOptions().fitCenter().format(DecodeFormat.PREFER_ARGB_8888).disallowHardwareConfig();
        Glide.with(this.context).asBitmap().load(str).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // A null or recycled bitmap is logged and the poster is neither shown nor handed
                // to the share event.
                if (bitmap == null || bitmap.isRecycled()) {
                    LogManager.Printer.logError("CommonMultipleShareEvent", "poster bitmap get error");
                    return;
                }
                Bitmap posterBitmap = PosterBitmapHelper.finalPosterBitmap(MultipleShareDialog.this.context, bitmap, MultipleShareDialog.this.qrCodeBitmap);
                MultipleShareDialog.this.singleImage.setImageBitmap(posterBitmap);
                if (MultipleShareDialog.this.shareEvent != null) {
                    MultipleShareDialog.this.shareEvent.setPosterBitmap(posterBitmap);
                }
            }
        });
    }

    public final void initMultipleImages() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, 0, false);
        this.multipleImageList.setLayoutManager(linearLayoutManager);
        // Two posters are centered when the space left beside their fixed width exceeds 32dp. On a
        // wide layout that space is 480dp minus 352dp, 128dp, so the start space is 64dp; on a
        // phone screen 1080px wide at density 3 it is 1080 minus 936, 144px, above 96px, giving
        // 72px. Other counts use a 24dp start space, with 12dp between items.
        boolean twoImages = this.shareData.getClientPosterParam().getMutilPrds().size() == 2;
        int remainingWidth = 0;
        if (twoImages) {
            remainingWidth = (this.padLayout ? BaseUtils.dpToPx(this.context, 480.0f) : BaseUtils.getScreenWidth()) - BaseUtils.dpToPx(this.context, this.padLayout ? 352.0f : 312.0f);
        }
        // Two images are centered by splitting the leftover width, otherwise a fixed margin is used
        int startSpace;
        if (twoImages && remainingWidth > BaseUtils.dpToPx(this.context, 32.0f)) {
            startSpace = remainingWidth / 2;
        } else {
            startSpace = BaseUtils.dpToPx(this.context, 24.0f);
        }
        this.multipleImageList.addItemDecoration(new MultiplePosterSpaceDecoration(startSpace, BaseUtils.dpToPx(this.context, 12.0f)));
        MultipleImageAdapter multipleImageAdapter = new MultipleImageAdapter(this.context, this.shareEvent, this.shareData.getClientPosterParam().getMutilPrds(), this.qrCodeBitmap);
        this.multipleImageList.setAdapter(multipleImageAdapter);
        // Change animations are turned off so items rebound after an update are redrawn in place
        // instead of cross-fading.
        if (this.multipleImageList.getItemAnimator() instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) this.multipleImageList.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Skips when no dialog exists or it is already visible, so repeated calls show it once.
     */
    public void showDialog() {
        Dialog dialog = this.dialog;
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        this.dialog.show();
    }

    /**
     * Skips when no layout was inflated; IDs missing from the chosen layout leave their fields
     * null.
     */
    public final void findViews() {
        View view = this.contentView;
        if (view == null) {
            return;
        }
        this.closeButton = (ImageView) view.findViewById(R.id.iv_poster_close);
        this.rootContainer = (RelativeLayout) this.contentView.findViewById(R.id.rl_multiple_root_container);
        this.multipleImageList = (RecyclerView) this.contentView.findViewById(R.id.rv_multiple_img);
        this.singleImageContainer = (RelativeLayout) this.contentView.findViewById(R.id.rl_single_img_container);
        this.singleImage = (ImageView) this.contentView.findViewById(R.id.iv_single_img);
        this.wxContainer = (LinearLayout) this.contentView.findViewById(R.id.ll_wx_container);
        this.wxMomentsContainer = (LinearLayout) this.contentView.findViewById(R.id.ll_wx_moments);
        this.qqZoneContainer = (LinearLayout) this.contentView.findViewById(R.id.ll_qq_zone_container);
        this.qqContainer = (LinearLayout) this.contentView.findViewById(R.id.ll_qq_container);
        this.saveImageContainer = (LinearLayout) this.contentView.findViewById(R.id.ll_save_img_container);
        this.welinkContainer = (LinearLayout) this.contentView.findViewById(R.id.ll_welink_container);
        this.weiboContainer = (LinearLayout) this.contentView.findViewById(R.id.ll_wb_container);
    }

    /**
     * Leaves qrCodeBitmap unchanged when the WAP URL is empty; otherwise encodes the URL after
     * ShareUtils.appendShareCid into a 36dp square.
     */
    public final void createQrCode() {
        String wapUrl = this.shareData.getClientPosterParam().getWapUrl();
        if (TextUtils.isEmpty(wapUrl)) {
            return;
        }
        int size = BaseUtils.dpToPx(this.context, 36.0f);
        this.qrCodeBitmap = QrCodeHelper.createQrCode(ShareUtils.appendShareCid(wapUrl, 9), size, size);
    }

    public final void bindClickListeners() {
        this.shareEvent.bindWxFriend(this.wxContainer);
        this.shareEvent.bindWxMoments(this.wxMomentsContainer);
        this.shareEvent.bindQqZone(this.qqZoneContainer);
        this.shareEvent.bindQq(this.qqContainer);
        this.shareEvent.bindSaveImage(this.saveImageContainer);
        this.shareEvent.bindWelink(this.welinkContainer);
        this.shareEvent.bindWeibo(this.weiboContainer);
        this.shareEvent.bindClose(this.closeButton);
    }

    /**
     * Needs the poster's channel list; when it is empty every container keeps the visibility from
     * the layout, and a null data or context only logs.
     */
    public final void setShareChannelsVisibility() {
        ShareData shareData = this.shareData;
        if (shareData != null && this.context != null) {
            String posterShareTo = shareData.getPosterShareTo();
            if (TextUtils.isEmpty(posterShareTo)) {
                return;
            }
            ShareChannelUtils.setWxMomentsVisibility(posterShareTo, this.wxMomentsContainer);
            ShareChannelUtils.setWxVisibility(posterShareTo, this.wxContainer);
            ShareChannelUtils.setWeiboVisibility(posterShareTo, this.weiboContainer);
            ShareChannelUtils.setQqVisibility(posterShareTo, this.qqContainer);
            ShareChannelUtils.setQqZoneVisibility(posterShareTo, this.qqZoneContainer);
            ShareChannelUtils.setWelinkVisibility(posterShareTo, this.context, this.welinkContainer);
            ShareChannelUtils.setSaveImageVisibility(posterShareTo, this.saveImageContainer);
            return;
        }
        LogManager.Printer.logInfo("CommonMultipleShareEvent", "shareData or context is null, no set shown");
    }

    public final void releaseShareEvent() {
        PosterShareEvent shareEvent = this.shareEvent;
        if (shareEvent != null) {
            shareEvent.release();
        }
    }

    /**
     * Dismisses before releasing the share event; calling init again builds a fresh dialog.
     */
    public void release() {
        dismissDialog();
        releaseShareEvent();
    }

    /**
     * A null shareData stores the context but builds nothing.
     */
    public void init(Context context, ShareData shareData) {
        this.context = context;
        this.shareData = shareData;
        if (shareData == null) {
            return;
        }
        initView();
    }
}
