/*
 * A transparent activity whose getIntent, onCreate, onDestroy and onKeyDown are declared native,
 * so their behaviour is supplied outside Java.
 */
package com.jallevio.client.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jallevio.client.framework.base.TransparentActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BlankActivity extends TransparentActivity {

    private static JoinPoint.StaticPart ajc$tjp_0;

    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        // Runs once at class load to build the join point descriptors for the onCreate and
        // onDestroy method executions before any instance exists.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BlankActivity.java", BlankActivity.class);
        // Describes the execution of onCreate taking a Bundle and returning void.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.pay.BlankActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 25);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.pay.BlankActivity", "", "", "", "void"), 55);
    }

    @Override
    public native Intent getIntent();

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onDestroy();

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent keyEvent);
}
