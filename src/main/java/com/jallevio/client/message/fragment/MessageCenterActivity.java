/*
 * Acts as a pass-through screen: on creation it routes to the message center URL read from a
 * string resource and then finishes at once, so it never shows content of its own. Page-monitoring
 * hooks run before the base class's onCreate and onDestroy. They use join point descriptors that
 * are built once in the static initializer.
 */
package com.jallevio.client.message.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.message.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.HostUtils;

public class MessageCenterActivity extends BaseActivity {
    static {
        // Runs before any instance exists, because onCreate and onDestroy pass these static parts
        // to Factory.makeJP; without this call they would still be null.
        ajc$preClinit();
    }

    /**
     * onCreate
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
        // The monitor is called before super.onCreate, so it is notified ahead of the base
        // activity's own setup.
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(joinPoint);
        super.onCreate(savedInstanceState);
        VMRouter.navigation(this, HostUtils.getHostString(R.string.rn_message_center_url));
        // Finishing right after navigation removes this activity from the back stack, so pressing
        // back on the target page skips it.
        finish();
    }

    /**
     * onNewIntent
     *
     * @param intent intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * onActivityResult
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * onSaveInstanceState
     *
     * @param outState outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        JoinPoint joinPoint = Factory.makeJP(onDestroyStaticPart, this, this);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(joinPoint);
        super.onDestroy();
    }

    public static JoinPoint.StaticPart onCreateStaticPart;
    public static JoinPoint.StaticPart onDestroyStaticPart;

    /**
     * Builds the two descriptors for the monitored onCreate and onDestroy executions from a
     * Factory tied to this class.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("MessageCenterActivity.java", MessageCenterActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.message.fragment.MessageCenterActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 25);
        onDestroyStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.message.fragment.MessageCenterActivity", "", "", "", "void"), 52);
    }

}
