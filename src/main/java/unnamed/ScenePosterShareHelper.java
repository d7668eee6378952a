/*
 * Builds a full-screen dialog showing a product poster (name, scene image, QR code with logo) and
 * shares it to WeChat chat or moments, QQ, WeLink, or saves it locally. setShareInfo has to run
 * before the dialog is first built, since initViews reads the product name, image URL and QR link
 * at that point. showDialog creates the dialog lazily through createDialog and initViews, and taps
 * reach onClick. ensurePosterBitmap captures the poster view once, reframes it through
 * renderPosterBitmap and caches it for all later shares. QQ, WeLink and save first write that
 * bitmap to a JPEG through savePoster and act on the returned path in its callback.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.product.R;

import java.io.File;
import com.jallevio.client.framework.utils.AppUtils;

/**
 * 场景图海报分享（海报页分享按钮显示的分享弹框）
 */
public class ScenePosterShareHelper implements View.OnClickListener {
    private static final String TAG = "SharePosterEvent";
    private static final String TOUCH_TAG = "onClick == ";

    /**
     * 分享弹框
     */
    public Dialog shareDialog;
    /**
     * Used by nearly every method; showDialog does nothing while it is null.
     */
    public Context context;
    /**
     * Notified when the dialog is dismissed; may be null.
     */
    public IActivityDialogShowChangeListener listener;

    /** 二维码链接 */
    public String qrCodeUrl;
    /** 商品名称 */
    public String productName;
    /**
     * Set by setShareInfo from the given URL with 142_142 replaced by 428_428.
     */
    public String posterImageUrl;// 商品场景图
    /** 海报图片保存路径 */
    public String savedPath;
    /**
     * Built by setShareInfo as the localized title string followed by the product name.
     */
    public String shareTitle;// 分享标题+商品名称

    /** 分享描述 */
    public String shareText = "产品360探索，全场景展示空间，智慧生活互动体验，场景式搭配购物";
    /**
     * 海报图区域
     */
    public RelativeLayout posterGroup;
    /** 海报Bitmap */
    public Bitmap posterBitmap;


