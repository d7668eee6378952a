/*
 * Shows a full-screen, swipeable gallery of the image URLs passed in the launching Intent, with a
 * "current / total" indicator and pinch resizing of the selected image. onCreate injects the
 * views, registers with EventBus and reads the Intent. If no URLs were given it finishes at once;
 * otherwise it binds a GalleryImageAdapter and selects the starting index. Each selection resets
 * the pinch state, records currentIndex and requests a high-quality bitmap, whose arrival posts an
 * ImageLoadedEvent that refreshes the adapter on the main thread. Back returns the current index
 * as the result, and both the back path and onDestroy release the adapter and views.
 */
package com.jallevio.client.product.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.TextView;

import com.jallevio.client.R;
import unnamed.BitmapCallback;
import com.jallevio.client.common.config.ScreenInfo;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.android.logmaker.LogMaker;
import com.jallevio.client.service.CommonService;
import com.jallevio.client.utils.ActivityUtils;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.cache.ImageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.layout_img_gallery)
public class ImgGalleryActivity extends Activity implements View.OnTouchListener {
    private String[] imageUrls;
    private int imageCount;
    private GalleryImageAdapter adapter;
    /**
     * Pinch state: the finger spacing in pixels at the last applied step and at the latest move,
     * and the size factor applied to the selected view, where 1 means 428x428.
     */
    private float lastDistance = 0, currentDistance = 0,scale = 1;
    private boolean pinching = false;
    private int currentIndex;
    @ViewInject(R.id.mygallery)
    private JallevioGallery gallery;
    @ViewInject(R.id.pic_indicater_index)
    private TextView indexText;
    @ViewInject(R.id.pic_indicater_driver)
    private TextView driverText;
    @ViewInject(R.id.pic_indicater_length)
    private TextView lengthText;
    private String productName;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Masking strips the pointer-index bits so second-finger down and up events match the
        // ACTION_POINTER_* cases.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = getFingerSpacing(motionEvent);
                // A pinch starts only when the two fingers are more than 5 pixels apart; returning
                // false leaves the event unconsumed.
                if (lastDistance > 5f) {
                    pinching = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pinching = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (pinching) {
                    currentDistance = getFingerSpacing(motionEvent);
                    if (currentDistance < 5f) {
                        return false;
                    }
                    float gap = currentDistance - lastDistance;
                    if (gap == 0) {
                        return false;
                    }
                    // Steps of 5 pixels or less are consumed but leave lastDistance unchanged, so
                    // small moves add up until one exceeds the threshold.
                    if (Math.abs(gap) > 5f) {
                        // Example: spacing grows from 200 to 307 pixels, gap 107, coefficient
                        // 0.25, so scale goes from 1 to 1.25 and the view is set to 535x535.
                        float scale_coefficient = gap / 428;
                        Animation anim = new ScaleAnimation(
                                scale, scale+scale_coefficient, scale, scale+scale_coefficient,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        anim.setDuration(100);
                        anim.setFillAfter(true);
                        anim.setFillEnabled(true);
                        scale += scale_coefficient;
                        gallery.getSelectedView().setLayoutParams(new Gallery.LayoutParams((int) (428 * scale), (int) (428 * scale)));
                        // Advancing lastDistance makes the next step relative to this one instead
                        // of to the pinch start.
                        lastDistance = currentDistance;
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Only reached while pinching, and pinching is set only on a second pointer going down and
     * cleared when an extra pointer lifts, so indices 0 and 1 both exist.
     */
    private float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Fills the shared ScreenInfo width and height only while they are still zero, so values
     * already recorded are kept.
     */
    private void initScreenSize() {
        if(ScreenInfo.getScreenWidth()==0){
            ScreenInfo.setScreenWidth(UIUtils.screenWidth(this));
        }
        if(ScreenInfo.getScreenHeight()==0){
            ScreenInfo.setScreenHeight(UIUtils.screenHeight(this));
        }
    }

    /**
     * Returns false when there is no Intent or the URL array is null or empty, which makes
     * onCreate finish. It touches the indicator views, so it must run after view injection.
     */
    private boolean parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            imageUrls = intent.getStringArrayExtra("imageUrls");
            currentIndex = intent.getIntExtra("index", 0);
            productName = intent.getStringExtra("product_name");
            if (imageUrls == null || imageUrls.length == 0) {
                //退出
                return false;
            }
            if(intent.getBooleanExtra("is_from_policy",false)){
                indexText.setVisibility(View.INVISIBLE);
                driverText.setVisibility(View.INVISIBLE);
                lengthText.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        return false;
    }

    private void setupGallery() {
        adapter = new GalleryImageAdapter(ImgGalleryActivity.this, imageUrls);
        gallery.setVerticalFadingEdgeEnabled(false);
        gallery.setHorizontalFadingEdgeEnabled(false);
        gallery.setAdapter(adapter);
        // Places the gallery 60 pixels below the top of its parent.
        gallery.setY(60);
    }

    /**
     * Runs on both the back path and onDestroy; nulling adapter makes the second call skip
     * release, and onEvent and onGalleryItemSelected check for these nulls.
     */
    private void releaseResources() {
        LogMaker.info("GalleryActivity", "dispose");
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        indexText = null;
        imageUrls = null;
        gallery = null;
    }

    @Override
    protected void onDestroy() {
        LogMaker.info("GalleryActivity", "onDestroy");
        releaseResources();
        // Pairs with the registration in onCreate, which happens before parseIntent, so the
        // early-finish path is unregistered here too.
        EventBus.getDefault().unregister(this);
        ActivityUtils.ActivityReleaseHW(this);
        super.onDestroy();
    }

    /**
     * Empty marker posted once a high-quality bitmap has loaded.
     */
    private class ImageLoadedEvent {
    }

    /**
     * MAIN thread mode delivers this on the UI thread whatever thread posted it, so the adapter
     * refresh happens on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageLoadedEvent event) {
        if (adapter != null) {
            LogMaker.debug("GalleryActivity", "NOTIFY_IMAGEADAPTER");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns currentIndex under "index" with RESULT_OK so the caller can sync to the image
        // last viewed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("index", currentIndex);
            setResult(Activity.RESULT_OK, intent);
            releaseResources();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        HiAnalyticsControl.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        HiAnalyticsControl.onResume(this);
    }

    /**
     * The callback ignores the bitmap itself and only posts ImageLoadedEvent so the adapter
     * redraws.
     */
    private void loadHighQualityBitmap() {
        ImageUtils.getBitmapHighQualityy(imageUrls[currentIndex], new BitmapCallback() {

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                EventBus.getDefault().post(new ImageLoadedEvent());
            }
        });
    }

    @Event(value = R.id.mygallery, type = AdapterView.OnItemSelectedListener.class)
    private void onGalleryItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            // 回复原缩放大小
            scale = 1;
            pinching = false;
            lastDistance = 0;
            currentDistance = 0;

            currentIndex = position;
            loadHighQualityBitmap();

        } catch (Throwable e) {
            LogMaker.error("GalleryActivity", e.getMessage());
        }
        if (indexText != null && lengthText != null) {
            indexText.setText(String.valueOf(currentIndex + 1));
            lengthText.setText(String.valueOf(imageCount));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        //无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Injection must precede parseIntent and setupGallery, which use the injected views.
        x.view().inject(this);
        EventBus.getDefault().register(this);

        initScreenSize();
        if (!parseIntent()) {
            finish();
        } else {
            // imageCount is set before selection so the indicator and the selection handler see
            // the total.
            imageCount = imageUrls.length;
            setupGallery();
            indexText.setText(String.valueOf(currentIndex + 1));
            lengthText.setText(String.valueOf(imageCount));
            gallery.setSelection(currentIndex);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The deny dialog appears only when results are non-empty and the first permission was
        // refused; later entries are not checked.
        if (!PermissionUtils.isActivityPermissionResultEmpty(grantResults)
                && grantResults[0] != PackageManager.PERMISSION_GRANTED) {//用户拒绝授权
            CommonService.showPermissionDenyDialog(this, requestCode);
        }
    }
}
