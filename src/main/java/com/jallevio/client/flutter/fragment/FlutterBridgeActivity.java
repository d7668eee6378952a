/*
 * Hosts a Flutter view at route "/flutter/index", taking its initial Flutter route from the
 * "initialRoute" intent extra. onCreate starts Flutter initialization, registers plugins and a
 * helper, and sets a callback on the FlutterEventHandler that answers a pending result with the
 * "updatecontent" extra. When the route is "dialog", pausing suppresses the transition animation,
 * and back posts a FlutterBackJallevioBeen with channel "0" on EventBus before finishing.
 * onDestroy then releases the handler, lifecycle registration, accessibility bridge and helper in
 * turn.
 */
package com.jallevio.client.flutter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.jallevio.data.bean.FlutterBackJallevioBeen;

import io.flutter.app.FlutterActivity;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.view.AccessibilityBridge;
import io.flutter.view.FlutterMain;
import io.flutter.view.FlutterView;

import common.FlutterAppContext;
import common.FlutterCleanup;
import common.FlutterEventHandler;
import common.FlutterLifecycleHelper;
import common.FlutterPluginHelper;
import unnamed.Logger2;
import com.huawei.jallevio.data.Callback;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/flutter/index")
public class FlutterBridgeActivity extends FlutterActivity {

  private FlutterPluginHelper flutterHelper;

  private String initialRoute;

  /**
   * Starts true and is set true again in onResume.
   */
  public Boolean isResumed = true;

  public FlutterBridgeActivity() {
    Logger2.INSTANCE.d("FlutterBridgeActivity", "FlutterBridgeActivity");
  }

  @Override
  public FlutterView createFlutterView(Context context) {
    Logger2.INSTANCE.log(true, "FlutterBridgeActivity", "createFlutterView[" + context + "]");
    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    FlutterView flutterView = new FlutterView(this, null, createFlutterNativeView());
    // initialRoute is stored here and read in onPause and onBackPressed, so a missing extra is
    // replaced with "/" to keep it non-null.
    initialRoute = getIntent().getStringExtra("initialRoute");
    if (initialRoute != null) {
      flutterView.setInitialRoute(initialRoute);
    }else {
      initialRoute = "/";
      flutterView.setInitialRoute("/");
    }
    flutterView.setLayoutParams(layoutParams);

    flutterView.enableTransparentBackground();
    setContentView(flutterView);
    Logger2.INSTANCE.i("flutter", "createFlutterView");

    return flutterView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Logger2.INSTANCE.log(true, "FlutterBridgeActivity", "onCreate[" + savedInstanceState + "]");
    // Started before super.onCreate so the engine is initializing before the superclass builds the
    // Flutter view.
    FlutterMain.startInitialization(FlutterAppContext.getContext());
    super.onCreate(savedInstanceState);
    GeneratedPluginRegistrant.registerWith(this);
    flutterHelper = new FlutterPluginHelper();
    FlutterLifecycleHelper.register(this, flutterHelper);
    flutterHelper.initialize();
    // The callback replies only when handler.result is set, and its reply is this activity's
    // "updatecontent" extra, which may be null.
    final FlutterEventHandler handler = FlutterEventHandler.getInstance(this);
    handler.callback = new Callback<Object>() {
      @Override
      public void onSuccess(Object data) {
        if (handler.result != null) {
          Logger2.INSTANCE.w("FlutterBridgeActivity", "flutterJallevio");
          String intent = FlutterBridgeActivity.this.getIntent().getStringExtra("updatecontent");
          handler.result.success(intent);
        }
      }
      @Override
      public void onFail(int errCode, String errMsg) {

      }
    };
  }

  @Override
  public void onResume() {
    Logger2.INSTANCE.d("FlutterBridgeActivity", "onResume");
    super.onResume();
    isResumed = true;
  }

  @Override
  public void onPause() {
    Logger2.INSTANCE.d("FlutterBridgeActivity", "onPause");
    super.onPause();
    // Zero animation resources remove the transition for the dialog route.
    if (initialRoute.equals("dialog")){
      overridePendingTransition(0,0);
    }
  }
  @Override
  public void onBackPressed() {
    Logger2.INSTANCE.d("FlutterBridgeActivity", "onBackPressed");
    super.onBackPressed();
    Logger2.INSTANCE.d("FlutterBridgeActivity", "onBackPressed");
    // Runs after super.onBackPressed, so the dialog route notifies EventBus subscribers and then
    // finishes explicitly.
    if (initialRoute.equals("dialog")){
      FlutterBackJallevioBeen flutterBackJallevioBeen = new FlutterBackJallevioBeen();
      flutterBackJallevioBeen.setFlutterBackChannel("0");
      EventBus.getDefault().post(flutterBackJallevioBeen);
      finish();
    }


  }

  @Override
  public void onDestroy() {
    Logger2.INSTANCE.d("FlutterBridgeActivity", "onDestroy");
    super.onDestroy();
    FlutterEventHandler.release();
    FlutterLifecycleHelper.unregister();
    FlutterCleanup.cleanup();
    FlutterView flutterView = getFlutterView();
    if (flutterView != null) {
      AccessibilityBridge accessibilityNodeProvider = (AccessibilityBridge) flutterView.getAccessibilityNodeProvider();
      if (accessibilityNodeProvider != null) {
        accessibilityNodeProvider.release();
      }
    }
    // Dropping the reference after release ties the helper to this activity only from onCreate to
    // onDestroy.
    flutterHelper.release();
    flutterHelper = null;
    Logger2.INSTANCE.i("destroyFlutter", "flutterBridge");
  }
}
