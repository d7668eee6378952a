/*
 * Shows a full-screen, swipeable gallery of image URLs passed in the launching Intent and returns
 * the last viewed position when the back key closes it. onCreate reads the URLs and the start
 * index, fills the ImageAdapter and selects the start index. Each selection goes through
 * onGalleryItemSelected, which resets the zoom state, loads that image through ImageLoader and
 * updates the page labels. NotifyImageEvent posts on EventBus refresh the adapter on the main
 * thread. Pinch gestures in onTouch resize the selected view by a running scale factor, and
 * releaseResources drops the adapter and views on back press and again in onDestroy.
 */
package com.jallevio.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.service.Logger;
import com.jallevio.client.storage.image.ImageLoader;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.constants.Constants;
import com.jallevio.client.view.JallevioGallery;
import com.jallevio.client.view.adapter.ImageAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;


@SuppressWarnings("deprecation")
@ContentView(R.layout.activity_image_gallery)
public class GalleryActivity extends Activity implements View.OnTouchListener {
    @ViewInject(R.id.im_gallery)
    private JallevioGallery gallery;
    @ViewInject(R.id.pageIndex)
    private TextView pageIndexView;
    @ViewInject(R.id.pageCount)
    private TextView pageCountView;
    /**
     * Set from the Intent in onCreate and nulled by releaseResources; onCreate finishes before
     * building the adapter when this is null or empty.
     */
    private String[] imageUrls;
    private int imageCount;
    /**
     * Position of the selected image; starts from the "index" extra (default 0), follows each
     * selection and is returned in the back-key result.
     */
    private int index;
    private ImageAdapter adapter;
    /**
     * Pinch state shared by onTouch; every new selection resets it to no zoom, zero spans and
     * scale 1.
     */
    private boolean zooming = false;
    private float lastSpan = 0f;
    private float currentSpan = 0f;
    private float scale = 1f;

    /**
     * Euclidean distance between pointers 0 and 1, so it may only be called while a second pointer
     * is down. Example: pointers at (0,0) and (30,40) give 50.
     */
    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * A second call finds adapter null and only reassigns nulls, so running it from the back key
     * and again from onDestroy releases the adapter once. Callbacks that run afterwards see these
     * fields as null.
     */
    private void releaseResources() {
        Logger.d("GalleryActivity", "dispose");
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        pageIndexView = null;
        imageUrls = null;
        gallery = null;
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.im_gallery)
    private void onGalleryItemClick(AdapterView<?> parent, View view, int position, long id) {
        finish();
    }

    @Event(type = AdapterView.OnItemSelectedListener.class, value = R.id.im_gallery)
    private void onGalleryItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Any Throwable from indexing imageUrls or from ImageLoader is logged, and the page labels
        // below are still updated.
        try {
            scale = 1f;
            zooming = false;
            lastSpan = 0;
            currentSpan = 0;
            index = position;
            ImageLoader.loadImage(imageUrls[index], new GalleryImageCallback(this));
        } catch (Throwable e) {
            Logger.e("GalleryActivity", e.getMessage());
        }
        // Labels are one-based: position 2 of 5 images shows "3" and "/5". The null check covers
        // selections after releaseResources cleared pageIndexView.
        if (pageIndexView != null && pageCountView != null) {
            pageIndexView.setText(String.valueOf(index + 1));
            pageCountView.setText("/" + imageCount);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Injection must run before any @ViewInject field is read below, and it also binds the
        // @Event methods to the gallery.
        x.view().inject(this);
        // Registration happens before the early finish below, so the unregister in onDestroy
        // always has a matching register.
        EventBus.getDefault().register(this);
        // The screen size is cached globally and measured here only while the stored value is
        // still zero.
        if (Constants.getScreenWidth() == 0) {
            Constants.setScreenWidth(UIUtils.screenWidth(this));
        }
        if (Constants.getScreenHeight() == 0) {
            Constants.setScreenHeight(UIUtils.screenHeight(this));
        }
        Intent intent = getIntent();
        boolean hasImages = false;
        if (intent != null) {
            imageUrls = intent.getStringArrayExtra("imageUrls");
            index = intent.getIntExtra("index", 0);
            hasImages = imageUrls != null && imageUrls.length != 0;
            if (hasImages) {
                // With is_from_policy true the page labels stay invisible, although every
                // selection still updates their text.
                boolean isFromPolicy = intent.getBooleanExtra("is_from_policy", false);
                if (isFromPolicy) {
                    pageIndexView.setVisibility(View.INVISIBLE);
                    pageCountView.setVisibility(View.INVISIBLE);
                }
            }
        }
        // A missing or zero-length URL array ends the activity here, before the adapter or labels
        // are touched.
        if (!hasImages) {
            finish();
            return;
        }
        imageCount = imageUrls.length;
        adapter = new ImageAdapter(this, imageUrls);
        gallery.setVerticalFadingEdgeEnabled(false);
        gallery.setHorizontalFadingEdgeEnabled(false);
        gallery.setAdapter(adapter);
        gallery.setY(60);
        pageIndexView.setText(String.valueOf(index + 1));
        pageCountView.setText("/" + imageCount);
        // The image at the start index is loaded by onGalleryItemSelected once the gallery reports
        // this selection; the labels above are set directly.
        gallery.setSelection(index);
        HiAnalyticsControl.onEvent(this, "loadpage events", "GallyActivity.this");

    }

