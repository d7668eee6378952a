/*
 * Shows a share poster for a work (poster image, QR code of its product URL, description, device,
 * author and title) with four channel buttons and a close button. When a channel is clicked and no
 * poster bitmap is cached yet, the click reports an analytics event, stores a pending event code
 * and calls requestBmp. requestBmp captures the poster layout, and bitmapCreate then replays the
 * same button's click, so the second pass shares or saves the captured bitmap. The bitmap is
 * dropped in onStop, so a later click captures the poster again. onCreate must run initData before
 * initView, because the view setup reads what the intent supplies.
 */
package com.jallevio.client.discover.activity;

import unnamed.ImageLoader;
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
import com.jallevio.client.discover.R;
import com.jallevio.client.framework.base.TransparentActivity;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.share.wx.WeiXinUtil;
import com.jallevio.client.framework.share.wx.Weixin;
import com.jallevio.client.monitor.HiAnalyticsFind;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import unnamed.ArrayUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.AppGlobals;
import unnamed.ImageLoader4;
import unnamed.Logger2;
import unnamed.ShareUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.qr.QRHelper;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.utils.Utils;

@Route(path = "/discover/share")
public class ShareCamearActivity extends TransparentActivity implements View.OnClickListener {

    private final String TAG = "ShareCamearActivity";
    private Button vWeixinBtn;//微信好友
    private Button vSinaBtn;//新浪微博
    private Button vFriendsBtn;//微信朋友圈
    private Button vSaveOrCopyBtn;//保存图片
    private ImageView mCloseImageView;//关闭按钮
    private ImageView mPosterImageView;//海报图
    private RelativeLayout mPosterLayout;//海报图

    private ImageView mDimensionImg;//二维码
    private TextView tvWorksDesc;//作品描述
    private TextView tvDeviceinfo;//手机型号
    private TextView tvAuthor;//作者
    private TextView tvTitle;//作品标题

    private ShareEntity shareEntity;
    private Bitmap mLinkBmp;
    /**
     * Null until the first channel click; cleared again in onStop and onDestroy.
     */
    private Bitmap bmp;//截图之后的bitmap

    /**
     * Passed in by the caller; when true the poster is loaded straight into the view, otherwise it
     * goes through a target that first resizes the view to the drawable's own size.
     */
    private boolean loadImageSuccess;
    private String mcid;
    /**
     * Pending replay code set just before a capture: 1 WeChat friend, 2 Weibo, 3 Moments, 4 save;
     * -1 means nothing is pending.
     */
    private int event = -1;

    private Weixin weixin;

    private LinearLayout shareChannelBtnRootLL;//分享渠道根布局
    private ScrollView shareContentSV;//scrollview布局

