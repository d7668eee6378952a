/*
 * Shows a title from the intent with a spinner, then closes itself after one second with no
 * transition. A main-thread Handler carries the delayed close. onDestroy nulls the spinner, which
 * also makes a late close message do nothing.
 */
package com.jallevio.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.jallevio.client.R;
import com.jallevio.client.utils.ActivityUtils;
import com.jallevio.client.view.JallevioActionBar;

/**
 * 空白页面Activity.
 */
public class BlankActivity extends Activity {

    /**
     * ActionBar View.
     */
    protected JallevioActionBar actionBarView;
    /**
     * 用于ProgressBar.
     */
    private ProgressBar progressBar;
    /**
     * 延时关闭页面的Handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The close runs only while progressBar is non-null; once onDestroy has cleared it, a
            // pending message is ignored.
            if (msg.what == 1000) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    BlankActivity.this.finish();
                    BlankActivity.this.overridePendingTransition(0, 0);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, or the window feature cannot be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blank_activity);
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        // With no "title" extra this is null.
        String titleName = getIntent().getStringExtra("title");
        actionBarView = findViewById(R.id.actionbar);
        actionBarView.setTitle(titleName);
        // Sends message 1000 after a delay of 1000 ms, which triggers the close in handleMessage.
        handler.sendEmptyMessageDelayed(1000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.ActivityReleaseHW(this);
        progressBar = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes with no animation, and the key event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            this.overridePendingTransition(0, 0);
        }
        return super.onKeyDown(keyCode, event);
    }

}
