/*
 * Base activity that SearchSimilarActivity extends. Its onCreate reports its execution to
 * PageMonitorAspect before BaseActivity.onCreate runs. On Lollipop and later it then adds a window
 * flag and paints the status bar with the home_main_bg color.
 */
package com.jallevio.client.cart.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.cart.R;
import com.jallevio.client.framework.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SimilarBaseActivity extends BaseActivity {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoints();
    }

    /**
     * Builds the join-point description of onCreate once, at class load, for onCreate to pass to
     * PageMonitorAspect.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SimilarBaseActivity.java", SimilarBaseActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.cart.activity.SimilarBaseActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 24);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(getResources().getColor(R.color.home_main_bg));
        }
    }
}
