/*
 * Shows a full-screen, swipeable gallery of product images, with a "current / total" indicator
 * that follows the selection; the image URLs and the starting position come from the launching
 * intent. onCreate sets the window flags and layout, then reads the intent through getIntentData
 * and finishes at once if no URLs arrived; otherwise it builds the adapter in initGallery and
 * selects the start index. Each selection resets the pinch-zoom state and starts loading that
 * image, and the load result is posted through EventBus to onEvent, which refreshes the adapter on
 * the main thread. The back key returns the current index as the activity result, and a granted
 * storage permission lets the shown bitmap be saved to disk.
 */
package com.jallevio.client.product.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseBlankActivity;
import com.jallevio.client.product.R;
import com.jallevio.client.product.view.JallevioGallery;

import common.ActivityCollector;
import com.jallevio.client.monitor.HiAnalyticsControl;
import common.AppUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import unnamed.CommonUtils2;
import common.GalleryAdapter;
import common.ImageLoadCallback;
import unnamed.ImageLoader;
import unnamed.Logger2;
import common.PermissionDialogs;
import common.PermissionUtils;
import unnamed.ScreenUtils;
import common.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 大图Activity
 */
@Route(path = "/product/imggallery")
@NBSInstrumented
public class ImgGalleryActivity extends BaseBlankActivity implements View.OnTouchListener {
    /**
     * Built over imageUrls in initGallery; dispose releases and nulls it, so onEvent checks it for
     * null first.
     */
    private GalleryAdapter imageAdapter;

    private JallevioGallery gallery;

    private LinearLayout finishButton;

    private TextView indicatorIndex;

    private TextView indicatorLength;

    private String productName;

    private TextView indicatorDriver;

    /**
     * URLs from the "imageUrls" extra; after getIntentData succeeds the array is non-null and
     * non-empty, and dispose nulls it.
     */
    private String[] imageUrls;

    /**
     * Cached length of imageUrls, shown as the total in the indicator.
     */
    private int imageCount;

    /**
     * Zero-based position of the shown image; starts at the intent's "index" extra (default 0) and
     * is shown as currentIndex + 1, so position 0 reads "1".
     */
    private int currentIndex;

    /**
     * True only while a second finger is down and the two fingers started more than 5 px apart;
     * onTouch scales only while it is set.
     */
    private boolean isZooming = false;

    /**
     * Finger distance at the last scale step that was applied; a move's change is measured against
     * it.
     */
    private float previousSpacing = 0.0f;

    private float currentSpacing = 0.0f;

    /**
     * Total zoom of the selected view, where 1.0 is the 428 x 428 base size; each new selection
     * resets it to 1.0.
     */
    private float scale = 1.0f;

    public ImgGalleryActivity() {
        super();
        Logger2.LOG.debug("ImgGalleryActivity", "ImgGalleryActivity");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        Logger2.LOG.verbose(true, "ImgGalleryActivity", "onCreate[" + savedInstanceState + "]");
        // requestWindowFeature必须在调用setContentView之前被调用
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Hides the status bar; on Lollipop and later the window layout is adjusted further just
        // below.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setFullScreenWindowLayout(getWindow());
        }

        setContentView(R.layout.layout_img_gallery);
        // Registered before any image load starts, so the NotifyRefresh posts from
        // galleryWhetherStop reach onEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        gallery = (JallevioGallery) findViewById(R.id.mygallery);

        indicatorIndex = (TextView) findViewById(R.id.pic_indicater_index);
        indicatorDriver = (TextView) findViewById(R.id.pic_indicater_driver);
        indicatorLength = (TextView) findViewById(R.id.pic_indicater_length);

        finishButton = (LinearLayout) findViewById(R.id.btn_finish);
        this.initWidgets();

