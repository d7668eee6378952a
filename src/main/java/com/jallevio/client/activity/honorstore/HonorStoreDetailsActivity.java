/*
 * Shows one shop's details, taken from the serializable "shop" intent extra: name, address,
 * service hours, star rating, a type label, a picture banner and a map link. onCreate fills the
 * views and turns each picture URL into an Adinfo for the gallery adapter. With more than one
 * picture it adds dot indicators and starts an auto-scroll loop on handler message 0, which
 * handleScrollMessage repeats every 4 s. isPaused, set from the gallery listener, onResume and
 * onDestroy, stops and restarts that loop. openMap prefers the installed Baidu Map app and
 * otherwise opens the web marker page.
 */
package com.jallevio.client.activity.honorstore;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.activity.BaseActivity;
import com.jallevio.client.service.Logger;
import com.jallevio.client.storage.entities.Adinfo;
import com.jallevio.client.storage.entities.Shop;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.utils.constants.Constants;
import com.jallevio.client.view.AdsGallery;
import com.jallevio.client.view.adapter.AdGalleryAdapter;
import com.jallevio.client.view.AdsGalleryListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_honorstore_details)
public class HonorStoreDetailsActivity extends BaseActivity implements AdsGalleryListener {
    private final String TAG = "HonorStoreDetailsActivity";

    @ViewInject(R.id.items_container)
    private FrameLayout galleryContainer;

    @ViewInject(R.id.galFlipIndicator)
    LinearLayout indicatorLayout;

    @ViewInject(R.id.gallery)
    AdsGallery gallery;

    private List<Adinfo> adInfos;

    /**
     * One dot per picture, filled by showIndicators; index 0 starts as point_on and the rest as
     * point_off.
     */
    ImageView[] indicators;
    @ViewInject(R.id.name)
    private TextView nameView;

    @ViewInject(R.id.addr)
    private TextView addrView;


    @ViewInject(R.id.rb_score)
    private RatingBar ratingBar;

    @ViewInject(R.id.shop_type)
    private TextView typeView;

    @ViewInject(R.id.service_time)
    private TextView serviceTimeView;

    @ViewInject(R.id.layout_map)
    private RelativeLayout mapLayout;

    List<String> picUrls;
    private String score;
    private int type = 0;
    private Shop shop;
    String lat, lng;
    String name, addr = "";
    int adCount;
    /**
     * Reference window Y for the banner, -1 until assigned; handleScrollMessage advances the
     * gallery only when this is at least 0.
     */
    int windowY = -1;
    /**
     * While true, handleScrollMessage neither advances the gallery nor schedules the next step, so
     * the loop stops until resumeAutoScroll posts again.
     */
    boolean isPaused = false;
    Handler handler = new ScrollHandler(HonorStoreDetailsActivity.this);
    private AdapterView.OnItemSelectedListener itemSelectedListener = new ItemSelectedListener(HonorStoreDetailsActivity.this);

    @Override
    public void onPauseChanged(boolean isPause) {
        Logger.i(TAG, "isPause =  " + isPause);
        isPaused = isPause;
        if (isPaused) {
            pauseAutoScroll();
        } else {
            resumeAutoScroll();
        }
    }

    // Prefers the Baidu Map app and falls back to the web map
    final void openMap() {
        if (isBaiduMapInstalled()) {
            new Intent();
            try {
                // Intent.getIntent parses the URI string, with lat and lng joined by a comma and
                // name and address passed through Uri.encode. Any exception from parsing or
                // starting the activity falls back to the browser map.
                startActivity(Intent.getIntent("intent://map/marker?location=" + lat + "," + lng
                        + "&title=" + Uri.encode(name) + "&content=" + Uri.encode(addr)
                        + "&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"));
            } catch (Exception e) {
                openMapInBrowser();
            }
        } else {
            openMapInBrowser();
        }
    }

    // Advances the banner while it is on screen, then schedules the next step
    final void handleScrollMessage(int what) {
        // Only message 0 is handled; other codes are ignored.
        switch (what) {
            case 0: {
                int[] location = new int[2];
                gallery.getLocationInWindow(location);
                if (windowY <= 0) {
                    windowY = (new int[2])[1];
                }
                if (gallery != null && !isPaused) {
                    // The gallery advances by a simulated right-key press only while it has moved
                    // up less than its own height. Example: windowY 300, top -200, height 456
                    // gives 500, so no step is taken, but the next check is still scheduled.
                    if (windowY >= 0 && windowY - location[1] < gallery.getHeight()) {
                        gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                    }
                    // Rescheduled whenever not paused, so the loop keeps polling even while the
                    // banner is off screen.
                    handler.sendEmptyMessageDelayed(0, 4000L);
                }
                break;
            }
            default:
                break;
        }
    }

    final void openMapInBrowser() {
        StringBuilder sb = new StringBuilder(64);
        // Builds the web marker URL from the same lat, lng, title and content as the app intent.
        sb.append("http://api.map.baidu.com/marker?location=").append(lat).append(',').append(lng);
        sb.append("&title=").append(Uri.encode(name)).append("&content=").append(Uri.encode(addr)).append("&output=html&src=examplevendor");
        Utils.startActivityByBrowser(this, sb.toString());
    }

