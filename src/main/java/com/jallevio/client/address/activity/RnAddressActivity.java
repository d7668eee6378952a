/*
 * Hosts the delivery-address React Native screen, naming its main component "Address" and its host
 * "ms". extraBundle copies a fixed set of seven string extras from the launching Intent into the
 * bundle it is given. Any other key the launcher put into the Intent is not forwarded. onCreate
 * runs the base activity setup, then resolves mHost by the same host name.
 */
package com.jallevio.client.address.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.rn.activity.RnCommonActivity;

/**
 * 收货地址RN
 *
 */
public class RnAddressActivity extends RnCommonActivity {
    private static final String TAG = RnAddressActivity.class.getSimpleName();

    @Override
    public void extraBundle(Bundle bundle) {
        // Only non-empty values are copied, so a missing or "" extra leaves the key out of the
        // bundle entirely rather than setting it to an empty string. Each of the seven keys
        // follows the same check-then-copy pattern.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("detailId"))) {
            bundle.putString("detailId", getIntent().getStringExtra("detailId"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("fromPage"))) {
            bundle.putString("fromPage", getIntent().getStringExtra("fromPage"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("sbomCode"))) {
            bundle.putString("sbomCode", getIntent().getStringExtra("sbomCode"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("prdId"))) {
            bundle.putString("prdId", getIntent().getStringExtra("prdId"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            bundle.putString("id", getIntent().getStringExtra("id"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("cityName"))) {
            bundle.putString("cityName", getIntent().getStringExtra("cityName"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("targetRoute"))) {
            bundle.putString("targetRoute", getIntent().getStringExtra("targetRoute"));
        }
    }

    @Override
    public String getMainComponentName() {
        return "Address";
    }

    @Override
    public String getHostName() {
        return "ms";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate returns, so this value replaces any mHost set during it.
        // Calling getHostName keeps the lookup in step with the name returned above.
        mHost = JallevioRnManager.getInstance().getLocalHostByName(getHostName());
    }
}
