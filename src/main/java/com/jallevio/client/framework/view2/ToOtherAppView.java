/*
 * A bar that links back to another app, using the client info array held by the application
 * object, where entry 0 is the app name and entry 1 is the target URL. updateContent shows the bar
 * with the name only when both entries are non-empty. Each attached instance sits in a shared
 * static list. A click on any of them hides every listed view, opens the URL through PageUtils and
 * clears the client info.
 */
package com.jallevio.client.framework.view2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.Hideable;
import unnamed.PageUtils;

/**
 * ToOtherAppView
 */
public class ToOtherAppView extends RelativeLayout implements Hideable, View.OnClickListener {

    /**
     * Shared by all instances; entries are added on attach and removed on detach, both in view
     * lifecycle callbacks.
     */
    public static final List<unnamed.Hideable> instances = new ArrayList<>();

    public TextView backTextView;

    public Context context;

    /**
     * @param context context
     * @param attrs attrs
     */
    public ToOtherAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        RelativeLayout.inflate(context, R.layout.to_other_app, this);
        backTextView = findViewById(R.id.txt_back);
    }

    /**
     * updateContent
     */
    public void updateContent() {
        String[] clientInfo = JallevioFrameworkApplication
            .getInstance2().getClientInfo();
        // With fewer than two entries, the current visibility is left as it is.
        if (clientInfo.length < 2) {
            return;
        }
        String toOtherAppUrl = clientInfo[1];
        String appName = clientInfo[0];
        if (!TextUtils.isEmpty(appName) && !TextUtils.isEmpty(toOtherAppUrl)) {
            setVisibility(VISIBLE);
            backTextView.setText(appName);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An ArrayList keeps duplicates, and remove drops only the first match, so each attach
        // must be paired with one detach.
        instances.add(this);
        // The click handler is registered on attach rather than in the constructor.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every registered instance, this one included, is hidden before the navigation starts.
        for (unnamed.Hideable v1 : instances) {
            v1.hide();
        }
        PageUtils
            .toOtherApp(JallevioFrameworkApplication
                .getInstance2().getClientInfo()[1], context);
        // Cleared only after PageUtils has received the URL read above.
        JallevioFrameworkApplication.getInstance2().clearClientInfo();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        instances.remove(this);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }
}
