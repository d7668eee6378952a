/*
 * Shows a sharing poster built from a ShareEntity passed in the launching Intent: the poster
 * image, texts and a QR code of the product URL, plus buttons for WeChat chat, Moments, Sina Weibo
 * and saving to storage. The poster is shared as a bitmap captured from the on-screen poster
 * layout, and that capture is made lazily. When a button is pressed before any capture exists, the
 * listener records a pending action in event and calls requestBmp. requestBmp captures the bitmap
 * and bitmapCreate replays the same button's click, which now finds bmp set and does the real
 * work. onStop drops the capture, so the next click after returning builds a fresh one.
 */
package com.jallevio.client.discovernew.activity;

import com.jallevio.client.framework.constant.AppIdsConstants;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.framework.base.TransparentActivity;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.share.wx.Weixin;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.monitor.HiAnalyticsFind;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import unnamed.AppGlobals;
import unnamed.ImageLoader;
import unnamed.ImageLoader4;
import unnamed.ShareUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.qr.QRHelper;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.AndroidVersion;
import unnamed.Logger2;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.utils.Utils;

@Route(path = "/discover/share")
public class ShareCamearActivity extends TransparentActivity implements View.OnClickListener{
    /**
     * TAG
     */
    private static final String TAG = "ShareCamearActivity";
    /**
     * 微信分享节点
     */
    private View.OnClickListener weixinClickListener = new View.OnClickListener() {
        // Analytics are reported only on the first press, when no capture exists yet; the replayed
        // click goes straight to sending. true targets a chat, while the Moments listener passes
        // false.
        @Override
        public void onClick(View v) {
            if (bmp == null) {
                HiAnalyticsControl.reportEvent(ShareCamearActivity.this, "100360402", new HiAnalyticsFind(mcid, "2", "微信", 1, 0));
                event = 1;
                requestBmp();
            } else {
                WeiXinUtil.sendCard(ShareCamearActivity.this, true, bmp);
            }
        }
    };
    /**
     * 分享新浪节点
     */
    private View.OnClickListener sinaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unlike the WeChat listeners, this path needs shareEntity, because the share itself
            // carries its data, so it does nothing when the Intent had no entity.
            if(shareEntity == null) {
                return;
            }
            shareEntity.setInitType(4397);
            shareEntity.setCid(mcid);
            if (bmp == null) {
                HiAnalyticsControl.reportEvent(ShareCamearActivity.this, "100360402", new HiAnalyticsFind(mcid, "3", "新浪微博", 1, 0));
                event = 2;
                requestBmp();
            } else {
                ByteArrayOutputStream outputStream = null;
                try {
                    // The image goes through SwitchManager as JPEG bytes at quality 100 rather
                    // than as a Bitmap. If encoding runs out of memory, the error is only logged
                    // and share is still called, with whatever bytes were last stored.
                    shareEntity.setCardText(shareEntity.getCamearTitle());
                    try {
                        outputStream = new ByteArrayOutputStream();
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        AndroidVersion.setShareImage(outputStream.toByteArray());
                    } catch (OutOfMemoryError e) {
                        Logger2.INSTANCE.info(TAG, "SharePosterActivity sinaClickListener OutOfMemoryError");
                    }finally {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }
                } catch (IOException e) {
                    Logger2.INSTANCE.info(TAG, "IOException");
                }
                ShareUtils.share(ShareCamearActivity.this, shareEntity, true);
            }
        }
    };
    /**
     * 朋友圈
     */
    private View.OnClickListener friendsClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (bmp == null) {
                HiAnalyticsControl.reportEvent(ShareCamearActivity.this, "100360402", new HiAnalyticsFind(mcid, "1", "朋友圈", 1, 0));
                event = 3;
                requestBmp();
            } else {
                WeiXinUtil.sendCard(ShareCamearActivity.this, false, bmp);
            }
        }
    };
    /**
     * 保存图片
     */
    private View.OnClickListener saveOrCopyListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // As with the share listeners, the analytics event is reported only before capture,
            // so the replayed press after capture does not report it again.
            if (bmp == null) {
                HiAnalyticsControl.reportEvent(ShareCamearActivity.this, "100360402", new HiAnalyticsFind(mcid, "4", "保存图片", 1, 0));
                event = 4;
                requestBmp();
            } else {
                saveBitmap();
            }

        }
    };
    /**
     * shareEntity
     */
    private ShareEntity shareEntity;
    /**
     * vWeixinBtn
     */
    private Button vWeixinBtn;
    /**
     * vSinaBtn
     */
    private Button vSinaBtn;
    /**
     * vFriendsBtn
     */
    private Button vFriendsBtn;
    /**
     * vSaveOrCopyBtn
     */
    private Button vSaveOrCopyBtn;
    /**
     * mLinkBmp
     */
    private Bitmap mLinkBmp;
    /**
     * mDimensionImg
     */
    private ImageView mDimensionImg;
    /**
     * mCloseImageView
     */
    private ImageView mCloseImageView;
    /**
     * tvWorksDesc
     */
    private TextView tvWorksDesc;
    private TextView tvDeviceinfo;
    private TextView tvAuthor;
    private TextView tvTitle;

    /**
     * bmp
     */
    private Bitmap bmp;

    /**
     * shareContentSV
     */
    private ScrollView shareContentSV;
    /**
     * shareChannelBtnRootLL
     */
    private LinearLayout shareChannelBtnRootLL;
    /**
     * mcid
     */
    private String mcid;
    private RelativeLayout mPosterLayout;
    private ImageView mPosterImageView;
    /**
     * Comes from the Intent. When true, the poster URL is loaded straight into the view. When
     * false, it is loaded as a Drawable so the view can be resized to the real image size.
     */
    private boolean loadImageSuccess;
    /**
     * Pending action to replay once the capture exists: -1 none, 1 WeChat chat, 2 Weibo, 3
     * Moments, 4 save. bitmapCreate resets it to -1 after each replay.
     */
    private int event = -1;
    /**
     * Created once in initData and released in onDestroy, so it lives exactly as long as this
     * activity.
     */
    private Weixin weixin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_camera_share);
        // initData must run first, because initView reads shareEntity and loadImageSuccess to fill
        // the poster.
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        // The extra is read and type-checked before the cast. If it is missing or of another type,
        // shareEntity stays null, and the poster texts, image and QR code are all skipped.
        if (intent.getSerializableExtra("share") instanceof ShareEntity) {
            shareEntity = (ShareEntity) intent.getSerializableExtra("share");
        }
        loadImageSuccess = intent.getBooleanExtra("loadImageSuccess", false);
        mcid = intent.getStringExtra("cid");
        if (null == weixin) {
            weixin = new Weixin(this, AppIdsConstants.getChannelCode());
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        shareContentSV = findViewById(R.id.content_ScrollView);
        shareChannelBtnRootLL = findViewById(R.id.camera_share_channel_button_root);
        vWeixinBtn = findViewById(R.id.view_share_weixin);
        vSinaBtn = findViewById(R.id.view_share_sina);
        vFriendsBtn = findViewById(R.id.view_share_friends);
        vSaveOrCopyBtn = findViewById(R.id.view_share_save);
        mCloseImageView = findViewById(R.id.close_poster);
        mPosterImageView = findViewById(R.id.poster_image);
        mPosterLayout = findViewById(R.id.poster_layout);
        mDimensionImg = findViewById(R.id.poster_img_dimension);
        tvWorksDesc = findViewById(R.id.tv_works_desc);
        tvDeviceinfo = findViewById(R.id.tv_device_info);
        tvAuthor = findViewById(R.id.tv_author);
        tvTitle = findViewById(R.id.tv_title);
        // Runs after the view lookups because it writes into mDimensionImg.
        setDimensionBmp();
        mCloseImageView.setOnClickListener(this);
        vWeixinBtn.setOnClickListener(weixinClickListener);
        vSinaBtn.setOnClickListener(sinaClickListener);
        vFriendsBtn.setOnClickListener(friendsClickListener);
        vSaveOrCopyBtn.setOnClickListener(saveOrCopyListener);
        mPosterImageView.setBackgroundResource(R.color.transparent);
        initViewContent();
        initScreenTypeRingView();
    }

    /**
     * 初始化view的内容
     */
    private void initViewContent() {
        // The size stored in the entity is applied first. When loadImageSuccess is false, the size
        // is applied again from the downloaded drawable's intrinsic size once it arrives.
        if (shareEntity != null) {
            float height = shareEntity.getImgHeight();
            float width =  shareEntity.getImgWidth();
            setImageSize(width, height);
            tvWorksDesc.setText(shareEntity.getWorksDesc());
            tvDeviceinfo.setText(shareEntity.getCamearDeviceInfo());
            tvAuthor.setText(shareEntity.getCamearAuthor());
            tvTitle.setText(shareEntity.getCamearTitle());
            if (!TextUtils.isEmpty(shareEntity.getPosterImage())) {
                if (loadImageSuccess) {
                    ImageLoader.loadWithOptions(this, shareEntity.getPosterImage().trim(), mPosterImageView, 0, false, false);
                } else {
                    ImageLoader4.loadImageToTarget(this, shareEntity.getPosterImage().trim(), new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            int height = resource.getIntrinsicHeight();
                            int width = resource.getIntrinsicWidth();
                            setImageSize(width, height);
                            mPosterImageView.setImageDrawable(resource);
                        }
                    });
                }
            }
        }
    }

    /**
     * 默认二维码展示
     */
    private void setDimensionBmp() {
        int size;
        if (shareEntity != null) {
            size = UIUtils.dpToPx(this, 72.0F);
            // The QR code is 72 dp square, with the small logo resource passed in. The view keeps
            // its layout default when generation returns null.
            Bitmap sizeBmp = QRHelper.createQrCodeWithLogo(shareEntity.getProductUrl(), size, BitmapFactory.decodeResource(getResources(), R.drawable.qclogo_small), 2.7692308F);
            if (sizeBmp != null) {
                mDimensionImg.setImageBitmap(sizeBmp);
            }
        }
    }

    /**
     * The height follows the image's aspect ratio at the view's current layout width, rounded by
     * adding 0.5. It is then clamped to 177–314.6 dp. Example: a width of 600 px with a 1080×720
     * image gives 600×0.667+0.5 = 400.5, so 400 px before clamping. A zero or negative width
     * leaves the layout untouched.
     */
    private void setImageSize(float width, float height) {
        if (width > 0) {
            ViewGroup.LayoutParams lp = mPosterImageView.getLayoutParams();
            int h = (int) (lp.width * (height / width) + 0.5);
            // 限制海报图片高度范围
            if (h > UIUtils.dpToPx(this, 314.6f)) {
                h = UIUtils.dpToPx(this, 314.6f);
            } else if (h < UIUtils.dpToPx(this, 177)) {
                h = UIUtils.dpToPx(this, 177);
            }
            lp.height = h;
            mPosterImageView.setLayoutParams(lp);
        }
    }



    /**
     * 特定屏幕类型时，调整close按钮和海报布局
     */
    private void initScreenTypeRingView() {
        // Only screen type 2 gets this layout. It adjusts the button row, gives the close button
        // fixed margins, fixes the poster to 244 dp wide and lets its height wrap.
        if (2 == AppGlobals.getScreenType()) {
            ViewUtils.addHorizontalPadding(shareChannelBtnRootLL);
            UIUtils.setViewMargins(mCloseImageView, 0, UIUtils.dpToPx(this, 15.0F), UIUtils.dpToPx(this, 28.0F), UIUtils.dpToPx(this, 4.0F));
            ViewGroup.LayoutParams lp = mPosterLayout.getLayoutParams();
            lp.width = UIUtils.dpToPx(this, 244.0f);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mPosterLayout.setLayoutParams(lp);
        }
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // The scroll is reset only when no activity dialog is showing and the views have been
        // bound.
        if (!mActivityDialogIsShow && shareContentSV != null) {
            shareContentSV.scrollTo(0, 0);
        }
    }

    /**
     * Captures the poster_layout view, not the ScrollView, so only the poster card ends up in the
     * shared or saved image. The result is framed by ShareUtils.renderPosterBitmap before
     * bitmapCreate replays the pending click.
     */
    public void requestBmp() {
        if (bmp == null) {
            ViewGroup scrollView = (RelativeLayout) findViewById(R.id.poster_layout);
            bmp = BaseUtils.captureViewBitmap(scrollView);
            bmp = ShareUtils.renderPosterBitmap(ShareCamearActivity.this, bmp);
            bitmapCreate();

        }
    }

    public boolean saveBitmap() {
        // If the storage write permission check fails, nothing is saved and false is returned.
        // onRequestPermissionsResult forwards the eventual answer to PermissionUtils.
        if (!PermissionUtils.checkAndRequestPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE,0)){
            return false;
        }

        String path = Utils.getCameraSavePath(this);
        // The file name gets the current time in milliseconds, so repeated saves produce separate
        // files. A result of 0 means success and -1 means the save path could not be created. Any
        // other value is reported as a general save failure.
        int sign = Utils.saveBitmap(this, bmp, path, "shareCamera_" + System.currentTimeMillis());
        if (sign == 0) {
            ToastUtils.getInstance().showToast(ShareCamearActivity.this, getString(R.string.save_success));
            HiAnalyticsControl.reportEvent(ShareCamearActivity.this, "100360403", new HiAnalyticsFind(mcid, "4", "保存图片", 0, 1));
            return true;
        } else if (sign == -1) {
            ToastUtils.getInstance().showToast(this, getString(R.string.share_createpath_fail));
        } else {
            ToastUtils.getInstance().showToast(this, getString(R.string.share_save_fail));
        }
        return false;
    }
    /**
     * 释放bitmap
     */
    @Override
    protected void onStop() {
        // Only the reference is dropped, not the bitmap itself. The next share or save press then
        // captures the poster again.
        super.onStop();
        if (bmp != null) {
            bmp = null;
        }
    }


    @Override
    public void onBackPressed() {
        finish();
        // Passing 0, 0 finishes without an exit animation, matching the close button.
        overridePendingTransition(0, 0);
    }

    /**
     * bitmap生成完成
     */
    public void bitmapCreate() {
        // Re-dispatches to the button that asked for the capture. The triggered listener now sees
        // bmp set and performs the share or save.
        switch (event) {
            case -1:
                break;
            case 1:
                vWeixinBtn.callOnClick();
                break;
            case 2:
                vSinaBtn.callOnClick();
                break;
            case 3:
                vFriendsBtn.callOnClick();
                break;
            case 4:
                vSaveOrCopyBtn.callOnClick();
                break;
            default:
                Logger2.INSTANCE.info(TAG,"default");
                break;
        }
        // Cleared after every dispatch, so a later capture does not repeat an old action.
        event = -1;
    }

    @Override
    public void onDestroy() {
        // Releases the WeChat helper and drops the bitmap references.
        super.onDestroy();
        if (weixin != null) {
            weixin.realese();
            weixin = null;
        }
        if (mLinkBmp != null && !mLinkBmp.isRecycled()) {
            mLinkBmp = null;
        }
        if (bmp != null && !bmp.isRecycled()) {
            bmp = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button is wired to this listener. The share buttons use their own
        // listeners.
        if (v.getId() == R.id.close_poster) {
            finish();
            overridePendingTransition(0, 0);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.dismissPermissionDialog();
    }
}
