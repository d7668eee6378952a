/*
 * Abstract application base that holds process-wide state and leaves lifecycle, login and
 * reporting behaviour to subclasses. onCreate publishes the instance statically for getInstance.
 * Background detection uses two sources: onActivityAdded and onActivityRemoved keep a live
 * activity count and stamp backgroundSince when it reaches zero, while packageBackground and
 * packageSwitchTime are public fields set from outside. isAppInBackground checks the count first
 * and the package state second. Several public methods just forward to abstract hooks, so what
 * they do depends on the subclass.
 */
package com.jallevio.client.framework;

import android.app.Activity;

import com.huawei.jallevio.data.utils.DataBaseManager;
import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.bean.RnProductActivityModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.xutils.DbManager;

import unnamed.LogManager.LogFacade;

public abstract class JallevioFrameworkApplication extends CommonApplication {
    /**
     * Null until onCreate has run; getInstance and getInstance2 both return this field.
     */
    public static JallevioFrameworkApplication instance;
    /**
     * Static and starting at -1; within the code here only setState changes it.
     */
    public static int state = -1;
    public Activity currentActivity;
    /**
     * 0 means no switch has been recorded, and isBackgroundByPackageName returns false until it is
     * set.
     */
    public long packageSwitchTime = 0L;
    public boolean packageBackground = false;
    public boolean hasReport = false;
    public boolean skipSplash;
    /**
     * These lists are public, and getActivityList and getVisibleActivities hand out the same
     * instances, so every caller sees and changes one shared list.
     */
    public List<Activity> activityStack = new LinkedList();
    public List<Activity> startedActivities = new ArrayList();
    public List<Activity> pausedActivities = new ArrayList();
    public List<RnProductActivityModel> rnProductActivities = new ArrayList();
    public List<Activity> stoppedActivities = new ArrayList();
    public List<Activity> visibleActivities = new LinkedList();
    public List<Activity> cachedActivities = new LinkedList();
    public int lifecycleState = 0;
    public String[] clientInfo;
    public String appKey;
    public String versionName;
    public AtomicInteger activityCount = new AtomicInteger(0);
    /**
     * Zero means no background time is recorded; onActivityRemoved resets it and stamps it only
     * when the count drops to zero or below.
     */
    public long backgroundSince = 0L;
    public boolean initialized = false;
    public String[] endpoints;
    public boolean hasLaunched;

    public JallevioFrameworkApplication() {
    }

    public abstract int getAppId();

    /**
     * Callers name the screen type (getAppId, 2 for the curved-edge screen) also as device type and
     * screen mode.
     */
    public int getDeviceType() {
        return getAppId();
    }

    public int getScreenMode() {
        return getAppId();
    }

    public int getScreenType() {
        return getAppId();
    }