        // Runs after the indicator views are found because it may hide them; on failure the
        // activity finishes before imageCount or initGallery read imageUrls, which would be null
        // or empty.
        if (!this.getIntentData()) {
            this.finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        this.imageCount = this.imageUrls.length;

        this.initGallery();

        // When the framework reports device type 2, the close button gets 24 dp of left padding,
        // converted to pixels for this screen's density.
        if (JallevioFrameworkApplication.getInstance().getDeviceType() == 2 && finishButton != null) {
            finishButton.setPadding(CommonUtils2.dip2px(finishButton.getContext(), 24.0f), 0, 0, 0);
        }
        indicatorIndex.setText(String.valueOf(currentIndex + 1));
        indicatorLength.setText(String.valueOf(imageCount));

        // Moves to the start image; from then on the item-selected listener set in initGallery
        // keeps currentIndex and the indicator in step.
        gallery.setSelection(currentIndex);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ImgGalleryActivity.class);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Closes without setting a result, unlike the back key, which returns the current
                // index; onDestroy still runs dispose.
                ImgGalleryActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * setFullScreenWindowLayout: 设置全屏窗口布局
     * @param window 窗口
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setFullScreenWindowLayout(Window window) {
        Logger2.LOG.verbose(true, "ImgGalleryActivity", "setFullScreenWindowLayout[" + window + "]");
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent status bar color below
        // to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Fill Notch Screen
        window.setStatusBarColor(Color.TRANSPARENT);
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // P及其以后版本，允许内容覆盖耳朵区域；P以前版本，不允许内容覆盖耳朵区域
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // The attributes object is edited in place and set back, because the cutout mode only
        // applies once setAttributes is called.
        window.setAttributes(attributes);
    }

    @Override
    public Intent getIntent() {
        Logger2.LOG.debug("ImgGalleryActivity", "getIntent");
        // Every getIntent call, including the extra reads in getIntentData, goes through the
        // SafeIntent wrapper instead of the raw intent.
        return new SafeIntent(super.getIntent());
    }

    /**
     * 初始化util类
     */
    private void initWidgets() {
        Logger2.LOG.debug("ImgGalleryActivity", "initWidgets");
        // ScreenUtils caches the bar heights, and 0 means not yet measured, so each height is
        // fetched from UIViewUtils only the first time and reused after.
        if (0 == ScreenUtils.getStatusBarHeight()) {
            ScreenUtils.setStatusBarHeight(UIViewUtils.getStatusBarHeight(this));
        }
        if (0 == ScreenUtils.getNavigationBarHeight()) {
            ScreenUtils.setNavigationBarHeight(UIViewUtils.getNavBarHeight(this));
        }
    }

    /**
     * 读取传过来的参数
     * @return boolean 返回结果
     */
    private boolean getIntentData() {
        Logger2.LOG.debug("ImgGalleryActivity", "getIntentData");
        Intent intent = this.getIntent();

        if (intent == null) {
            return false;
        }

        this.imageUrls = intent.getStringArrayExtra("imageUrls");
        this.currentIndex = intent.getIntExtra("index", 0);
        this.productName = intent.getStringExtra("product_name");
        // Both a missing array and an empty one abort the screen, since there would be no image to
        // index or display.
        if (this.imageUrls == null) {
            return false;
        } else if (this.imageUrls.length == 0) {
            return false;
        }
        // When opened from a policy page, all three indicator views are hidden; INVISIBLE keeps
        // their space in the layout.
        boolean isFromPolicy = intent.getBooleanExtra("is_from_policy", false);
        if (isFromPolicy) {
            this.indicatorIndex.setVisibility(View.INVISIBLE);
            this.indicatorDriver.setVisibility(View.INVISIBLE);
            this.indicatorLength.setVisibility(View.INVISIBLE);
        }
        return true;
    }

