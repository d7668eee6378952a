/*
 * Shows a blank, untitled screen that finishes itself in onCreate, with transition animations
 * turned off so it leaves no visible trace; Back closes it the same way.
 */
package com.jallevio.client.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ProgressBar;

import com.jallevio.client.R;
import com.jallevio.client.utils.ActivityUtils;

public class BlankActivity extends Activity {
    private ProgressBar progressBar;
    protected void onCreate(Bundle bundle) {
        // Window features must be requested before setContentView, or Android throws, so this call
        // comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        setContentView(R.layout.blank_activity);
        // Finishing inside onCreate ends the activity right after its layout is set; the 0, 0 pair
        // turns off the transition animation.
        finish();
        overridePendingTransition(0, 0);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.ActivityReleaseHW(this);
        progressBar = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishing here also skips the exit animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        // The key event is still passed to the superclass after finishing.
        return super.onKeyDown(keyCode, event);
    }

}