    /**
     * 微信好友点击事件
     */
    private View.OnClickListener weixinClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A missing capture sends the click down the capture path; the replay from
            // bitmapCreate then lands in the else branch with the new bitmap.
            if (null == bmp) {
                HiAnalyticsControl.onEvent(ShareCamearActivity.this, "100360402", new HiAnalyticsFind(mcid, "2", "微信", 1, 0));
                event = 1;
                requestBmp();
            } else {
                // Passes true here and false in the Moments listener; both send the same captured
                // bitmap.
                WeiXinUtil.sendCard(ShareCamearActivity.this, true, bmp);
            }
        }
    };
    /**
     * 新浪微博点击事件
     */
    private View.OnClickListener sinaClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Without an entity the Weibo click does nothing at all, not even the capture or the
            // analytics report, unlike the other three buttons.
            if (null == shareEntity) {
                return;
            }

            // The entity gets the init type and content id on both passes, before the share data
            // is built.
            shareEntity.setInitType(4397);
            shareEntity.setCid(mcid);

            if (null == bmp) {
                HiAnalyticsControl.onEvent(ShareCamearActivity.this, "100360402", new HiAnalyticsFind(mcid, "3", "新浪微博", 1, 0));
                event = 2;
                requestBmp();
            } else {
                // The bitmap is encoded as full-quality JPEG into memory and handed over through
                // Constants.setShareImageData before ShareUtils.share runs; an OutOfMemoryError
                // while encoding is only logged.
                shareEntity.setCardText(shareEntity.getCamearTitle());
                ByteArrayOutputStream baos = null;
                try {
                    baos = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    Constants.setShareImageData(baos.toByteArray());
                } catch (OutOfMemoryError e) {
                    Logger2.INSTANCE.error(TAG, "SharePosterActivity sinaClickListener OutOfMemoryError");
                } finally {
                    try {
                        if (baos != null) {
                            baos.close();
                        }
                    } catch (IOException e) {
                        Logger2.INSTANCE.error(TAG, "IOException");
                    }
                }
                ShareUtils.share(ShareCamearActivity.this, shareEntity, true);
            }
        }
    };
    /**
     * 微信朋友圈点击事件
     */
    private View.OnClickListener friendsClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (null == bmp) {
                // Same two-pass flow as the WeChat friend button, with analytics code "1" and
                // replay code 3.
                HiAnalyticsControl.onEvent(ShareCamearActivity.this, "100360402", new HiAnalyticsFind(mcid, "1", "朋友圈", 1, 0));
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
            // Reported only on the capture path, so the replayed click from bitmapCreate does not
            // report the same save twice.
            if (null == bmp) {
                HiAnalyticsControl.onEvent(ShareCamearActivity.this, "100360402", new HiAnalyticsFind(mcid, "4", "保存图片", 1, 0));
                event = 4;
                requestBmp();
            } else {
                // The boolean from saveBitmap is ignored here; its toasts report the outcome.
                saveBitmap();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_camera_share);
        // Runs before initView because setDimensionBmp and initView2 read shareEntity and
        // loadImageSuccess.
        initData();
        initView();
    }

    /**
     * 初始化Bundle数据
     */
    private void initData() {
        Intent intent = getIntent();
        // The instanceof check leaves shareEntity null when the extra is missing or of another
        // type; then the QR code, texts and poster stay unset and the Weibo button is inert.
        if (intent.getSerializableExtra("share") instanceof ShareEntity) {
            shareEntity = (ShareEntity) intent.getSerializableExtra("share");
        }
        loadImageSuccess = intent.getBooleanExtra("loadImageSuccess", false);
        mcid = intent.getStringExtra("cid");

        // Created once per activity and released in onDestroy.
        if (weixin == null) {
            weixin = new Weixin(this, Constants.WEIXIN_APP_ID);
        }
    }


    /**
     * init View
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

        // Runs after mDimensionImg is looked up, since it writes the QR bitmap into it.
        setDimensionBmp();

        mCloseImageView.setOnClickListener(this);
        vWeixinBtn.setOnClickListener(weixinClickListener);
        vSinaBtn.setOnClickListener(sinaClickListener);
        vFriendsBtn.setOnClickListener(friendsClickListener);
        vSaveOrCopyBtn.setOnClickListener(saveOrCopyListener);
        mPosterImageView.setBackgroundResource(R.color.transparent);
        // Texts and poster loading follow the listener setup; the screen-type step runs last, so
        // its poster-layout size overrides the layout file.
        initView2();

        //按屏幕类型调整按键区域和图片尺寸
        initScreenTypeRingView();
    }

    private void initView2() {
        if (shareEntity != null) {
            // The entity's stored size sets the view height first, before any image has arrived.
            float imgHeight = shareEntity.getImgHeight();
            setImageSize(shareEntity.getImgWidth(), imgHeight);

            tvWorksDesc.setText(shareEntity.getWorksDesc());
            tvDeviceinfo.setText(shareEntity.getCamearDeviceInfo());
            tvAuthor.setText(shareEntity.getCamearAuthor());
            tvTitle.setText(shareEntity.getCamearTitle());

            if (!TextUtils.isEmpty(shareEntity.getPosterImage())) {
                if (loadImageSuccess) {
                    // Loaded straight into the view, keeping the height derived from the entity.
                    ImageLoader.loadWithOptions(this, shareEntity.getPosterImage().trim(),
                            mPosterImageView, 0, false, false);
                } else {

                    // The view is resized to the downloaded drawable's intrinsic size before it is
                    // shown, replacing the entity-based height.
                    ImageLoader4.loadImageToTarget(this, shareEntity.getPosterImage().trim(), new SimpleTarget<Drawable>() {

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            int drawableHeight = resource.getIntrinsicHeight();
                            int drawableWidth = resource.getIntrinsicWidth();

                            setImageSize(drawableWidth, drawableHeight);
                            mPosterImageView.setImageDrawable(resource);
                        }
                    });
                }
            }
        }
    }

    //二维码尺寸适配
    private void setDimensionBmp() {
        if (null == shareEntity) {
            return;
        }
            // The QR code is 72dp wide, with the small logo decoded from resources; a null result
            // leaves the image view as the layout defines it.
            int scanqcWidth = UIUtils.dpToPx(this, 72.0f);
            //拼装二维码（qc:二维码）
            Bitmap bmp12= QRHelper.createQrCodeWithLogo(shareEntity.getProductUrl(), scanqcWidth, BitmapFactory.decodeResource(this.getResources(), R.drawable.qclogo_small),2.7692308f);
            if (null != bmp12) {
                mDimensionImg.setImageBitmap(bmp12);
            }
        }

    /**
     * 设置图片显示大小值
     */
    private void setImageSize(float imgWidth, float imgHeight) {
        // A zero width would make the ratio below infinite or NaN, so the view keeps its current
        // height.
        if (imgWidth == 0) {
            return;
        }
        ViewGroup.LayoutParams param = mPosterImageView.getLayoutParams();
        // Height follows the image's aspect ratio at the view's laid-out width, rounded to
        // nearest, then is clamped between 177dp and 314.6dp. For example, a 1000x500 image in a
        // 600px-wide view gives 0.5 * 600 + 0.5 = 300.5, so 300px, used as is when it lies within
        // both limits at the screen's density. A negative width such as MATCH_PARENT yields a
        // negative value, which becomes 177dp.
        int desireHalfHeight = (int) ((imgHeight / imgWidth) * param.width + 0.5);
        if (desireHalfHeight > UIUtils.dpToPx(this, 314.6f)) {
            param.height = UIUtils.dpToPx(this, 314.6f);
        } else if (desireHalfHeight < UIUtils.dpToPx(this, 177F)) {
            param.height = UIUtils.dpToPx(this, 177F);
        } else {
            param.height = desireHalfHeight;
        }
        mPosterImageView.setLayoutParams(param);
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // While the activity's dialog is showing, the scroll position is left alone.
        if (mActivityDialogIsShow) {
            return;
        }
        if (shareContentSV != null) {
            shareContentSV.scrollTo(0, 0);
        }
    }

    /**
     * Replays the click of the button that started the capture, so its listener now sees a
     * non-null bitmap and shares or saves it. The code goes back to -1 only after the replayed
     * click returns.
     */
    public void bitmapCreate() {
        if (event != -1) {
            switch (event) {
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
                    Logger2.INSTANCE.error(TAG, "default");
                    break;
            }
            event = -1;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the close image uses this activity as its listener; other ids are ignored.
        if (id == R.id.close_poster) {
            finish();
            //关闭时不播放切换动画
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button and finishes without a transition animation.
        finish();
        //关闭时不播放切换动画
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != weixin) {
            weixin.realese();
            weixin = null;
        }

        // The bitmaps are only dereferenced here, not recycled.
        if (mLinkBmp != null && !mLinkBmp.isRecycled()) {
            mLinkBmp = null;
        }

        if (bmp != null && !bmp.isRecycled()) {
            bmp = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dropping the capture means the next channel click captures the poster again and reports
        // its analytics event again.
        if (bmp != null) {
            bmp = null;
        }
    }

    public void requestBmp() {
        // Capture and replay happen only when no bitmap is cached, so a call with a bitmap present
        // does nothing.
        if (this.bmp == null) {
            this.bmp = BaseUtils.captureViewBitmap(mPosterLayout);
            bitmapCreate();
        }
    }

    /**
     * 保存图片到相册
     **/
    public boolean saveBitmap() {
        // Without the storage write permission nothing is saved and false is returned, with no
        // toast.
        if (!ArrayUtils.checkPermission(ShareCamearActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 0)) {
            return false;
        }
        String savePath = Utils.getCameraSavePath(this);
        // The current time in milliseconds gives each saved file its own name.
        String saveFileName = "shareCamera_" + System.currentTimeMillis();
        final int ret = Utils.saveBitmap(this, bmp, savePath, saveFileName);
        // 0 means saved, -1 means the save path could not be created, and any other value is a
        // save failure; only success reports the analytics event.
        if (ret == 0) {
            ToastUtils.getInstance().showToast(this, getString(R.string.save_success));
            HiAnalyticsControl.onEvent(ShareCamearActivity.this, "100360403", new HiAnalyticsFind(mcid, "4", "保存图片", 0, 1));
            return true;
        } else if (ret == -1) {
            ToastUtils.getInstance().showToast(this, getString(R.string.share_createpath_fail));
            return false;
        } else {
            ToastUtils.getInstance().showToast(this, getString(R.string.share_save_fail));
            return false;
        }
    }

    //屏幕类型为2时的适配
    private void initScreenTypeRingView() {
        //按键区域 和 图片尺寸
        int screenType = AppGlobals.getScreenType();
        // Only screen type 2 is adjusted; other types keep the layout file's padding, margins and
        // poster size.
        if (2 == screenType) {
            ViewUtils.addHorizontalPadding(shareChannelBtnRootLL);
            //关闭按钮的屏幕适配
            UIUtils.setViewMargins(mCloseImageView, 0, UIUtils.dpToPx(this, 15F), UIUtils.dpToPx(this, 28f), UIUtils.dpToPx(this, 4F));

            //海报图的宽高 屏幕适配
            ViewGroup.LayoutParams param = mPosterLayout.getLayoutParams();
            // The poster container is fixed at 244dp wide and wraps its content height.
            param.width = UIUtils.dpToPx(this, 244f);
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mPosterLayout.setLayoutParams(param);
        }
    }
}