    @Override
    protected void onDestroy() {
        Logger.d("GalleryActivity", "onDestroy");
        releaseResources();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyImageEvent event) {
        if (adapter != null) {
            Logger.i("GalleryActivity", "NOTIFY_IMAGEADAPTER");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KEYCODE_BACK. Every other key goes on to the default handling.
        if (4 == keyCode) {
            // The result carries the current position under "index"; returning true keeps the
            // default back handling from also running.
            Intent data = new Intent();
            data.putExtra("index", index);
            setResult(Activity.RESULT_OK, data);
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
        HiAnalyticsControl.onReport(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read, and nothing is shown when PermissionUtils reports
        // the results as empty.
        boolean emptyResult = PermissionUtils.isActivityPermissionResultEmpty(grantResults);
        if (!emptyResult && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            UIUtils.showPermissionDenyDialog(this, requestCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HiAnalyticsControl.onResume(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouch(View img, MotionEvent event) {
        // Masking drops the pointer-index bits, so a second finger going down or up matches the
        // POINTER cases whichever pointer it is.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Zoom mode starts only when the two fingers begin more than 5 pixels apart.
                lastSpan = spacing(event);
                if (lastSpan > 5f) {
                    zooming = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting an extra finger ends zoom mode; later moves return false until another
                // second pointer goes down.
                zooming = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!zooming) {
                    return false;
                }
                currentSpan = spacing(event);
                if (currentSpan < 5f) {
                    return false;
                }
                // lastSpan moves only when a step is applied, so small moves add up: from lastSpan
                // 100, moves to 103 and 104 do nothing, and a move to 106 applies a change of 6.
                float difference = currentSpan - lastSpan;
                if (difference == 0f) {
                    return false;
                }
                if (Math.abs(difference) > 5f) {
                    // Each step grows scale by the span change divided by 428 and sizes the
                    // selected view to scale times 428 pixels square. Example: lastSpan 100 and
                    // currentSpan 207 give difference 107, factor 0.25, scale 1 to 1.25, and a 535
                    // by 535 view.
                    float factor = difference / 428.0F;
                    Animation zoomAction = new ScaleAnimation(scale, scale + factor, scale,
                            scale + factor, Animation.RELATIVE_TO_SELF, 0.5F,
                            Animation.RELATIVE_TO_SELF, 0.5F);
                    zoomAction.setDuration(100);
                    zoomAction.setFillAfter(true);
                    zoomAction.setFillEnabled(true);
                    scale += factor;
                    gallery.getSelectedView().setLayoutParams(new Gallery.LayoutParams(
                            (int) (scale * 428.0F), (int) (scale * 428.0F)));
                    lastSpan = currentSpan;
                }
                // Every zoom-mode move with a span of at least 5 and a nonzero change is consumed,
                // even when the change is too small to apply.
                return true;
            default:
                break;
        }
        return false;
    }
}
