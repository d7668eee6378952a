/*
 * Glide request listener for the share float's buoy icon, which setShareData loads. When the load
 * fails it hides both the float's close button and its icon; when the image is ready it shows
 * both. Each outcome is logged under the activity's tag.
 */
package com.jallevio.client.pay.fragment;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import unnamed.LogManager;

class PaySuccessfulActivity$3 implements RequestListener {
    public final PaySuccessfulActivity activity;

    public PaySuccessfulActivity$3(PaySuccessfulActivity activity) {
        this.activity = activity;
    }

    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean isFirstResource) {
        LogManager.getLogInstance().logInfo("PaySuccessfulActivity", "onLoadFailed");
        this.activity.payShareCloseIv.setVisibility(View.GONE);
        this.activity.payShareBuoyIconIv.setVisibility(View.GONE);
        // Returning true consumes the failure, so Glide does not pass it on to the target and no
        // error drawable is shown.
        return true;
    }

    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        LogManager.getLogInstance().logInfo("PaySuccessfulActivity", "onResourceReady");
        this.activity.payShareCloseIv.setVisibility(View.VISIBLE);
        this.activity.payShareBuoyIconIv.setVisibility(View.VISIBLE);
        // Returning false lets Glide go on and set the loaded image into the icon view.
        return false;
    }
}