    public Activity getCurrentActivity() {
        return this.currentActivity;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isPackageBackground() {
        return this.packageBackground;
    }

    public boolean isSkipSplash() {
        return this.skipSplash;
    }

    public abstract boolean isDebugMode();

    public boolean hasLaunched() {
        return this.hasLaunched;
    }

    public final boolean hasNoActivities() {
        // Counts below zero also count as empty, so extra removals do not hide the background
        // state.
        return this.activityCount.get() <= 0;
    }

    public final boolean isBackgroundByActivityCount(long bgsize) {
        // Example: backgroundSince 10,000 ms, now 15,000 ms and bgsize 3,000 give an interval of
        // 5,000 and true, while an interval equal to bgsize gives false. onActivityAdded does not
        // clear the timestamp, so if activities were added since, the hasNoActivities check is
        // what makes it be ignored.
        if (this.backgroundSince <= 0L) {
            return false;
        } else if (!this.hasNoActivities()) {
            return false;
        } else {
            long currentInterval = System.currentTimeMillis() - this.backgroundSince;
            LogFacade.i("JallevioFrameworkApplication", "isAppBackgroundByActivityCount currentInterval:" + currentInterval);
            return currentInterval > bgsize;
        }
    }

    public final boolean isBackgroundByPackageName(long bgsize) {
        // Needs both the background flag and a nonzero switch time before the elapsed time is
        // compared, again requiring it to be strictly greater than bgsize.
        if (!this.packageBackground) {
            return false;
        } else if (this.packageSwitchTime == 0L) {
            return false;
        } else {
            long currentInterval = System.currentTimeMillis() - this.packageSwitchTime;
            LogFacade.i("JallevioFrameworkApplication", "isAppBackgroundByPackageName currentInterval:" + currentInterval);
            return currentInterval > bgsize;
        }
    }

    public boolean isAppInBackground(long bgTime) {
        // The package check runs only when the activity-count check is false.
        return this.isBackgroundByActivityCount(bgTime) ? true : this.isBackgroundByPackageName(bgTime);
    }

    public void onAppForeground() {
    }

    public abstract boolean isLoggedIn();

    public abstract void onActivityChanged(int type, Activity activity);

    public abstract void onActivityStarted2(Activity activity);

    public abstract void onActivityStopped2(Activity activity);

    public abstract void onActivityPaused2(Activity activity);

    public abstract void onActivityResumed2(Activity activity);

    public abstract void onActivityDestroyed2(Activity activity);

    public abstract boolean isProductActivity(RnProductActivityModel model);

    public abstract void onProductActivityAdded(RnProductActivityModel model);

    public abstract boolean isTabSelected(int index);

    public abstract boolean isActivityResumed(Activity activity);

    public abstract boolean isActivityPaused(Activity activity);

    public abstract boolean isActivityStopped(Activity activity);

    public void onPrepare() {
    }

    public abstract void onAppExit();

    /**
     * Starts the app start trace once the privacy notice is agreed (not-remind set).
     */
    public abstract void initAppStartSpan();

    public abstract void beginProcSpan();

    public abstract void requestAbTest(boolean hasAgreePrivacy);

    public void setClientInfo(String appVersion, String sdkVersion) {
        // Reuses the existing array in place, so an array obtained earlier from getClientInfo sees
        // the new versions; after clearClientInfo a new array is made.
        if (this.clientInfo == null) {
            this.clientInfo = new String[]{appVersion, sdkVersion};
        } else {
            this.clientInfo[0] = appVersion;
            this.clientInfo[1] = sdkVersion;
        }

    }

    public void setEndpoints(String host, String url) {
        // Unlike setClientInfo, always replaces the array, so earlier references keep the old
        // pair.
        this.endpoints = new String[]{host, url};
    }

    public void setSkipSplash(boolean skipSplash) {
        this.skipSplash = skipSplash;
    }

    public void setHasReport(boolean hasReport) {
        LogFacade.i("JallevioFrameworkApplication", "setHasReport value:" + hasReport);
        this.hasReport = hasReport;
    }

    public abstract void setLoggedIn(boolean loggedIn);

    public void setHasLaunched(boolean hasLaunched) {
        this.hasLaunched = hasLaunched;
    }

    public void onActivityAdded() {
        LogFacade.i("JallevioFrameworkApplication", "add activity " + this.activityCount.incrementAndGet());
    }

    public void onActivityRemoved() {
        // Clearing first means backgroundSince stays 0 while activities remain. Since tmp comes
        // from the same atomic decrement, going from 1 to 0 stamps the current time.
        this.backgroundSince = 0L;
        int tmp = this.activityCount.decrementAndGet();
        LogFacade.i("JallevioFrameworkApplication", "del activity " + this.activityCount);
        if (tmp <= 0) {
            this.backgroundSince = System.currentTimeMillis();
        }

    }

    public abstract void onBackgroundChanged(boolean background);

    public abstract void onAppResumed();

    public abstract void onAppBackground();

    @Override
    public void onCreate() {
        super.onCreate();
        // Published only after super.onCreate, so code run inside the superclass's onCreate still
        // sees a null instance.
        instance = this;
        BaseApplication.setApplication(this);
    }

    public int getLifecycleState() {
        return this.lifecycleState;
    }

    public void clearClientInfo() {
        this.clientInfo = null;
    }

    public String[] getClientInfo() {
        // Lazily creates an empty pair {"", ""} so callers never get null, including after
        // clearClientInfo.
        if (this.clientInfo == null) {
            this.clientInfo = new String[]{"", ""};
        }
        return this.clientInfo;
    }

    /**
     * Set when the app's initialisation is run again (Utils.restartAppInit).
     */
    public boolean restartFlag;

    public void setRestartFlag(boolean restartFlag) {
        this.restartFlag = restartFlag;
    }

    public static void setState(int value) {
        state = value;
    }

    public static int getState() {
        return state;
    }

    public static JallevioFrameworkApplication getInstance() {
        return instance;
    }

    /**
     * Returns the same instance as getInstance.
     */
    public static JallevioFrameworkApplication getInstance2() {
        return instance;
    }

    /**
     * The app's database (jallevio.db), shared with the data layer.
     */
    public DbManager getDbManager() {
        return DataBaseManager.getInstance(this);
    }

    /**
     * Puts a page on the activity stack; the subclass keeps the stack in onActivityStarted2.
     */
    public void addActivity(Activity activity) {
        onActivityStarted2(activity);
    }

    public void addActivity(int index, Activity activity) {
        // The index is passed as the type argument of onActivityChanged.
        onActivityChanged(index, activity);
    }

    /**
     * Takes a page off the activity stack; the subclass does it in onActivityResumed2.
     */
    public void removeActivity(Activity activity) {
        onActivityResumed2(activity);
    }

    public List<Activity> getActivityList() {
        return this.activityStack;
    }

    /**
     * Finishes every page and ends the process; the subclass does it in onAppResumed.
     */
    public void exitApp() {
        onAppResumed();
    }

    public List<Activity> getVisibleActivities() {
        return this.visibleActivities;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public abstract int getAppType();

    public boolean hasReport() {
        return this.hasReport;
    }

    public String[] getEndpoints() {
        return this.endpoints;
    }
}
