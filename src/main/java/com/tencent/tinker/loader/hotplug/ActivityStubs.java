/*
 * Declares a set of final Activity subclasses, nested as static classes in a holder that cannot be
 * instantiated, whose binary names follow four format strings built from the holder's own package
 * and simple name plus a two-digit upper-case hex index. Every stub has the same body: each
 * overridden lifecycle or input method forwards to the Activity superclass and places static calls
 * to ActivityInfo and the NBS classes before and after that call, passing the stub's class name.
 * Calls whose names say begin or start come before the superclass call and the matching end calls
 * come after it, so the pairs nest around the platform's own work. The stubs declare no fields and
 * share no state with each other inside this file. The classes ending in _T carry the same body
 * but a suffix that none of the four formats produces.
 */
package com.tencent.tinker.loader.hotplug;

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

/**
 * Reserved stub activity classes. Their names follow {@code stdStubNameFormat}, {@code sgtStubNameFormat},
 * {@code sgtkStubNameFormat} and {@code siStubNameFormat}, filled in with a two-digit hex index.
 */
public final class ActivityStubs {

    // Package of this class.
    static final String packageName = ActivityStubs.class.getPackage().getName();

    // Name format of the STDStub classes.
    public static final String stdStubNameFormat
        = packageName + "." + ActivityStubs.class.getSimpleName() + "$STDStub_%02X";

    // Name format of the SGTStub classes.
    public static final String sgtStubNameFormat
        = packageName + "." + ActivityStubs.class.getSimpleName() + "$SGTStub_%02X";

    // Name format of the SGTKStub classes.
    public static final String sgtkStubNameFormat
        = packageName + "." + ActivityStubs.class.getSimpleName() + "$SGTKStub_%02X";

    // Name format of the SIStub classes.
    public static final String siStubNameFormat
        = packageName + "." + ActivityStubs.class.getSimpleName() + "$SIStub_%02X";

    /**
     * Private constructor that throws UnsupportedOperationException: code outside the class cannot
     * call it, and a reflective call that forces access still fails. The holder therefore only
     * carries the nested stub classes and the static name formats.
     */
    private ActivityStubs() { // No instances.
        throw new UnsupportedOperationException();
    }

    /**
     * First standard stub. getClass().getName() for it returns the package, then
     * ActivityStubs$STDStub_00, which is exactly what stdStubNameFormat gives for index 0. Being
     * final and static, it has no subclasses and holds no reference to an enclosing ActivityStubs,
     * so getClass() inside it always names this class.
     */
    @Instrumented
    @NBSInstrumented
    public static final class STDStub_00 extends Activity {
        /**
         * super.finish() runs first and ActivityInfo.finishActivity runs afterwards, so the hook
         * is reached only when the superclass call has returned without throwing.
         */
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        /**
         * Four calls bracket super.onCreate: two before it and two after, in mirrored order so the
         * ActivityInfo pair is outermost. The saved-state Bundle is null on a first launch and
         * non-null when the platform restores the Activity; it goes only to the superclass, and
         * none of the hooks receive it.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Class name taken at run time; because the class is final, this always equals the
            // literal used in onResume.
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            // No try/finally surrounds this call, so if the superclass throws, the two end calls
            // below are skipped and the exception propagates to the caller.
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        /**
         * Reports only the key code and the class name, not the KeyEvent, and then returns
         * whatever the superclass decides. Whether the key counts as handled (true) or falls
         * through (false) is unchanged by the hook.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        /**
         * Declared public even though Activity declares onPause protected; Java lets an override
         * widen access, so any code holding the stub can call it directly. The hook runs before
         * the superclass, and there is no end call here, unlike onCreate and onResume.
         */
        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        /**
         * The begin call receives the class name and the end call receives nothing. Any link
         * between the two rests on call order: within this method the end call always comes
         * directly after super.onRestart returns.
         */
        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        /**
         * Unlike the other overrides, both ActivityInfo calls here pass a string literal rather
         * than getClass().getName(). The literal is this class's binary name, with a $ separating
         * the nested class, so renaming or moving the class requires editing both literals by
         * hand.
         */
        @Override
        protected void onResume() {
            // The second argument names the superclass as a literal; it matches extends Activity
            // and must change if the stub ever extends another class.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_00", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_00");
        }

