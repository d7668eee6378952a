/*
 * Shows a full-screen poster dialog for a product and shares the poster through several channels.
 * setShareData must run before show, because show builds the views once through createDialog and
 * initViews, and those read the product name, image URL and QR link. A share tap calls
 * ensurePosterBitmap, which captures the poster group as a bitmap and redraws it inside
 * window_scene_poster. The result is kept in posterBitmap and reused by every later share. The
 * WeChat path passes the bitmap itself, whereas QQ, save and shareToWelink write it to a file and
 * use posterPath.
 */
package com.jallevio.client.product.scene;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.glide.GlideUtils;
import com.jallevio.client.framework.qq.QQHelper;
import com.jallevio.client.framework.qr.QRHelper;
import com.jallevio.client.framework.router.component.share.CommonShareClickWrap;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.product.R;

import java.io.File;

/**
 * SceneShare海报弹窗控制器
 * <p>
 * 功能流程：
 * 1. 展示分享弹窗，支持微信、QQ、WeLink、保存等多渠道分享
 * 2. 海报生成与保存，支持二维码、产品图、背景等多元素合成
 * 3. 分享内容自动拼接，支持自定义标题、描述、图片
 * 4. 权限校验与保存失败提示
 * 5. 按需隐藏部分分享渠道
 * <p>
 * 类关系简介：
 * - SceneSharePosterDialog：海报分享弹窗主控制器，负责弹窗UI、事件和海报合成
 * - Dialog：弹窗容器，承载分享内容区
 * - Bitmap：海报图片主流程对象，海报生成与分享的数据载体
 * - QQHelper：QQ分享工具，统一处理QQ相关分享
 * - WeiXinUtil：微信分享工具，统一处理微信相关分享
 * - QRHelper：二维码生成工具，负责分享二维码生成
 * - GlideUtils：图片加载工具，负责产品图加载
 * - PermissionUtils：权限管理，统一处理存储等权限
 * - BaseUtils/DeviceUtils/ViewUtils/AppUtils：工具方法，布局适配、尺寸计算等
 * - ToastUtils：消息提示，统一处理用户提示信息
 * <p>
 * 关键变量说明：
 * - context：上下文，传递渲染与事件
 * - posterBitmap：主流程Bitmap对象，海报生成与分享的数据载体
 * - posterPath：海报保存路径，用于分享
 * - shareTitle/shareDescription：分享标题与描述，分享内容拼接
 * - qrCodeUrl：二维码链接，核心分享数据
 * - productName/imageUrl：产品名与图片，海报内容拼接
 * - dismissListener：弹窗关闭回调，联动父页面生命周期
 * <p>
 * 分段处理说明：
 * - 弹窗初始化：初始化弹窗布局、样式和监听
 * - 分享数据设置：接收外部传递的分享内容
 * - 海报生成：合成二维码、产品图等到海报Bitmap
 * - 海报保存：权限校验与文件保存
 * - 多渠道分享：根据用户选择分发到微信、QQ、WeLink等
 * - 权限校验：统一处理存储等关键权限
 */
public class SceneSharePosterDialog implements View.OnClickListener {
    private static final String TAG = "SharePosterEvent"; // 日志标签


    /**
     * Must be an Activity whenever a save runs, since savePoster casts it to Activity.
     */
    public Context context;
    // 弹窗对象
    public Dialog dialog;
    // 弹窗关闭监听
    public IActivityDialogShowChangeListener dismissListener;
    // 海报Bitmap对象
    public Bitmap posterBitmap;
    // 海报图片组
    public RelativeLayout posterGroup;
    // 海报保存路径
    public String posterPath;
    // 分享二维码链接
    public String qrCodeUrl;
    // 分享标题
    public String shareTitle;
    // 分享描述
    public String shareDescription = "产品360探索，全场景展示空间，智慧生活互动体验，场景式搭配购物";
    // 产品名称
    public String productName;
    // 产品图片地址
    public String imageUrl;

    /**
     * Description: 构造<br>
     *
     * @param context
     * @param listener 监听器
     */
    public SceneSharePosterDialog(Context context, IActivityDialogShowChangeListener listener) {
        this.context = context;
        this.dismissListener = listener;
    }

