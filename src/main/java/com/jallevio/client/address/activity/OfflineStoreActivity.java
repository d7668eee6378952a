/*
 * Entry page that offers two ways to find physical stores: one image opens a store web page at a
 * fixed URL, and the other opens HonorOfflineStoreActivity with "merchant_shop_type" set to "2".
 * onCreate reports the page to PageMonitorAspect, sets the layout and bar colors, then wires the
 * action bar and the two image clicks.
 */
package com.jallevio.client.address.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallevio.client.address.R;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.view.base.JallevioActionBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.CommonUtils2;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.huawei.jallevio.data.constant.URLConstants;

@Route(path = "/address/storeaddr")
public class OfflineStoreActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only the left button is acted on; it leads to onBackPressed, so any other button click is
     * ignored.
     */
    private JallevioActionBar.OnJallevioActionBarItemClickListener mActionBarItemClickListener = new JallevioActionBar.OnJallevioActionBarItemClickListener() {
        @Override
        public void onClick(JallevioActionBar.ClickType clickType) {
            if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                onBackPressed();
            }
        }
    };

    static {
        ajc$preClinit();
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Builds the static join-point descriptor for onCreate that is passed to PageMonitorAspect
     * when the page is created.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("OfflineStoreActivity.java", OfflineStoreActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.address.activity.OfflineStoreActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 36);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The monitor hook runs before super.onCreate so the page is reported before any setup.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(makeJP);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_store);
        // Copies the current status bar color to the navigation bar so both bars match.
        this.getWindow().setNavigationBarColor(this.getWindow().getStatusBarColor());
        initActionBar(getString(R.string.retail_store));
        initViews();
    }

    /**
     * 初始化
     */
    private void initViews() {

        // The top spacer is sized to the status bar height so content starts below it under the
        // light, white status bar.
        View topView = findViewById(R.id.top_view);
        ViewUtils.setViewHeightToStatusBar(this,topView);
        ViewUtils.setActivityLightStatusBar(this,true);
        ViewUtils.setStatusBarColor(this, R.color.jallevio_white);
        LinearLayout contentView = findViewById(R.id.content_view);
        ImageView storeUrlView = findViewById(R.id.hw_offline_store);
        ImageView storeListView = findViewById(R.id.ry_offline_store);
        storeUrlView.setOnClickListener(this);
        storeListView.setOnClickListener(this);
        // Only device type 2 gets 8 dp side padding on the content; other types keep the layout
        // padding.
        if(2 == JallevioFrameworkApplication.getInstance().getDeviceType()){
            contentView.setPadding(CommonUtils2.dpToPx(this,8),0,CommonUtils2.dpToPx(this,8),0);
        }


    }

    /**
     * 初始化标题
     *
     * @param pageTitle pageTitle
     */
    private void initActionBar(String pageTitle) {
        mJallevioActionBar = findViewById(R.id.actionbar);
        mJallevioActionBar.setTitle(pageTitle);
        mJallevioActionBar.setVisibility(View.VISIBLE);
        // The four entries set the visibility of the action bar's buttons in order; the last two
        // are hidden.
        mJallevioActionBar.setButtonVisibility(new int[]{-1, View.VISIBLE, View.GONE, View.GONE});
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(mActionBarItemClickListener);
    }


    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        // Clicks are told apart by view id; clicks from any other view do nothing.
        if (viewId == R.id.hw_offline_store) {
            // 线下体验店网页
            PageUtils.startActivityByPrdUrlDefault(OfflineStoreActivity.this, URLConstants.OFFLINESTORE_URL);

        } else if (viewId == R.id.ry_offline_store) {
            // 授权店列表
            Intent intent = new Intent(this, HonorOfflineStoreActivity.class);
            // The value "2" is the merchant type code that HonorStoreDetailsActivity also checks
            // when choosing its layout variant.
            intent.putExtra("merchant_shop_type", "2");
            startActivity(intent);
        }


    }
}
