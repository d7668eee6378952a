/*
 * An Activity that closes itself as soon as it is created, while each lifecycle callback reports
 * to two tracing hooks, ActivityInfo and the NBS classes. Begin or start calls run before the
 * superclass call and end calls run after it, so each traced span covers the framework's own work
 * for that step.
 */
package com.huawei.openalliance.ad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * Activity that finishes itself as soon as it is created.
 */
@Instrumented
@NBSInstrumented
public class PPSBridgeActivity extends Activity {
    public NBSTraceUnit _nbs_trace;

    @Override // android.app.Activity
    public void finish() {
        super.finish();
        // Reported only after super.finish() returns, so the trace records a finish that has
        // already been requested.
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        ActivityInfo.startTraceActivity(getClass().getName());
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        // finish() only asks the framework to close the activity and does not return from
        // onCreate, so the end-of-create trace calls below still run.
        finish();
        NBSAppInstrumentation.activityCreateEndIns();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override // android.app.Activity
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is reported before default handling, and the superclass result is returned
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override // android.app.Activity
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override // android.app.Activity
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override // android.app.Activity
    protected void onResume() {
        // The class and superclass names are fixed strings here, unlike the getClass().getName()
        // used elsewhere, so a subclass would still be reported under these names.
        ActivityInfo.resumeActivity("com.huawei.openalliance.ad.activity.PPSBridgeActivity", "android.app.Activity");
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
        ActivityInfo.endResumeTrace("com.huawei.openalliance.ad.activity.PPSBridgeActivity");
    }

    @Override // android.app.Activity
    protected void onStart() {
        ActivityInfo.onStartTrace(getClass().getName());
        // Pairs with activityStopped in onStop, which gives the state monitor matching start and
        // stop events for this class name.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
        ActivityInfo.endStartTrace(getClass().getName());
    }

    @Override // android.app.Activity
    protected void onStop() {
        ActivityInfo.stopActivity();
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