    ///////////////////////////// 海报弹窗状态相关 /////////////////////////////
    /**
     * 分段：弹窗初始化<br>
     *
     * @param view 弹窗布局
     */
    public final void initViews(View view) {
        // 海报区域
        posterGroup = (RelativeLayout) view.findViewById(R.id.scene_poster_group);
        // 显示底部区域
        view.findViewById(R.id.share_no_screen).setVisibility(View.VISIBLE);
        // 微信分享按钮
        view.findViewById(R.id.view_share_weixin).setOnClickListener(new CommonShareClickWrap(this));
        // 微信朋友圈分享按钮
        view.findViewById(R.id.view_share_friends).setOnClickListener(new CommonShareClickWrap(this));
        // QQ分享按钮
        view.findViewById(R.id.view_share_qq).setOnClickListener(new CommonShareClickWrap(this));
        // 保存按钮
        view.findViewById(R.id.view_share_save).setOnClickListener(new CommonShareClickWrap(this));
        // WeLink分享按钮
        LinearLayout shareWeLinkLayout = (LinearLayout) view.findViewById(R.id.view_share_welink);
        // 判断是否安装WeLink，若安装则显示WeLink分享按钮
        if (AppUtils.isWeLinkInstalled(context)) {
            // The button is only made visible here; otherwise it keeps the visibility set in the
            // layout.
            shareWeLinkLayout.setVisibility(View.VISIBLE);
        }
        // 受限版本隐藏qq、保存、WeLink按钮
        if (BaseUtils.getSessionFlag()) {
            // This check runs after the install check, so the session flag hides the button even
            // when the app is installed.
            view.findViewById(R.id.view_share_qq).setVisibility(View.GONE);
            view.findViewById(R.id.view_share_save).setVisibility(View.GONE);
            shareWeLinkLayout.setVisibility(View.GONE);
        }
        // 设置分享按钮
        shareWeLinkLayout.setOnClickListener(new CommonShareClickWrap(this));
        // 产品名称
        TextView productNameView = (TextView) view.findViewById(R.id.scene_poster_name);
        // Reads fields set by setShareData; calling show before it leaves these null.
        productNameView.setText(productName);
        // 设置产品名称粗体
        productNameView.getPaint().setFakeBoldText(true);
        // 海报图片
        ImageView imgView = (ImageView) view.findViewById(R.id.scene_poster_img);
        GlideUtils.loadImage(context, imageUrl, imgView);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // False means the logo is fully decoded into pixels, not just measured.
        options.inJustDecodeBounds = false;
        // The QR code is 80 dp square, converted to pixels for the current screen.
        int qrSize = BaseUtils.dpToPx(context, 80f);
        Bitmap srcBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.qclogo_small, options);
        float ratio = 2.857143f;
        // The logo and the ratio constant go to QRHelper, which returns the bitmap shown in the
        // poster.
        Bitmap resultBitmap = QRHelper.createQrCodeWithLogo(qrCodeUrl, qrSize, srcBitmap, ratio);
        ImageView qrCodeView = (ImageView) view.findViewById(R.id.scene_poster_qr_code);
        qrCodeView.setImageBitmap(resultBitmap);
        // 为海报外围区域添加点击事件
        view.findViewById(R.id.poster_root_layout).setOnClickListener(this);

        // 为白色背景区域添加点击事件
        view.findViewById(R.id.poster_bg_layout).setOnClickListener(this);

