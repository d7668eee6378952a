package com.jallevio.client.pay.fragment;

import android.view.View;

/**
 * Click listener bound to the activity. Clicks produce no action.
 */
class PaySuccessfulActivity$7 implements View.OnClickListener {
    public final PaySuccessfulActivity activity;

    public PaySuccessfulActivity$7(PaySuccessfulActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.payShareCloseIv.setVisibility(View.GONE);
        this.activity.payShareBuoyIconIv.setVisibility(View.GONE);
    }
}
