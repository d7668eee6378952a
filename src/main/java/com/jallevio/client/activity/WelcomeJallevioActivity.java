/*
 * Shows a first-run agreement screen whose text links to two web pages, and records whether to
 * remind the user again. Confirm stores the checkbox state and opens JallevioWapActivity, while
 * cancel and a double back press both store false and close the screen. The agreement text is one
 * string of two parts joined by a separator. It is colored with foreground spans, and
 * ClickableSpans set over the same offsets make it clickable.
 */
package com.jallevio.client.activity;

import com.jallevio.client.JallevioApplication;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.utils.ToastUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.utils.constants.CommonValue;
import com.jallevio.client.utils.constants.Constants;

public class WelcomeJallevioActivity extends BaseActivity implements View.OnClickListener {
    Context context;
    private TextView agreementText;
    private Button cancelButton;
    private Button confirmButton;
    private CheckBox remindCheckBox;

    private String firstPart;
    private String secondPart;
    private String separator;
    private String fullText;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows it.
     */
    private long lastBackPressTime = 0L;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_button:
                // Stores the checkbox state, which starts checked, so confirming without touching
                // the box saves true.
                SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).setNotRemindDialog(remindCheckBox.isChecked());
                Intent intent = new Intent();
                intent.setClass(this, JallevioWapActivity.class);
                context.startActivity(intent);
                finish();
                break;
            case R.id.cancel_button:
                SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).setNotRemindDialog(false);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wel_jallevio_activity);
        context = this;
        actionBar.setTitle(getResources().getString(R.string.welcome_dialog_title));
        // When IS_EMUI3_UP is false, the platform action bar title is looked up by its system id
        // and recolored. If that id yields no view, the color step is skipped.
        if (!Constants.IS_EMUI3_UP) {
            TextView actionBarTitle = (TextView) findViewById(Resources.getSystem().getIdentifier("action_bar_title", "id", "android"));
            if (actionBarTitle != null) {
                actionBarTitle.setTextColor(context.getResources().getColor(R.color.welcome_title_color));
            }
            actionBar.setBackgroundDrawable(context.getResources().getDrawable(R.color.white_bg));
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
        cancelButton = (Button) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);

        agreementText = (TextView) findViewById(R.id.agreement_text);

        firstPart = context.getResources().getString(R.string.welcome_first_agreement);
        secondPart = context.getResources().getString(R.string.welcome_second_agreement);
        separator = " " + context.getResources().getString(R.string.welcome_separator_word) + " ";
        // The span offsets below come from indexOf on fullText, which finds the first match, so
        // they assume the separator and second part do not occur earlier in the text. For example,
        // a 5-char first part and a 5-char separator give spans 0–5, 5–10, and 10 to the end.
        fullText = firstPart + separator + secondPart;
        agreementText.setText(fullText);
        SpannableStringBuilder spannable = new SpannableStringBuilder(agreementText.getText().toString());
        ForegroundColorSpan firstSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.welcome_tip_color));
        // The middle color covers only the separator; both parts use the tip color.
        ForegroundColorSpan secondSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.purchase_bule_color));
        ForegroundColorSpan thirdSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.welcome_tip_color));
        spannable.clearSpans();
        spannable.setSpan(firstSpan, 0, fullText.indexOf(separator), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(secondSpan, fullText.indexOf(separator), fullText.indexOf(secondPart), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(thirdSpan, fullText.indexOf(secondPart), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what passes taps on the text to the ClickableSpans.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The page opens only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    Intent intent = new Intent();
                    intent.setClass(context, JallevioWapActivity.class);
                    intent.putExtra("url", CommonValue.DO_UNDERTAKE_URL);
                    context.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super keeps ClickableSpan from applying the link color, so the
                // foreground color spans stay visible; the underline is turned off.
                ds.setUnderlineText(false);
            }
        }, 0, fullText.indexOf(separator), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (Utils.isFastClick()) {
                    Intent intent = new Intent();
                    intent.setClass(context, JallevioWapActivity.class);
                    intent.putExtra("url", CommonValue.PRIVACY_STATEMENT_URL);
                    context.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, fullText.indexOf(secondPart), fullText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        agreementText.setText(spannable);

        remindCheckBox = (CheckBox) findViewById(R.id.remind_check_box);
        remindCheckBox.setChecked(true);
        HiAnalyticsControl.onEvent(context, "loadpage events", getString(R.string.welcome_dialog_title));
        HiAnalyticsControl.onReport(context);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Back needs two presses within 2000 ms. Presses at 0 and 1500 ms close the screen, but
        // presses at 0 and 2500 ms only show the toast again and restart the window. Back is
        // always consumed, and other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.getInstance().showShortToast(R.string.activity_press_back);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).setNotRemindDialog(false);
                finish();
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
