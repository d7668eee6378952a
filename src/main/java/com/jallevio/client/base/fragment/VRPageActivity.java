/*
 * Extends SinglePageActivity to report create and destroy to PageMonitorAspect, keep the window's
 * content view, and end the whole app process once the page is destroyed.
 */
package com.jallevio.client.base.fragment;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallevio.client.aspect.PageMonitorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.LogManager;
import unnamed.StatusBarUtils;

/**
 * VR page; kills its process when destroyed.
 */
@Route(path = "/commonh5/vr")
public class VRPageActivity extends SinglePageActivity {
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart onDestroyJoinPoint = null;
    /**
     * Taken after super.onCreate and passed to StatusBarUtils.unbind during destroy, then cleared.
     */
    private View contentView;

    public VRPageActivity(){
        LogManager.Companion.info("VRPageActivity","VRPageActivity");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState));
        LogManager.Companion.info("VRPageActivity","onCreate");
        super.onCreate(savedInstanceState);
        contentView = findViewById(android.R.id.content);
    }

    @Override
    public void onResume() {
        LogManager.Companion.info("VRPageActivity","onResume");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(Factory.makeJP(onDestroyJoinPoint, this, this));
        LogManager.Companion.info("VRPageActivity","onDestroy");
        super.onDestroy();
        // Both Exception and Error are caught so a failure while unbinding cannot skip the process
        // kill below.
        try {
            StatusBarUtils.unbind(contentView);
            contentView = null;
        } catch (Exception e) {
            LogManager.Companion.info("VRPageActivity", "onDestroy exception");
        } catch (Error e) {
            LogManager.Companion.info("VRPageActivity", "onDestroy error");
        }
        // Kills the current process after super.onDestroy, so every activity and service running
        // in it ends too, not only this page.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    static {
        initJoinPoints();
    }

    /**
     * Builds both static parts once at class load; each lifecycle method passes its own to the
     * aspect before running.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("VRPageActivity.java", VRPageActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.base.fragment.VRPageActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 0);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDestroy", "com.jallevio.client.base.fragment.VRPageActivity", "", "", "", "void"), 0);
    }

}
