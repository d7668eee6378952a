/*
 * Hosts the "CarDetail" React Native component on the shared "car" host and passes launch data
 * into the component's initial bundle. onCreate picks a dark or light theme from the
 * "selfDarkMode" extra before calling super, registers on EventBus and attaches this activity to
 * the host as an error-recreate holder. onDestroy undoes the EventBus registration, the
 * application's activity record and the holder. onResume and onPause report visibility with
 * mCurrentTime, the same value sent to the component as "uniqueId".
 */
package com.jallevio.client.product.rn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.entity.CloseRnCarDetailActivityEventEntity;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.rn.activity.RnCommonActivity;
import com.jallevio.client.product.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LogManager;
import unnamed.StringCodec;
import unnamed.ViewUtils3;

/**
 * RnCarDetailActivity.java
 *     汽车详情页（React Native）
 */
public class RnCarDetailActivity extends RnCommonActivity implements ReactNativeBaseHost.ErrorRecreateListener {
    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join-point descriptors that onCreate and onDestroy pass to
     * PageMonitorAspect; the static initializer calls it, so both fields are set before any
     * instance is created.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("RnCarDetailActivity.java", RnCarDetailActivity.class);
        onCreatePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jallevio.client.product.rn.RnCarDetailActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 69);
        onDestroyPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.product.rn.RnCarDetailActivity",
                        "", "", "", "void"), 97);
    }

    /**
     * Must stay equal to the "car" name used to look up mHost in onCreate.
     */
    @Override
    public String getHostName() {
        LogManager.Logger.logInfo("RnCarDetailActivity", "getHostName car");
        return "car";
    }

    @Override
    public String getMainComponentName() {
        return "CarDetail";
    }

    @Override
    public void extraBundle(Bundle bundle) {
        // The same mCurrentTime is sent with every resume and pause notification.
        bundle.putString("uniqueId", mCurrentTime);
        String carConfig = WhiteListManager.getInstance().getDataByKey("RN_PRD_DETAIL_FEATURE_PUSH_COUPON");
        bundle.putString("RN_PRD_DETAIL_FEATURE_PUSH_COUPON", carConfig);
        String wapPoster = getIntent().getStringExtra("wapPoster");
        String photoPath = getIntent().getStringExtra("photoPath");
        // Both extras must be non-empty or neither key is added; if decoding photoPath throws,
        // wapPoster has already been put and photoPath is left out.
        if(!TextUtils.isEmpty(photoPath) && !TextUtils.isEmpty(wapPoster)) {
            try {
                String postUrlDecode = StringCodec.decodeUrl(wapPoster);
                bundle.putString("wapPoster", postUrlDecode);
                String photoUrlDecode = StringCodec.decodeUrl(photoPath);
                bundle.putString("photoPath", photoUrlDecode);
            } catch (Exception e) {
                LogManager.Logger.logError("RnCarDetailActivity", "extraBundle decoder error");
            }
        }
    }

    public static JoinPoint.StaticPart onCreatePoint;

    public boolean darkMode = false;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(onCreatePoint, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseFragmentActivityOnCreate(point);
        Intent intent = getIntent();
        // The "selfDarkMode" extra overrides the system setting; the theme must be set before
        // super.onCreate so the views created there use it.
        darkMode = intent.getBooleanExtra("selfDarkMode", ViewUtils3.isDarkMode());
        setTheme(darkMode ? R.style.DarkActionBar : R.style.LightActionBar);
        super.onCreate(savedInstanceState);
        LogManager.Logger.logInfo("RnCarDetailActivity", "onCreate");
        // Needed for onEvent to receive close events; paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
        JallevioFrameworkApplication.getInstance2().onActivityStopped2(this);
        mHost = JallevioRnManager.getInstance().getLocalHostByName("car");
        // The holder key 0 must match the 0 passed to removeErrorRecreateHolder in onDestroy.
        mHost.addErrorRecreateHolder(new ReactNativeBaseHost.ErrorRecreateHolder(0, this, this));
        // 适配刘海屏
        ViewUtils3.enableCutoutMode(getWindow());
    }

    public static JoinPoint.StaticPart onDestroyPoint;

    @Override
    public void onDestroy() {
        JoinPoint point = Factory.makeJP(onDestroyPoint, this, this);
        PageMonitorAspect.aspectOf().beforeBaseFragmentActivityOnDestroy(point);
        super.onDestroy();
        LogManager.Logger.logInfo("RnCarDetailActivity", "onDestroy");
        EventBus.getDefault().unregister(this);
        JallevioFrameworkApplication.getInstance2().removeActivity(this);
        // mHost is only assigned in onCreate; the check skips removal when it was never set.
        if(null != mHost) {
            mHost.removeErrorRecreateHolder(0, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyActivityLeaveOrComing(true, mCurrentTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        notifyActivityLeaveOrComing(false, mCurrentTime);
    }

    /**
     * Runs on the main thread; every instance registered when the event is posted finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseRnCarDetailActivityEventEntity entity) {
        finish();
    }

    /**
     * Called by the host's error-recreate holder; it does nothing while mRnBinder is null,
     * otherwise it re-binds the activity and calls onResume so the visibility notification is sent
     * again.
     */
    @Override
    public void onRecreate() {
        LogManager.Logger.logInfo("RnCarDetailActivity", "Car onRecreate");
        if (null != mRnBinder) {
            mRnBinder.onActivityCreate(this);
            onResume();
        }
    }
}
