/*
 * Clickable span that opens the share-profit rule popup. initBigText uses it as the rule link in
 * the share description, and showShareRule calls it directly. The popup is created once from the
 * rule text and kept in the activity's rulePopWindow for later taps.
 */
package com.jallevio.client.pay.fragment;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.jallevio.client.pay.view.ShareRulePopWindow;

class PaySuccessfulActivity$17 extends ClickableSpan {
    public final PaySuccessfulActivity activity;

    public PaySuccessfulActivity$17(PaySuccessfulActivity pointsDetailWebActivity) {
        this.activity = pointsDetailWebActivity;
    }

    public void onClick(@NonNull View widget) {
        // The first tap builds the popup and turns each literal backslash-n pair in the rule into
        // a real line break; later taps reuse that popup with the text it was built with.
        if (this.activity.rulePopWindow == null) {
            PaySuccessfulActivity paySuccessfulActivity = this.activity;
            paySuccessfulActivity.rulePopWindow = new ShareRulePopWindow(paySuccessfulActivity, paySuccessfulActivity.shareProfit.getShareProfitRule().replace("\\n", "\n"));
            this.activity.rulePopWindow.showPopWindow();
            return;
        }
        this.activity.rulePopWindow.showPopWindow();
    }
}