    public ScenePosterShareHelper(Context context, IActivityDialogShowChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 初始化分享弹框控件
     */
    public final void initViews(View viewGroup) {
        // Kept because ensurePosterBitmap later captures exactly this view as the poster image.
        posterGroup = viewGroup.findViewById(R.id.scene_poster_group);
        viewGroup.findViewById(R.id.share_no_screen).setVisibility(View.VISIBLE);
        // The share buttons each get a CommonShareClickWrap around this helper, while the two
        // layout areas further down use this helper directly.
        viewGroup.findViewById(R.id.view_share_weixin).setOnClickListener(new CommonShareClickWrap(this));
        viewGroup.findViewById(R.id.view_share_friends).setOnClickListener(new CommonShareClickWrap(this));
        viewGroup.findViewById(R.id.view_share_qq).setOnClickListener(new CommonShareClickWrap(this));
        viewGroup.findViewById(R.id.view_share_save).setOnClickListener(new CommonShareClickWrap(this));
        LinearLayout welLinkShare = viewGroup.findViewById(R.id.view_share_welink);
        // The WeLink entry is made visible only when WeLink is installed.
        if (AppUtils.isWeLinkInstalled(context)) {
            welLinkShare.setVisibility(View.VISIBLE);
        }
        // When the session flag is set, QQ, save and WeLink are hidden, overriding the install
        // check above and leaving the two WeChat buttons among the five share entries.
        if (BaseUtils.getSessionFlag()) {
            viewGroup.findViewById(R.id.view_share_qq).setVisibility(View.GONE);
            viewGroup.findViewById(R.id.view_share_save).setVisibility(View.GONE);
            welLinkShare.setVisibility(View.GONE);
        }
        welLinkShare.setOnClickListener(new CommonShareClickWrap(this));

        // 绘制海报
        TextView tvName = viewGroup.findViewById(R.id.scene_poster_name);
        tvName.setText(productName);
        tvName.getPaint().setFakeBoldText(true);

        ImageView imgView = viewGroup.findViewById(R.id.scene_poster_img);
        ImageLoader.loadString(context, posterImageUrl, imgView);
        // 生成带logo的二维码
        BitmapFactory.Options options = new BitmapFactory.Options();
        // false means the logo's pixels are decoded, not just its dimensions.
        options.inJustDecodeBounds = false;
        int shareQrcodeLength = BaseUtils.dpToPx(context, 80f);
        Bitmap qrBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.qclogo_small, options);
        Bitmap qrCodeBitMap = QrCodeHelper.createQrCodeWithLogo(qrCodeUrl, shareQrcodeLength, qrBitmap, 20f / 7);
        ImageView imgQrCode = viewGroup.findViewById(R.id.scene_poster_qr_code);
        imgQrCode.setImageBitmap(qrCodeBitMap);

        // Tapping the outer layout dismisses the dialog in onClick; the poster background is also
        // clickable, so taps on the poster are consumed there and only logged instead of closing
        // the dialog.
        viewGroup.findViewById(R.id.poster_root_layout).setOnClickListener(this);
        viewGroup.findViewById(R.id.poster_bg_layout).setOnClickListener(this);

        // 海报高度取剩余可用高度，宽高比为1:1.53

        RelativeLayout posterBgLayout = viewGroup.findViewById(R.id.poster_bg_layout);
        // Available height is the screen height minus 214dp below and a top allowance: 95dp on
        // tablets, or 95dp less the status bar height on phones.
        int bottomMarginTotal = BaseUtils.dpToPx(context, 214f);
        int topMarginTotal = BaseUtils.dpToPx(context, 95f) - ViewUtils3.getStatusBarHeight(context);
        int usedHeight = DeviceUtils.isTablet(context) ? BaseUtils.dpToPx(context, 95f) : topMarginTotal;
        // With a 2000 px screen, a 600 px bottom and a 200 px top allowance, maxHeight is 1200 px
        // and the width becomes (int)(1200 / 1.53) = 784 px.
        int maxHeight = BaseUtils.getScreenHeight() - bottomMarginTotal - usedHeight;

        // The size is applied only when the params are LinearLayout ones; otherwise the layout
        // keeps the size it was inflated with.
        if (posterBgLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) posterBgLayout.getLayoutParams();
            layoutParams.width = (int) (maxHeight / 1.53);
            layoutParams.height = maxHeight;
            posterBgLayout.setLayoutParams(layoutParams);
        }

    }

    /**
     * Content is inflated and wired before the Dialog exists; the window is then made translucent
     * under the status bar and stretched to full screen.
     */
    public final void createDialog() {
        View viewGroup = View.inflate(context, R.layout.dialog_scene_share, null);
        initViews(viewGroup);
        shareDialog = new Dialog(context, R.style.shareDialog);
        shareDialog.setContentView(viewGroup);
        shareDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 透明状态栏
        shareDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.mActivityDialogOnDismissListener(false, dialog);
                }
                // Clearing the field makes the next showDialog build a fresh dialog and rerun
                // initViews; posterBitmap is not cleared, so a cached poster outlives the dialog.
                shareDialog = null;
            }
        });
    }

    /**
     * 生成海报Bitmap
     */
    public void ensurePosterBitmap() {
        // Captured only while no bitmap is cached, so later shares reuse it even after new share
        // info; needs initViews to have set posterGroup.
        if (posterBitmap == null) {
            posterBitmap = BaseUtils.captureViewBitmap(posterGroup);
            // Replaces the raw capture with the framed version.
            renderPosterBitmap();
        }
    }

    /**
     * 保存海报Bitmap为jpeg
     * @param bitmap bitmap
     * @param isShowToast isShowToast
     * @param callback callback
     */
    public void savePoster(final Bitmap bitmap, final boolean isShowToast, final FileUtils.ResultCallback callback) {
        // The millisecond timestamp gives saves in different milliseconds distinct file names,
        // such as sharePoster_123456.JPEG.
        String picName = "sharePoster_" + System.currentTimeMillis() + ".JPEG";
        FileUtils.saveBitmapWithCallback(context, bitmap, picName, isShowToast, callback);
    }

    /**
     * 设置分享信息
     * @param qrCodeUrl qrCodeUrl
     * @param productName productName
     * @param imageUrl imageUrl
     */
    public void setShareInfo(String qrCodeUrl, String productName, String imageUrl) {
        // The title is reread from resources on every call before the name is appended, so
        // repeated calls do not stack product names.
        shareTitle = context.getString(R.string.mall_sceneshare_title);
        this.qrCodeUrl = qrCodeUrl;
        this.productName = productName;
        // imageUrl must be non-null; every occurrence of 142_142 is replaced, and a URL without it
        // stays unchanged.
        posterImageUrl = imageUrl.replace("142_142", "428_428");
        this.shareTitle = this.shareTitle + this.productName;
    }

    /**
     * 分享到QQ
     */
    public final void shareToQq() {
        // Stops silently when QQ is not available, before any capture or file write.
        if (!AppUtils.isQqAvailableSilent(context)) {
            return;
        }
        ensurePosterBitmap();
        savePoster(posterBitmap, false, new FileUtils.ResultCallback() {
            @Override
            public void onResult(String fileStr) {
                savedPath = fileStr;
                // An empty or null path from the save ends the share without further action.
                if (TextUtils.isEmpty(savedPath)) {
                    return;
                }
                ThirdPartyShareManager.getInstance().shareLocalImage(context, savedPath, shareTitle, shareText);
            }
        });
    }

    /**
     * 显示分享弹框
     */
    public void showDialog() {
        if (context == null) {
            return;
        }
        // Rebuilds the dialog on first use or after a dismissal cleared it, and shows it only if
        // not already showing, so repeated calls do not stack dialogs.
        if (shareDialog == null) {
            LogManager.Logger.warn(TAG, "mDialog == null");
            createDialog();
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; each sharing or saving branch makes sure the poster bitmap exists
        // before using it, WeChat and QQ inside their own methods.
        if (v.getId() == R.id.view_share_weixin) {// 微信好友
            shareToWeChat(true);
        } else if (v.getId() == R.id.view_share_friends) {// 微信朋友圈
            shareToWeChat(false);
        } else if (v.getId() == R.id.view_share_save) {
            ensurePosterBitmap();
            // Passes true for isShowToast and only records the returned path.
            savePoster(posterBitmap, true, new FileUtils.ResultCallback() {
                public void onResult(String fileStr) {
                    savedPath = fileStr;
                }
            });
        } else if (v.getId() == R.id.poster_root_layout) {
            // shareDialog may already be null after a dismissal.
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        } else if (v.getId() == R.id.view_share_qq) {
            // 分享至QQ
            shareToQq();
        } else if (v.getId() == R.id.poster_bg_layout) {
            LogManager.Logger.debug(TAG, TOUCH_TAG + "poster_bg_layout");
        } else if (v.getId() == R.id.view_share_welink) {// 共享到WeLink
            // shareToWeLink takes the bitmap as an argument and does not capture it, so it has to
            // be ensured here first.
            ensurePosterBitmap();
            shareToWeLink(posterBitmap);
        } else {
            LogManager.Logger.debug(TAG, TOUCH_TAG + "other");
        }
    }

    /**
     * 渲染海报图
     */
    public void renderPosterBitmap() {
        // Nothing to frame when no capture exists.
        if (posterBitmap == null) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.window_scene_poster, null);
        // The first inflation only checks that the layout's root is a RelativeLayout; the view
        // actually drawn comes from a second inflation.
        if (view instanceof RelativeLayout) {
            RelativeLayout posterLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.window_scene_poster, null);
            ImageView imageView = posterLayout.findViewById(R.id.poster_img);
            imageView.setImageBitmap(posterBitmap);

            int width = posterBitmap.getWidth(), height = posterBitmap.getHeight();
            // The inflated layout is never attached to a window, so it is measured and laid out by
            // hand at exactly the capture's size before drawing; a 700 by 1071 capture yields a
            // 700 by 1071 poster.
            posterLayout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            posterLayout.layout(0, 0, width, height);
            posterBitmap = BaseUtils.captureViewBitmap(posterLayout);
        }
    }

    /**
     * 分享到微信
     * @param isSession true 微信好友 ；false 朋友圈；
     */
    public final void shareToWeChat(boolean isSession) {
        // Unlike QQ and WeLink, the bitmap is handed over directly without being saved to a file.
        ensurePosterBitmap();
        WeiXinUtil.weChatShare(context, isSession, shareTitle, shareText, posterBitmap);
    }

    /**
     * 分享到welink
     * @param bitmap bitmap
     */
    public final void shareToWeLink(final Bitmap bitmap) {
        // Saves without a toast, then on a non-empty path sends an ACTION_SEND intent limited to
        // one package, with the image as EXTRA_STREAM.
        savePoster(bitmap, false, new FileUtils.ResultCallback() {
            @Override
            public void onResult(String fileStr) {
                savedPath = fileStr;
                if (TextUtils.isEmpty(savedPath)) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setPackage("com.huawei.works");
                String[] sessionType = new String[] {
                    "welink.im"
                };
                intent.putExtra("_welink_share_target", sessionType);
                File picFile = new File(savedPath);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".apkupdate.fileprovider", picFile);
                } else {
                    uri = Uri.fromFile(picFile);
                }
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                ActivitySkipUtils.startActivityNewTask(context, intent);
            }
        });
    }
}
