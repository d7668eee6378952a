/*
 * A full-screen PopupWindow that displays a rule text passed at construction. It has one text
 * button wired to this class's onClick and uses the BuyParametesAnimation style.
 */
package com.jallevio.client.pay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallevio.client.pay.R;

/**
 * 礼包规则
 *
 */
public class ShareRulePopWindow implements View.OnClickListener {

    private View popMainView;
    private TextView textRule;
    private TextView knowClose;
    private PopupWindow popupWindow;

    public ShareRulePopWindow(Context context, String ruleText) {
        popMainView = LayoutInflater.from(context).inflate(R.layout.pay_share_rule, null);
        textRule= popMainView.findViewById(R.id.share_rule_content);
        // The text is set only here, so showing a different rule needs a new instance.
        textRule.setText(ruleText);
        knowClose= popMainView.findViewById(R.id.share_rule_know_tv);
        knowClose.setOnClickListener(this);
        // FILL_PARENT in both directions makes the popup span the whole window.
        popupWindow = new PopupWindow(popMainView, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        popupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
    }

    public native void showPopWindow();

    public native boolean getPopwindowIsShow();

    public native void setPopwindowIsShow(Boolean isShow);

    @Override
    public native void onClick(View v);
}
