/*
 * Blank activity that receives a payment callback from the CMB app. It goes on only when the
 * referrer matches the CMB activity name, and then passes its intent and itself, as the
 * CmblifeCallback, to CallbackHandler. For the jallevio_pay flag it posts an EventBus Message with
 * what 130 that holds the respCode value. It finishes itself after a referrer mismatch, a handling
 * exception or a callback.
 */
package com.jallevio.client.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.annotation.Nullable;

import com.jallevio.client.framework.base.BaseBlankActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityCleaner;
import unnamed.CallbackHandler;
import unnamed.CmblifeCallback;
import unnamed.LogManager;

/**
 * Activity to listener Callback from CMB App
 *
 */
public class CmblifeActivity extends BaseBlankActivity implements CmblifeCallback {
    private static final String TAG = "CmblifeActivity";

    private static final String RESPCODE = "respCode";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other referrer, or none at all, ends the activity before the intent is read.
        if (!"com.cmbchina.ccd.pluto.cmbActivity".equals(ActivityCleaner.getReferrerUrl(this)))
        {
            finish();
            return;
        }

        try
        {
            CallbackHandler.handleCallBack(this, getIntent());
        }
        catch (Exception e)
        {
            LogManager.Logger.e(TAG, "handleCallBack Exception = com.jallevio.client.pay.fragment.CmblifeActivity.onCreate");
            finish();
        }
    }

    @Override
    public void onCmblifeCallBack(String flag, Map<String, String> result) {
        // Only the jallevio_pay flag posts what 130. Every other flag still finishes the activity.
        if ("jallevio_pay".equals(flag))
        {
            Message message = Message.obtain();
            message.what = 130;

            // With a null or empty map, obj stays null, so subscribers must accept a null
            // respCode.
            if (result != null && !result.isEmpty())
            {
                message.obj = result.get(RESPCODE);
            }
            EventBus.getDefault().post(message);
        }

        finish();
    }

    @Override
    public Intent getIntent() {
        return super.getIntent();
    }
}
