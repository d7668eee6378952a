/*
 * Abstract React Native module spec exposed to JavaScript as NativeVDeviceModule; subclasses
 * implement five info getters, and each returns its result asynchronously through the supplied
 * Promise instead of a return value.
 */
package com.jallevio.client.rn.vapi;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReactModuleWithSpec;

import javax.annotation.Nonnull;

public abstract class NativeVDeviceModuleSpec extends ReactContextBaseJavaModule implements ReactModuleWithSpec {
  public static final String NAME = "NativeVDeviceModule";

  public NativeVDeviceModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void getAppInfo(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getDeviceInfo(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getNetInfo(Promise promise);

  /**
   * packageName is the only caller-supplied argument in this module, a plain string from JS, so a
   * JS null reaches the implementation as a Java null.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void getOtherAppInfo(String packageName, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getWindowInfo(Promise promise);
}
