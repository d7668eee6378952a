/*
 * A transparent activity whose only job is to open the real-name verification page and report back
 * when it closes. onCreate sets the layout, styles the status bar and then opens verification with
 * request code 665. onActivityResult ignores the request code, result code and data it receives,
 * sets result 665 with an empty Intent and finishes, so the caller sees the same result whatever
 * the verification outcome.
 */
package com.jallevio.client.web;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.jallevio.client.R;
import com.jallevio.client.framework.base.TransparentActivity;

import java.lang.ref.WeakReference;

import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.Logger2;

public class RNameVerifyTempActivity extends TransparentActivity {
    WeakReference<RNameVerifyTempActivity> selfRef;

    public RNameVerifyTempActivity() {
        Logger2.INSTANCE.info("RNameVerifyTempActivity", "RNameVerifyTempActivity");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.INSTANCE.info("RNameVerifyTempActivity", "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        setResult(665, new Intent());
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.INSTANCE.info("RNameVerifyTempActivity", "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rname_verify);
        applyStatusBarStyle();
        selfRef = new WeakReference<>(this);
        LoginComponentUtils.openRealNameVerifyPageForResult(selfRef.get(), 665);
    }

    private void applyStatusBarStyle() {
        Logger2.INSTANCE.info("RNameVerifyTempActivity", "setStatusBarColor");
        try {
            // From Lollipop on, the status bar is set to the app's white colour; on older versions
            // only the visible UI flag is applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.jallevio_white));
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        } catch (NullPointerException e) {
            Logger2.INSTANCE.error("RNameVerifyTempActivity", "NullPointerException");
        }
    }
}