        RelativeLayout posterBgLayout = (RelativeLayout) view.findViewById(R.id.poster_bg_layout);
        // 图片补差距离
        int imgTx = BaseUtils.dpToPx(context, 95f);
        // statusBar holds the 95 dp gap minus the real status bar height, and it is used only when
        // the screen is not full-screen.
        int statusBar = imgTx - ViewUtils.getStatusBarHeight(context);
        // 海报背景高度
        int posterBgHeight = BaseUtils.getScreenHeight() - BaseUtils.dpToPx(context, 214f)
                - (DeviceUtils.isFullScreen(context) ? imgTx : statusBar);
        LayoutParams layoutParams = posterBgLayout.getLayoutParams();
        // Only a LinearLayout parent's params are resized; with any other parent type the
        // background keeps its layout size.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams paramsLayout = (LinearLayout.LayoutParams) posterBgLayout.getLayoutParams();
            // Width keeps a 1 : 1.53 ratio to height and is truncated to an int. For example, at 3
            // px per dp with a 2400 px screen and a 90 px status bar, a non-full-screen height is
            // 2400 - 642 - 195 = 1563 px and the width is 1021 px.
            paramsLayout.width = (int) (posterBgHeight / 1.53);
            paramsLayout.height = posterBgHeight;
            posterBgLayout.setLayoutParams(paramsLayout);
        }
    }

    public final void createDialog() {
        View presentView = View.inflate(context, R.layout.dialog_scene_share, null);
        initViews(presentView);

        dialog = new Dialog(context, R.style.shareDialog);
        dialog.setContentView(presentView);
        // The translucent status flag lets the content draw beneath the status bar, and the window
        // is then stretched to the full screen.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dismissListener != null) {
                    dismissListener.mActivityDialogOnDismissListener(false, dialogInterface);
                }
                // Clearing the field makes the next show rebuild the dialog and its views from the
                // current share data.
                dialog = null;
            }
        });
    }

    /**
     * 分段：海报生成<br>
     * 若未生成过Bitmap，则截取弹窗图片并保存
     */
    public void ensurePosterBitmap() {
        // Only the first share captures the bitmap. Nothing here clears it, so later shares reuse
        // it even after the dialog is rebuilt or setShareData changes the data.
        if (posterBitmap == null) {
            // 保存Bitmap对象，用于分享
            posterBitmap = BaseUtils.getViewBitmap(posterGroup);
            // 二次生成，用于绘制水印
            buildPosterLayout();
        }
    }

    /**
     * 分段：海报保存<br>
     * 保存Bitmap到本地路径
     *
     * @return true 保存成功 false 保存失败
     */
    public boolean savePoster(Bitmap bitmap, boolean toast) {
        Activity activity = (Activity) context;
        // When this helper returns false the method stops with false before writing anything, so
        // callers that need the file give up.
        if (!PermissionUtils.requestPermissionIfNeeded(activity, "android.permission.WRITE_EXTERNAL_STORAGE", 0)) {
            return false;
        }
        String path = BaseUtils.getImageSavePath(context);
        // The current epoch milliseconds make each save a separately named file, and posterPath
        // below is rebuilt from this same name.
        String fileName = "sharePoster_" + System.currentTimeMillis();
        int result = BaseUtils.saveBitmap(context, bitmap, path, fileName);
        // 0 means success. -1 and any other code are failures, told apart only for the toast text.
        if (result == 0) {
            if (toast) {
                ToastUtils.getInstance().showToast(context, com.jallevio.client.framework.R.string.save_success);
            }
            // posterPath is updated only on success. Silent saves for QQ and WeLink stop the
            // share when the save fails.
            posterPath = path + "/" + fileName + ".JPEG";
            return true;
        } else {
            if (toast) {
                // -1 shows the create-path failure message; every other nonzero code shows the
                // generic save failure.
                if (result == -1) {
                    ToastUtils.getInstance().showToast(context,
                            com.jallevio.client.framework.R.string.share_createpath_fail);
                } else {
                    ToastUtils.getInstance().showToast(context, com.jallevio.client.framework.R.string.share_save_fail);
                }
            }
            return false;
        }
    }

    /**
     * 分段：分享数据设置<br>
     * 接收外部传递的分享内容
     *
     * @param shareUrl      分享二维码链接
     * @param mName         产品名称
     * @param mSingleIamges 产品图片地址
     */
    public void setShareData(String shareUrl, String mName, String mSingleIamges) {
        shareTitle = context.getString(com.jallevio.client.product.R.string.mall_sceneshare_title);
        this.qrCodeUrl = shareUrl;
        this.productName = mName;
        // Every occurrence of 142_142 in the address becomes 428_428. The address must be
        // non-null, since replace is called on it.
        this.imageUrl = mSingleIamges.replace("142_142", "428_428");
        // The title is the resource string followed directly by the product name, with no
        // separator.
        shareTitle += productName;
    }

    /**
     * 分段：QQ分享<br>
     * 权限校验后调用QQHelper进行分享
     */
    public final void shareToQQ() {
        // Without QQ installed nothing happens and no message is shown.
        if (AppUtils.isQQInstalled(context)) {
            ensurePosterBitmap();
            if (!savePoster(posterBitmap, false)) {
                return;
            }
            QQHelper.getInstance().shareImageToQQ(context, posterPath, shareTitle, shareDescription);
        }
    }

    /**
     * 分段：WeLink分享<br>
     * 调用WeLink分享逻辑
     *
     * @param bitmap 海报Bitmap
     */
    public final void shareToWelink(Bitmap bitmap) {
        // 保存到本地
        if (!savePoster(bitmap, false)) {
            return;
        }
        Intent i = new Intent();
        i.setAction("android.intent.action.SEND");
        i.setPackage("com.huawei.works");  // welink分享加包名限制
        String[] shareTarget = {"welink.im"};
        i.putExtra("_welink_share_target", shareTarget);
        // posterPath was just set by the successful save above, so it names the new file.
        File imageFile = new File(posterPath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".apkupdate.fileprovider", imageFile);
        } else {
            uri = Uri.fromFile(imageFile);
        }
        i.putExtra(Intent.EXTRA_STREAM, uri);
        i.setType("image/*");
        ActivitySkipUtils.startActivitySafely(context, i);
    }

    /**
     * 分段：弹窗显示<br>
     * 展示分享弹窗
     */
    public void show() {
        // Without a context no dialog can be built, so the call is ignored.
        if (context == null) {
            return;
        }
        // The dialog is created on the first show and again after each dismissal.
        if (dialog == null) {
            LogMaker.Companion.info("SharePosterEvent", "mDialog == null");
            createDialog();
        }
        // Repeated calls while the dialog is visible do nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 再次生成
     */
    public void buildPosterLayout() {
        // Only redraws an already captured bitmap; ensurePosterBitmap calls it right after the
        // capture.
        if (posterBitmap == null) {
            return;
        }
        // The first inflation only checks the root type; a second inflation supplies the view that
        // is actually drawn.
        if (LayoutInflater.from(context).inflate(R.layout.window_scene_poster, null) instanceof RelativeLayout) {
            RelativeLayout mPosterContentLayout = (RelativeLayout) LayoutInflater.from(context).
                    inflate(R.layout.window_scene_poster, null);
            ImageView posterImg = mPosterContentLayout.findViewById(R.id.poster_img);
            posterImg.setImageBitmap(posterBitmap);
            int width = posterBitmap.getWidth();
            int height = posterBitmap.getHeight();
            // A detached view has no size until measured and laid out. It is therefore forced to
            // exactly the captured bitmap's dimensions before being drawn into a new bitmap that
            // replaces posterBitmap.
            mPosterContentLayout.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            mPosterContentLayout.layout(0, 0, width, height);
            posterBitmap = BaseUtils.getViewBitmap(mPosterContentLayout);
        }
    }

    /**
     * 分段：微信分享<br>
     * 调用WeiXinUtil进行微信分享
     *
     * @param isTimeline 是否分享到朋友圈
     */
    public final void shareToWeChat(boolean isTimeline) {
        ensurePosterBitmap();
        // Passes the bitmap itself; unlike the QQ path, nothing is written to storage.
        WeiXinUtil.weChatShare(context, isTimeline, shareTitle, shareDescription, posterBitmap);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_share_weixin) {
            shareToWeChat(false);
        } else if (v.getId() == R.id.view_share_friends) {
            shareToWeChat(true);
        } else if (v.getId() == R.id.view_share_save) {
            ensurePosterBitmap();
            // This is the only path that shows toasts for success and failure.
            savePoster(posterBitmap, true);
        } else if (v.getId() == R.id.poster_root_layout) {
            // Tapping the root layout closes the dialog, while taps on poster_bg_layout only log.
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (v.getId() == R.id.view_share_qq) {
            shareToQQ();
        } else if (v.getId() == R.id.poster_bg_layout) {
            LogMaker.Companion.debug(TAG, "onClick == poster_bg_layout");
        } else if (v.getId() == R.id.view_share_welink) {
            ensurePosterBitmap();
            shareToWelink(posterBitmap);
        } else {
            LogMaker.Companion.debug(TAG, "onClick == other");
        }
    }

}