        /**
         * Two calls come before the superclass: the ActivityInfo start trace and a notice to the
         * NBSApplicationStateMonitor singleton, which is fetched through getInstance on every call
         * rather than kept in a field. Afterwards the two end calls run in reverse nesting, NBS
         * first, then ActivityInfo.
         */
        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        /**
         * Everything happens before super.onStop. ActivityInfo.stopActivity takes no argument, so
         * it cannot tell stubs apart, while the monitor receives the same class name that onStart
         * gave to activityStarted.
         */
        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Second standard stub. Formatting stdStubNameFormat with index 1 pads the hex digit to two
     * places, so %02X turns 1 into 01 and the result equals this class's binary name. Its body
     * matches STDStub_00 call for call, so a change to the hook sequence in one stub has to be
     * copied into every other stub to keep them alike.
     */
    @Instrumented
    @NBSInstrumented
    public static final class STDStub_01 extends Activity {
        /**
         * The hook follows the superclass call; if super.finish() throws, finishActivity is never
         * reached.
         */
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // This literal must equal getClass().getName() for STDStub_01; since the class is
            // final, the two strings agree as long as the literal is kept in step with the class
            // name.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_01", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_01");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        /**
         * No hook runs after super.onStop, so the stop is reported before the superclass has done
         * its own stopping work.
         */
        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Third standard stub, index 2 in stdStubNameFormat. It declares no constructor, so the
     * platform creates it through the implicit no-argument constructor Java supplies, which is
     * public because the class is public.
     */
    @Instrumented
    @NBSInstrumented
    public static final class STDStub_02 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        /**
         * Each of the three getClass().getName() calls returns the same string, so all three
         * name-taking hooks receive identical names for one creation.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        /**
         * Only key-down events pass through here; key-up events go to the inherited onKeyUp, which
         * this stub does not override, so they reach no hook.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_02", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_02");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        /**
         * Both calls precede super.onStop. Reordering them after the superclass would change what
         * state the Activity is in when they run.
         */
        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Fourth standard stub. Worked name: packageName, a dot, ActivityStubs, then $STDStub_%02X
     * formatted with 3, gives the package followed by .ActivityStubs$STDStub_03. That is what
     * getClass().getName() returns here, because nested classes are named with a $ after their
     * enclosing class.
     */
    @Instrumented
    @NBSInstrumented
    public static final class STDStub_03 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        /**
         * The order is ActivityInfo start, NBSTraceEngine start, superclass, NBS end, ActivityInfo
         * end. If a hook is added, keep that nesting so each end call still follows its own start.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal hard-coded to STDStub_03; it differs from the other stubs' onResume only in
            // this suffix.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_03", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_03");
        }

        /**
         * The monitor is told the Activity started before super.onStart runs, not after it
         * completes.
         */
        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Fifth standard stub, index 4. Like every stub here, it overrides the same eight members and
     * inherits the rest of Activity unchanged; onDestroy, for example, is not overridden, so it
     * reaches none of these hooks.
     */
    @Instrumented
    @NBSInstrumented
    public static final class STDStub_04 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        /**
         * pauseActivity receives the name before the superclass runs; with no end call, nothing
         * marks when the superclass finishes pausing.
         */
        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_04", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            // Two begin calls come before this line and two end calls follow it, with the NBS pair
            // nested inside the ActivityInfo pair.
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_04");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Sixth standard stub, index 5. As a public static nested class, it can be loaded by its
     * binary name from outside, and its superclass is exactly android.app.Activity, the string
     * passed as the second argument in onResume.
     */
    @Instrumented
    @NBSInstrumented
    public static final class STDStub_05 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            // Takes no argument; the only context it has is that it runs right after
            // super.onCreate, on the thread that made the startTracing call a moment earlier in
            // this method.
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_05", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_05");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        /**
         * The monitor's activityStopped call uses the run-time name, so it stays correct if the
         * class is renamed, unlike the onResume literals.
         */
        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Seventh standard stub, index 6. Each lifecycle method passes the stub's own class name, so
     * the hooks can tell this stub from STDStub_05 or STDStub_07 even though their code is
     * identical.
     */
    @Instrumented
    @NBSInstrumented
    public static final class STDStub_06 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        /**
         * The platform calls onRestart only when a stopped Activity comes back, and onStart
         * follows. For this stub, the restart begin and end calls therefore fire just ahead of the
         * onStart hooks.
         */
        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_06", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_06");
        }

        @Override
        protected void onStart() {
            // First call of onStart; it and the monitor notice both precede the superclass.
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Eighth standard stub, index 7. Its onResume literals end in STDStub_07. If they were copied
     * from another stub without updating them, onResume would report a different name from the
     * other methods, which compute the name at run time.
     */
    @Instrumented
    @NBSInstrumented
    public static final class STDStub_07 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        /**
         * The platform calls this for a key press delivered to this Activity while it has focus.
         * The keyCode is forwarded as an int, for example 4 for the back key, and the boolean from
         * the superclass is returned untouched.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_07", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_07");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Ninth standard stub, index 8. A normal visit to this stub runs its hooks in the order
     * onCreate, onStart, onResume on the way in and onPause, onStop on the way out; a call to
     * finish() leads the platform into that outgoing path.
     */
    @Instrumented
    @NBSInstrumented
    public static final class STDStub_08 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            // The superclass work sits between the begin calls above and the end calls below.
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_08", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_08");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        /**
         * stopActivity runs first, then the monitor; both happen while the superclass has not yet
         * stopped.
         */
        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Tenth standard stub, index 9, the highest single-digit index. Index 10 would format as 0A
     * under %02X, not 10, because X prints hexadecimal with upper-case letters, and index 255
     * would give FF.
     */
    @Instrumented
    @NBSInstrumented
    public static final class STDStub_09 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for STDStub_09; it equals stdStubNameFormat formatted with 9.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_09", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_09");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        /**
         * Same two calls and order as every other stub's onStop.
         */
        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * First of the SGT stubs; sgtStubNameFormat with index 0 gives the package plus
     * .ActivityStubs$SGTStub_00. Nothing in these methods differs from the STD stubs, so only the
     * class name tells the hooks which family an instance belongs to.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTStub_00 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        /**
         * Creation hooks receive SGTStub_00 as the name, computed at run time.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // The literal contains SGTStub_00. It must track the class name because it is not
            // derived from getClass(), which the surrounding NBS calls use.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_00", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_00");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        /**
         * Both stop calls run before the superclass. The monitor call takes the run-time name, so
         * it pairs by string with the activityStarted call in onStart.
         */
        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Second SGT stub, index 1 in sgtStubNameFormat, which differs from stdStubNameFormat only in
     * the three letters after the $. With the same index, the two formats give distinct names, for
     * example STDStub_01 and SGTStub_01.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTStub_01 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        /**
         * If super.onCreate throws, startTraceActivity and startTracing have run but their end
         * calls have not.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Hard-coded name for SGTStub_01, passed with the superclass literal.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_01", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_01");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Third SGT stub, index 2. Its eight overrides keep the superclass call in each, so the
     * Activity contract that overridden lifecycle methods must call through to super is kept in
     * every one.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTStub_02 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            // The call before the superclass is the only work this override adds.
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for SGTStub_02; it matches the binary name with the $ separator, not the
            // dotted source name.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_02", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_02");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        /**
         * Runs on each stop, including the one that follows finish() once the Activity leaves the
         * screen.
         */
        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Fourth SGT stub, index 3; sgtStubNameFormat formatted with 3 pads it to 03, giving the
     * package plus .ActivityStubs$SGTStub_03.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTStub_03 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        /**
         * Returns the superclass result directly, so the stub adds no key handling of its own; the
         * hook only observes the key code.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Both ActivityInfo calls in onResume use this same literal, once before the NBS begin
            // call and once after the NBS end call.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_03", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_03");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Fifth SGT stub, index 4, identical to its siblings. Because every stub is final, none of
     * these hook sequences can be extended by subclassing; a different sequence means editing the
     * stub itself.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTStub_04 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        /**
         * Public override of a protected superclass method, allowed because access may only widen.
         */
        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Second argument is the literal superclass name, the same for every stub because all
            // extend Activity directly.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_04", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_04");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Sixth SGT stub, index 5. Creation, start and resume each pair a call before the superclass
     * with calls after it; pause and stop only report beforehand; finish only reports afterwards.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTStub_05 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            // Last call of onCreate, closing the ActivityInfo call made at its first line.
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_05", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_05");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        /**
         * No argument to stopActivity; only the monitor call identifies which stub stopped.
         */
        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Seventh SGT stub, index 6. sgtStubNameFormat with 6 produces SGTStub_06 after the $,
     * matching this class.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTStub_06 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        /**
         * Restart end call takes no name, like activityCreateEndIns and activityStartEndIns.
         */
        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // SGTStub_06 is hard-coded here and in the endResumeTrace call a few lines below.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_06", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_06");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Eighth SGT stub, index 7. Nested class names here use an underscore and two hex digits, so
     * they stay in the format's exact shape as long as the index is below 256.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTStub_07 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // keyCode is passed as received; modifier state and repeat count, which live in the
            // KeyEvent, are not reported.
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_07", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_07");
        }

        /**
         * The monitor singleton is looked up again on each start, so no reference to it is held
         * between calls.
         */
        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Ninth SGT stub, index 8; formatting with 8 gives 08, a single hex digit padded with one
     * zero.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTStub_08 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            // The superclass receives the Bundle unchanged, null or not.
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Name literal for SGTStub_08; keep it identical to the endResumeTrace literal.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_08", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_08");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Tenth SGT stub, index 9. Its methods pass SGTStub_09 to every name-taking hook, via
     * getClass() in most places and via literals in onResume.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTStub_09 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            // Pause reporting happens before the superclass call, so an exception from the
            // superclass does not stop it being reported.
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_09", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_09");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        /**
         * Both stop calls run even if the superclass later throws, since they precede it.
         */
        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * First of the SGTK stubs, index 0 in sgtkStubNameFormat, giving the package plus
     * .ActivityStubs$SGTKStub_00. Its prefix SGTK shares the letters SGT with the previous family,
     * but the formats differ in the K, so no index makes an SGT name equal an SGTK name.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTKStub_00 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            // super.onCreate is the only call that receives the Bundle.
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal name for SGTKStub_00; the K must stay, or the resume reports would name a
            // different stub from the other hooks.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_00", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_00");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Second SGTK stub, index 1. As with every stub, the fully qualified name stored in the format
     * fields depends on the holder's package and simple name, so moving ActivityStubs changes all
     * generated names together.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTKStub_01 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Observes the key before the superclass handles it, so the hook runs even when the
            // superclass returns false.
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for SGTKStub_01, matching getClass().getName() for this final class.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_01", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_01");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Third SGTK stub, index 2. The start sequence mirrors the create sequence, except that the
     * monitor notice replaces the NBSTraceEngine start.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTKStub_02 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_02", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            // Superclass resume happens between the two begin calls and the two end calls.
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_02");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        /**
         * Same stop order as the rest: ActivityInfo first, then the monitor, then the superclass.
         */
        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Fourth SGTK stub, index 3; sgtkStubNameFormat formatted with 3 gives SGTKStub_03 after the
     * $.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTKStub_03 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        /**
         * Nested order ActivityInfo, NBSTraceEngine, superclass, NBS end, ActivityInfo end; the
         * end calls close in reverse.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Resume reports use a compile-time name for SGTKStub_03, while onCreate and onStart
            // compute it.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_03", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_03");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Fifth SGTK stub, index 4. It has no instance fields, so every hook call gets its inputs from
     * the class name or its own arguments.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTKStub_04 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            // pauseActivity is told before the superclass begins pausing.
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_04", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_04");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Sixth SGTK stub, index 5, formatted by %02X as 05.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTKStub_05 extends Activity {
        @Override
        public void finish() {
            super.finish();
            // Runs after super.finish(); the Activity is not destroyed yet at this point, since
            // destruction happens later through the lifecycle.
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for SGTKStub_05.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_05", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_05");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Seventh SGTK stub, index 6. Like every stub, it inherits onDestroy, onSaveInstanceState and
     * the rest of Activity without hooks.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTKStub_06 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            // Restart begin call names this stub; its end call right after the superclass takes no
            // name.
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_06", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_06");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Eighth SGTK stub, index 7. sgtkStubNameFormat with 7 yields the package plus
     * .ActivityStubs$SGTKStub_07.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTKStub_07 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // The literal must spell SGTKStub_07 exactly, including case, since the class name is
            // case-sensitive.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_07", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_07");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Ninth SGTK stub, index 8. All four name formats use the same %02X suffix, so index 8 gives
     * STDStub_08, SGTStub_08, SGTKStub_08 and SIStub_08, four distinct classes.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTKStub_08 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_08", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_08");
        }

        @Override
        protected void onStart() {
            // Start trace before the monitor notice; keep this order so the ActivityInfo pair
            // stays outermost.
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Tenth SGTK stub, index 9, the last SGTK entry formatted with a single decimal-looking digit.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTKStub_09 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            // Returns exactly what Activity.onKeyDown returns for this key.
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for SGTKStub_09, paired with the literal in endResumeTrace.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_09", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_09");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * First SI stub, index 0 in siStubNameFormat, giving the package plus
     * .ActivityStubs$SIStub_00. The SI prefix is shorter than the others, but the suffix still
     * uses %02X padding, so the name ends in _00.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SIStub_00 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            // If the platform recreates this stub after a configuration change, savedInstanceState
            // is non-null and is handed to the superclass as is.
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Hard-coded SIStub_00; the runtime-derived name used elsewhere would produce the same
            // string.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_00", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_00");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Second SI stub, index 1. Its methods each call the superclass exactly once, so no lifecycle
     * step is repeated or skipped by the hooks.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SIStub_01 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            // The superclass result is the method's result, with no change for any key code.
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_01", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_01");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        /**
         * stopActivity takes no name; the monitor notice passes SIStub_01 computed at run time.
         */
        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Third SI stub, index 2; siStubNameFormat with 2 yields SIStub_02 after the $.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SIStub_02 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            // Restart begin call runs before the superclass, end call after; nothing else in this
            // method.
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for SIStub_02.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_02", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_02");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Fourth SI stub, index 3. Its onStart and onStop calls to the monitor take the same run-time
     * name, which lets whatever tracks started stubs match the two notices by string.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SIStub_03 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            // The only line in onCreate that affects the Activity itself; the rest are reporting
            // calls.
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for SIStub_03.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_03", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_03");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Fifth SI stub, index 4, identical in body to the other SI stubs; only the class name sets
     * them apart.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SIStub_04 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            // Reports pause with the run-time name before calling the superclass.
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // SIStub_04 literal, matching siStubNameFormat formatted with 4.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_04", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_04");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Sixth SI stub, index 5. Like the others, it is public so it can be named and loaded from
     * outside the holder.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SIStub_05 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            // Superclass create; if it throws, only the two calls before it have run.
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for SIStub_05.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_05", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_05");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Seventh SI stub, index 6, formatted by %02X as 06.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SIStub_06 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            // Called only when returning from a stopped state, never on the first launch, so a
            // stub created fresh skips these restart calls.
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_06", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_06");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Eighth SI stub, index 7; the name in onResume must stay SIStub_07 to match the class.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SIStub_07 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            // NBSTraceEngine is given the name after ActivityInfo has received it.
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for SIStub_07.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_07", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_07");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Ninth SI stub, index 8. Its finish override reports after the superclass, the only method
     * where reporting follows the superclass call with no call before it.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SIStub_08 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for SIStub_08.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_08", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_08");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            // Both calls run before super.onStop.
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Tenth SI stub, index 9; siStubNameFormat with 9 gives the package plus
     * .ActivityStubs$SIStub_09.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SIStub_09 extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for SIStub_09, paired with the one in endResumeTrace.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_09", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_09");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        /**
         * Stop order shared by every stub: ActivityInfo, monitor, superclass.
         */
        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Standard stub with a _T suffix. stdStubNameFormat ends right after the two hex digits, so
     * formatting it with 0 gives STDStub_00, never STDStub_00_T; this class can only be reached by
     * its full name. Its body is the same template as the plain stubs.
     */
    @Instrumented
    @NBSInstrumented
    public static final class STDStub_00_T extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // The literal includes the _T suffix and must keep it, or resume reports would name
            // STDStub_00 instead.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_00_T", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_00_T");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Second _T standard stub, with the same relation to STDStub_01 as STDStub_00_T has to
     * STDStub_00: identical code, different name.
     */
    @Instrumented
    @NBSInstrumented
    public static final class STDStub_01_T extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for STDStub_01_T, suffix included.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_01_T", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_01_T");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Third _T standard stub. getClass().getName() here returns the package plus
     * .ActivityStubs$STDStub_02_T.
     */
    @Instrumented
    @NBSInstrumented
    public static final class STDStub_02_T extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for STDStub_02_T.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_02_T", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_02_T");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * SGT stub with the _T suffix, outside the names sgtStubNameFormat generates. It shares the
     * body of every other stub.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTStub_00_T extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for SGTStub_00_T.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_00_T", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_00_T");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Second _T SGT stub, index 01 followed by _T.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTStub_01_T extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for SGTStub_01_T.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_01_T", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_01_T");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Third _T SGT stub; its run-time name ends in SGTStub_02_T.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTStub_02_T extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for SGTStub_02_T.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_02_T", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTStub_02_T");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * SGTK stub with the _T suffix; sgtkStubNameFormat formatted with 0 gives SGTKStub_00, without
     * the suffix.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTKStub_00_T extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for SGTKStub_00_T.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_00_T", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_00_T");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Second _T SGTK stub, same template as the others.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTKStub_01_T extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for SGTKStub_01_T.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_01_T", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_01_T");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Third _T SGTK stub; hooks receive SGTKStub_02_T.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SGTKStub_02_T extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for SGTKStub_02_T.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_02_T", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SGTKStub_02_T");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * SI stub with the _T suffix; siStubNameFormat formatted with 0 gives SIStub_00, a different
     * class.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SIStub_00_T extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for SIStub_00_T.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_00_T", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_00_T");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Second _T SI stub, sharing the hook sequence of every stub in the holder.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SIStub_01_T extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for SIStub_01_T.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_01_T", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_01_T");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

    /**
     * Third _T SI stub and the last class in the holder; its run-time name ends in SIStub_02_T.
     */
    @Instrumented
    @NBSInstrumented
    public static final class SIStub_02_T extends Activity {
        @Override
        public void finish() {
            super.finish();
            ActivityInfo.finishActivity(getClass().getName());
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            ActivityInfo.startTraceActivity(getClass().getName());
            NBSTraceEngine.startTracing(this.getClass().getName());
            super.onCreate(savedInstanceState);
            NBSAppInstrumentation.activityCreateEndIns();
            ActivityInfo.endTraceActivity(getClass().getName());
        }

        @Override
        public void onPause() {
            ActivityInfo.pauseActivity(getClass().getName());
            super.onPause();
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        protected void onResume() {
            // Literal for SIStub_02_T.
            ActivityInfo.resumeActivity("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_02_T", "android.app.Activity");
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
            ActivityInfo.endResumeTrace("com.tencent.tinker.loader.hotplug.ActivityStubs$SIStub_02_T");
        }

        @Override
        protected void onStart() {
            ActivityInfo.onStartTrace(getClass().getName());
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
            ActivityInfo.endStartTrace(getClass().getName());
        }

        /**
         * Same stop sequence as every stub: both calls before the superclass.
         */
        @Override
        protected void onStop() {
            ActivityInfo.stopActivity();
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }

}