    private void showIndicators(int count) {
        // With zero or one picture there are no dots and the scroll loop is never started.
        if (count > 1) {
            if (indicatorLayout != null) {
                indicators = new ImageView[count];
                for (int i = 0; i < count; i++) {
                    indicators[i] = new ImageView(this);

                    indicators[i].setPadding(0, 0, getResources().getDimensionPixelOffset(R.dimen.ad_gap_5dp), 0);

                    if (i == 0) {
                        indicators[i].setImageResource(R.drawable.point_on);
                    } else {
                        indicators[i].setImageResource(R.drawable.point_off);
                    }
                    // -2 is WRAP_CONTENT for both width and height.
                    LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(-2, -2);
                    vlp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                    indicators[i].setLayoutParams(vlp);
                    indicatorLayout.addView(indicators[i]);
                }
            }
            // Runs the first step at once; each step then schedules the next.
            handler.sendEmptyMessage(0);
        }

    }

    final boolean isBaiduMapInstalled() {
        boolean baidumapInstalled = false;
        try {
            // Throws NameNotFoundException when the package is unknown. With
            // GET_UNINSTALLED_PACKAGES, a package removed while keeping its data also counts as
            // installed.
            getPackageManager().getApplicationInfo("com.baidu.BaiduMap", PackageManager.GET_UNINSTALLED_PACKAGES);
            baidumapInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return baidumapInstalled;
    }

    private void pauseAutoScroll() {
        isPaused = true;
        stopAutoScroll();
    }

    private void stopAutoScroll() {
        // Removes only pending scroll messages (what == 0).
        if (handler != null && handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
    }

    private void resumeAutoScroll() {
        isPaused = false;
        // Removing before posting keeps at most one pending step, so repeated resumes do not speed
        // up the rotation.
        if (adCount > 1 && handler != null) {
            stopAutoScroll();
            handler.sendEmptyMessageDelayed(0, 4000L);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @ViewInject fields stay null until this injection runs, so every view access comes
        // after it.
        x.view().inject(this);

        // Without the extra, the text fields stay empty and picUrls stays null, so the banner is
        // hidden.
        shop = (Shop) getIntent().getSerializableExtra("shop");
        if (shop != null) {
            name = shop.getName();
            nameView.setText(name);
            addr = shop.getAddr();
            addrView.setText(addr);
            serviceTimeView.setText(shop.getServicetime());
            picUrls = shop.getPicurls();
            score = shop.getScore();
            type = shop.getType();
            lat = shop.getLat();
            lng = shop.getLng();
            float s = 0f;
            try {
                // A score of "4.5" gives 4.5 stars; a null or non-numeric score throws, is logged,
                // and leaves the rating at 0.
                s = Float.parseFloat(score);
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
            ratingBar.setRating(s);
            // Type 0 hides the label with INVISIBLE, so it keeps its space in the layout.
            if (type == 0) {
                typeView.setVisibility(View.INVISIBLE);
            } else {
                typeView.setVisibility(View.VISIBLE);
            }

        }
        actionBar.hide();

        titleBar.setTitle(R.string.honor_store_details);
        titleBar.setClickListener(new BackClickListener2(this));
        // On a 1080 px wide screen the banner height is 1080 / 360 * 152 = 456 px.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) gallery.getLayoutParams();
        // Banner keeps a 360:152 ratio to the screen width
        lp.height = (int) (Constants.getScreenWidth() / 360f * 152f);
        gallery.setLayoutParams(lp);

        adInfos = new ArrayList<Adinfo>();

        if (picUrls != null && picUrls.size() > 0) {
            galleryContainer.setVisibility(View.VISIBLE);
            for (String url : picUrls) {
                Adinfo adinfo = new Adinfo();
                adinfo.setPicurl(url);
                adInfos.add(adinfo);
            }
        } else {
            galleryContainer.setVisibility(View.GONE);
        }
        // adCount decides whether the dots, the initial selection and the scroll loop are set up.
        adCount = adInfos.size();
        final int[] location = new int[2];

        if (windowY < 0) {
            windowY = location[1];
        }
        gallery.setAdapter(new AdGalleryAdapter(this, adInfos));
        gallery.setOnItemSelectedListener(itemSelectedListener);
        gallery.setAdsGalleryListener(this);
        if (adCount > 1) {
            // The start position is a multiple of adCount. With 3 pictures it is 150, and 150 mod
            // 3 = 0 matches the first dot, which showIndicators marks as on.
            gallery.setSelection(adCount * 50);
        }
        // Dots are only added when the container is still empty, so they are never duplicated.
        if (indicatorLayout.getChildCount() == 0) {
            showIndicators(adCount);
        }

        mapLayout.setOnClickListener(new MapClickListener(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        gallery.setAdapter(null);
        if (gallery != null) {
            gallery.setOnItemSelectedListener(null);
            itemSelectedListener = null;
            gallery = null;
        }


        if (mapLayout != null) {
            mapLayout.setOnClickListener(null);
        }
        if (handler != null) {
            // Drops every pending scroll message, so no step runs on a gallery that has been set
            // to null.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Because handler is now null, this only sets isPaused.
        pauseAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first start this replaces the immediate step posted by showIndicators with one
        // delayed by 4 s.
        resumeAutoScroll();
    }

}
