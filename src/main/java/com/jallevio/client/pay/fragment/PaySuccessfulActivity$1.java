package com.jallevio.client.pay.fragment;

import com.jallevio.client.pay.view.StatusScrollView;

/**
 * Scroll callback bound to the activity. The scroll value it receives is not used.
 */
class PaySuccessfulActivity$1 implements StatusScrollView.OnScrollListener {
    public final PaySuccessfulActivity activity;

    public PaySuccessfulActivity$1(PaySuccessfulActivity rlPaySuccessdrView) {
        this.activity = rlPaySuccessdrView;
    }

    @Override
    public void onScrollListener(int i) {
        this.activity.loadData();
    }
}
