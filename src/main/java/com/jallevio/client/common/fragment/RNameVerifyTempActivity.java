/*
 * Transparent relay activity: on creation it opens the real-name verification page for a result
 * with request code 665, and when any result comes back it reports 665 to its own caller and
 * closes.
 */
package com.jallevio.client.common.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.jallevio.client.common.R;
import com.jallevio.client.framework.base.TransparentActivity;

import java.lang.ref.WeakReference;

import unnamed.LoginComponentUtils;
import unnamed.LogManager;

/**
 * 透明Activity，用于打开实名认证页面，返回时设置结果并结束
 */
public class RNameVerifyTempActivity extends TransparentActivity {

    public WeakReference<RNameVerifyTempActivity> activityRef;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rname_verify);
        applyStatusBarColor();
        activityRef = new WeakReference<>(this);
        // activityRef.get() returns this activity here, because it was just created and is still
        // strongly referenced.
        LoginComponentUtils.openRealNameVerifyPageForResult(activityRef.get(), 665);
    }

    public final void applyStatusBarColor() {
        try {
            getWindow().setStatusBarColor(getResources().getColor(R.color.jallevio_white));
        } catch (NullPointerException e) {
            LogManager.Companion.e("RNameVerifyTempActivity", "NullPointerException");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are not checked: any returning result, including a cancelled
        // one, sets result 665 with an empty intent and finishes.
        setResult(665, new Intent());
        finish();
    }
}