    /**
     * 初始化gallery
     */
    private void initGallery() {
        Logger2.LOG.debug("ImgGalleryActivity", "initGallery");
        this.imageAdapter = new GalleryAdapter(this, this.imageUrls, false);

        this.gallery.setVerticalFadingEdgeEnabled(false);
        this.gallery.setHorizontalFadingEdgeEnabled(false);
        this.gallery.setAdapter(this.imageAdapter);
        // Shifts the gallery 60 px down from its laid-out position.
        this.gallery.setY(60);

        // Tapping any image closes the gallery, just as the close button does.
        this.gallery.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, ImgGalleryActivity.class);
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                ImgGalleryActivity.this.finish();
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        this.gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemSelectedEnter(view, position, ImgGalleryActivity.class);
                NBSActionInstrumentation.onItemSelectedEnter(view, position, this);
                onGalleryItemSelected(parent, view, position, id);
                NBSActionInstrumentation.onItemSelectedExit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The same listener is passed to PermissionDialogs in onRequestPermissionsResult.
        this.gallery.setActivityDialogShowChangeListener(mActivityDialogOnDismissListener);
    }

    /**
     * dispose
     */
    private void dispose() {
        Logger2.LOG.debug("ImgGalleryActivity", "dispose");
        Logger2.LOG.info("GalleryActivity", "dispose");
        // Releases the adapter once; nulling it makes the second dispose call skip this, since the
        // back key path runs dispose and onDestroy runs it again.
        if (null != this.imageAdapter) {
            this.imageAdapter.release();
            this.imageAdapter = null;
        }
        // After this the indicator and gallery references are gone, which is why
        // onGalleryItemSelected null-checks the indicators before writing to them.
        this.indicatorIndex = null;
        this.imageUrls = null;
        this.gallery = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        Logger2.LOG.verbose(true, "ImgGalleryActivity", "onKeyDown[" + keyCode + "][" + event + "]");
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The caller gets RESULT_OK with the "index" extra, so it can go back to the image
                // last viewed; leaving on the third image returns 2.
                final Intent intent = new Intent();
                intent.putExtra("index", currentIndex);
                this.setResult(RESULT_OK, intent);
                dispose();
                this.finish();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        // Returns true for the back key, which is handled here; other keys go to the superclass.
        return true;
    }

    @Override
    public void onDestroy() {
        Logger2.LOG.debug("ImgGalleryActivity", "onDestroy");
        Logger2.LOG.info("GalleryActivity", "onDestroy");
        // Resources are released before EventBus unregistration and before super.onDestroy.
        this.dispose();
        EventBus.getDefault().unregister(this);
        ActivityCollector.release(this);
        super.onDestroy();
    }

    /**
     * 当gallery里的图片改变时触发
     */
    private void onGalleryItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Logger2.LOG.verbose(true, "ImgGalleryActivity", "onGalleryItemSelected[" + parent + "]" + "[" + view + "]" + "[" + position + "]" + "[" + id + "]");
        try {
            // A new image starts unzoomed, and no pinch distance carries over from the previous
            // image.
            scale = 1.0f;
            isZooming = false;
            previousSpacing = 0.0f;
            currentSpacing = 0.0f;
            currentIndex = position;
            //判断图片是否加载完成
            galleryWhetherStop();
        } catch (Throwable ej) {
            Logger2.LOG.error("GalleryActivity", ej.getMessage());
        }
        if (null != indicatorIndex && null != indicatorLength) {
            indicatorIndex.setText(String.valueOf(currentIndex + 1));
            indicatorLength.setText(String.valueOf(imageCount));
        }
    }

    /**
     * 判断图片是否加载完成
     */
    private void galleryWhetherStop() {
        Logger2.LOG.debug("ImgGalleryActivity", "galleryWhetherStop");
        // Loads the URL at the new currentIndex; when the bitmap is ready it posts an event
        // instead of touching the adapter, and onEvent does the refresh.
        ImageLoader.loadWithCallback(this, imageUrls[currentIndex], new ImageLoadCallback() {
            //获取图片
            @Override
            public void onResourceReady(Bitmap bitmap) {
                EventBus.getDefault().post(new NotifyRefresh());
            }

            @Override
            public void onLoadCleared(Bitmap placeholder) {
            }
        });
    }

    /**
     * An event with no data; its private constructor means only this activity creates instances.
     */
    class NotifyRefresh {
        private NotifyRefresh() {
            Logger2.LOG.verbose(true, "ImgGalleryActivity$NotifyRefresh", "ImgGalleryActivity$NotifyRefresh[" + ImgGalleryActivity.this + "]");
        }
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so notifyDataSetChanged is safe to call here
     * whatever thread the load callback ran on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyRefresh refresh) {
        Logger2.LOG.verbose(true, "ImgGalleryActivity", "onEvent[" + refresh + "]");
        if (imageAdapter != null) {
            Logger2.LOG.debug("GalleryActivity", "NOTIFY_IMAGEADAPTER");
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * spacing 两指间距
     * @param event 触摸事件
     * @return float 返回结果
     */
    private float spacing(MotionEvent event) {
        Logger2.LOG.verbose(true, "ImgGalleryActivity", "spacing[" + event + "]");
        // Euclidean distance between the first two pointers, so at least two must be down, which
        // holds for POINTER_DOWN and zooming MOVE; pointers at (0,0) and (30,40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // ACTION_MASK strips the pointer-index bits, so POINTER_DOWN and POINTER_UP match
        // whichever finger caused them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                previousSpacing = spacing(event);
                // Two fingers 5 px apart or closer count as one touch and start no zoom.
                if (previousSpacing > 5.0f) {
                    isZooming = true;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any extra finger ends the zoom until a new second-finger press.
                isZooming = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (isZooming) {
                    currentSpacing = spacing(event);
                    // Frames where the fingers are 5 px apart or closer are ignored.
                    if (currentSpacing < 5.0f) {
                        break;
                    }
                    float deltaSpacing = currentSpacing - previousSpacing;
                    if (deltaSpacing == 0) {
                        break;
                    } else if (Math.abs(deltaSpacing) > 5.0f) {
                        // A 428 px change in spacing equals a 1.0 change in scale: spacing from
                        // 100 to 207 gives delta 107, so scaleBy is 0.25 and scale goes from 1.0
                        // to 1.25.
                        float scaleBy = (deltaSpacing / 428);
                        // Scales from the old to the new factor, with the pivot at the view's
                        // center on both axes.
                        ScaleAnimation sa = new ScaleAnimation(scale, scale + scaleBy, scale, scale + scaleBy, Animation.RELATIVE_TO_SELF,
                            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        sa.setDuration(100);// 设置动画的过渡时间
                        sa.setFillAfter(true);
                        sa.setFillEnabled(true);
                        scale = scale + scaleBy;
                        // The resize is done through layout params; at scale 1.25 the selected
                        // view becomes (int)(428 * 1.25) = 535 px square.
                        gallery.getSelectedView()
                            .setLayoutParams(new Gallery.LayoutParams((int) (428 * scale), (int) (428 * scale)));
                        previousSpacing = currentSpacing;
                    }
                    // Consumes moves while zooming; otherwise returns false so the event goes on
                    // to other handlers.
                    return true;
                }
                break;
            default:
                break;

        }
        return false;
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        Logger2.LOG.debug("ImgGalleryActivity", "onResume");
        super.onResume();
        // Paired with pauseAnalytics in onPause, so analytics follow the visible lifetime.
        HiAnalyticsControl.resumeAnalytics(this);
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),
            "com.jallevio.client.product.fragment.ImgGalleryActivity");
    }

    @Override
    public void onPause() {
        Logger2.LOG.debug("ImgGalleryActivity", "onPause");
        super.onPause();
        HiAnalyticsControl.pauseAnalytics(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger2.LOG.info("ImgGalleryActivity", "onRequestPermissionsResult", "[" + requestCode + "]" + "[" + permissions + "]" + "[" + grantResults + "]");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, for example from a cancelled request, is ignored.
        if (PermissionUtils.isEmpty(grantResults)) {
            return;
        }
        // 1001 is the code saveBitmap uses for the write-storage request; when it is granted, the
        // bitmap is read again from the adapter's current image view and the save is retried.
        if (requestCode == 1001) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImageView currentView = imageAdapter.getCurrentImageView();
                if (currentView != null) {
                    Drawable drawable = currentView.getDrawable();
                    // Only a BitmapDrawable with a non-null bitmap can be saved; any other
                    // drawable is skipped without a message.
                    if (drawable instanceof BitmapDrawable) {
                        BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
                        Bitmap bitmap = bmpDrawable.getBitmap();
                        if (bitmap != null) {
                            saveBitmap(bitmap);
                        }
                    }
                }
            } else {
                // A denied storage request shows the save-failed message.
                ToastUtils.getInstance().showError(this, getString(R.string.share_save_fail));
            }
        } else {
            // For any other request code, a denial opens the permission dialog instead.
            if (PackageManager.PERMISSION_GRANTED != grantResults[0]) {
                PermissionDialogs.showPermissionDialog(this, requestCode, mActivityDialogOnDismissListener);
            }
        }
    }

    /**
     * saveBitmap 保存图片
     *
     * @param bitmap bitmap
     */
    public void saveBitmap(Bitmap bitmap) {
        Logger2.LOG.verbose(true, "ImgGalleryActivity", "saveBitmap[" + bitmap + "]");
        // Saves only if checkPermission returns true; it is given request code 1001, which
        // onRequestPermissionsResult handles by calling back here.
        if (PermissionUtils.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 1001)) {
            String savePath = AppUtils.getSavePath(this);
            // The file name ends in the current millisecond time, so saves made at different
            // moments get different names.
            int result = Utils.saveBitmap(this, bitmap, savePath, "PrdShow_" + System.currentTimeMillis());
            // A result of 0 shows the save path, -1 reports that the directory could not be
            // created, and any other value gives the general failure message.
            if (result == 0) {
                ToastUtils.getInstance().showSuccess(this, getString(R.string.share_save_path, savePath));
            } else if (result == -1) {
                ToastUtils.getInstance().showError(this, getString(R.string.share_createpath_fail));
            } else {
                // 保存失败
                ToastUtils.getInstance().showError(this, getString(R.string.share_save_fail));
            }
        }
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The state monitor hears of the stop before super.onStop, the same order as the
        // activityStarted call in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();

    }
}
