/*
 * Abstract React Native module spec registered as NativeVPageModule, declaring seven page-level
 * operations that JavaScript invokes and a subclass implements, each answering through its
 * Promise.
 */
package com.jallevio.client.rn.vapi;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReactModuleWithSpec;
import com.facebook.react.bridge.ReadableMap;

import javax.annotation.Nonnull;

public abstract class NativeVPageModuleSpec extends ReactContextBaseJavaModule implements ReactModuleWithSpec {
  public static final String NAME = "NativeVPageModule";

  public NativeVPageModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    // React Native exposes the module to JS under this name, so changing it breaks every JS
    // caller.
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void closePage(ReadableMap params, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void hideSoftKeyboard(ReadableMap params, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void pageLoaded(ReadableMap params, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void refreshPage(ReadableMap params, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void setAiProtocolState(ReadableMap params, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void setBarStyle(ReadableMap params, Promise promise);

  /**
   * showToast is the only method here taking plain strings instead of a ReadableMap; which type
   * values are accepted is decided by the implementation.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void showToast(String message, String type, Promise promise);
}
