/*
 * A panel that shows an app's name and description with cancel and open actions, and forwards each
 * tap to a caller-supplied AppOpenListener. initView inflates the layout and registers this view
 * as the click handler of both actions. setAppInfo fills the text, and onClick routes by view id
 * between two trace hooks.
 */
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.huawei.openalliance.ad.R;
import com.huawei.openalliance.ad.inter.data.AppInfo;
import com.huawei.openalliance.ad.utils.ap;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@Instrumented
@NBSInstrumented
public class PPSAppOpenView extends RelativeLayout implements View.OnClickListener {
    private AppInfo appInfo;

    private TextView appNameView;

    private TextView appDescView;

    private TextView cancelView;

    private TextView openView;

    private AppOpenListener clickListener;

    public PPSAppOpenView(Context context) {
        super(context);
        initView(context);
    }

    public PPSAppOpenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PPSAppOpenView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initView(context);
    }

    /**
     * The description comes from appInfo.c() passed through ap.b, and an empty result hides the
     * description view. appInfo must be non-null here, which setAppInfo ensures.
     */
    private void updateViews() {
        setTextOrHide(appNameView, appInfo.getAppName());
        String desc = appInfo.c();
        setTextOrHide(appDescView, ap.b(desc));
    }

    private void initView(Context context) {
        inflate(context, R.layout.hiad_app_open_detail, this);
        appDescView = findViewById(R.id.app_desc);
        appNameView = findViewById(R.id.app_name);
        cancelView = findViewById(R.id.cancel);
        openView = findViewById(R.id.open);

        cancelView.setOnClickListener(this);
        openView.setOnClickListener(this);
    }

    /**
     * Hides the view for null or empty text. A hidden view is not shown again by this method, even
     * if a later AppInfo has that text.
     */
    private void setTextOrHide(TextView view, String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        } else {
            view.setVisibility(GONE);
        }
    }

    public AppOpenListener getClickListener() {
        return clickListener;
    }

    /**
     * Clicks are dropped when no listener is set, and ids other than cancel and open only pass
     * through the trace hooks. The exit hook runs after the listener, so a listener that throws
     * skips it.
     */
    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, PPSAppOpenView.class);//Welvilio Trace

        NBSActionInstrumentation.onClickEventEnter(v, this);//NBS Trace

        if (v.getId() == R.id.cancel) {
            if (clickListener != null) {
                clickListener.onCancel(v);
            }
        } else if (v.getId() == R.id.open) {
            if (clickListener != null) {
                clickListener.onOpen(v);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Null is ignored and the earlier info is kept. Each non-null call rebinds both text views.
     */
    public void setAppInfo(AppInfo info) {
        if (null == info) {
            return;
        }
        appInfo = info;
        updateViews();
    }

    public void setClickListener(AppOpenListener listener) {
        clickListener = listener;
    }

    /**
     * Each callback receives the view that was tapped.
     */
    public static interface AppOpenListener {
        public void onCancel(View v);

        public void onOpen(View v);
    }

}
