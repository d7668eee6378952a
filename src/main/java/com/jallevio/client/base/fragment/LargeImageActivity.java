/*
 * Full-screen image gallery reached through the "/commonh5/largeimage" route. It reads a list of
 * image URLs and a starting index from the launching Intent, pages through them with
 * LargeImageAdapter, and keeps a "current / total" counter in the title bar in step with the
 * selected page. The back button finishes the activity.
 */
package com.jallevio.client.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallevio.client.R;
import com.jallevio.client.base.view.LargeImageAdapter;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.entity.ImageEntity;
import com.jallevio.client.framework.view.base.MyViewPager;

import java.util.ArrayList;
import java.util.Arrays;

import com.jallevio.client.framework.utils2.ViewUtils;

@Route(path = "/commonh5/largeimage")
public class LargeImageActivity extends BaseActivity {
    public MyViewPager viewPager;
    public RelativeLayout titleBar;
    public ImageView backButton;
    public LinearLayout indicatorLayout;
    public TextView titleIndexText;
    public TextView picIndicatorDriver;
    public TextView titleLengthText;
    /**
     * Filled once from the Intent's ImageEntity and shared with the adapter, which reads it for
     * page count and URLs.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_image);
        // Views must be bound before getIntentData runs, because that method sets the pager's
        // adapter and the title texts.
        initViews();
        getIntentData();
    }

    public final void initViews() {
        viewPager = findViewById(R.id.img_gallery);
        titleBar = findViewById(R.id.title_bar);
        backButton = findViewById(R.id.back_btn);
        indicatorLayout = findViewById(R.id.indicater_layout);
        titleIndexText = findViewById(R.id.title_txt_index);
        picIndicatorDriver = findViewById(R.id.pic_indicater_driver);
        titleLengthText = findViewById(R.id.title_txt_length);
        ViewUtils.setViewHeightToStatusBar(this, findViewById(R.id.topview));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void getIntentData() {
        Intent intent = getIntent();
        // The start index is zero-based, and if it is absent it defaults to 0, which opens the
        // first image.
        int index = intent.getIntExtra("showIndex", 0);
        Bundle binderList = intent.getBundleExtra("imageData");
        // With no "imageData" bundle or no "imageList" binder the method returns early, leaving
        // the pager without an adapter and the counters empty.
        if (binderList == null) {
            return;
        }
        IBinder mBinder = binderList.getBinder("imageList");
        ImageEntity imageList = null;
        if (mBinder != null) {
            // The binder is cast directly to ImageEntity, so the sender must have put an
            // ImageEntity object under "imageList".
            imageList = (ImageEntity) mBinder;
        }

        if (imageList == null) {
            return;
        }
        imageUrls.addAll(Arrays.asList(imageList.getImg()));
        LargeImageAdapter largeImageAdapter = new LargeImageAdapter(imageUrls, this);
        viewPager.setAdapter(largeImageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so the counter shows position plus one; page 2 displays
                // "3".
                titleIndexText.setText(position + 1 + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        titleLengthText.setText(imageUrls.size() + "");
        // The counter is set explicitly because setCurrentItem does not call onPageSelected when
        // the target is already the current page. For example, index 0 with a total of 5 shows "1"
        // of "5".
        titleIndexText.setText(index + 1 + "");
        // The listener is attached first, so moving to a different page here also updates the
        // counter through onPageSelected.
        viewPager.setCurrentItem(index);
    }

}
