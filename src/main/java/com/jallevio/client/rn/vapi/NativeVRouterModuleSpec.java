/*
 * Abstract React Native module spec registered as NativeVRouterModule with two navigation calls
 * from JavaScript, both taking a ReadableMap of options and replying through a Promise.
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

public abstract class NativeVRouterModuleSpec extends ReactContextBaseJavaModule implements ReactModuleWithSpec {
  public static final String NAME = "NativeVRouterModule";

  public NativeVRouterModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void navigateTo(ReadableMap params, Promise promise);

  /**
   * It has the same signature as navigateTo, so JS picks the behaviour by method name rather than
   * by a flag inside params.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void replaceTo(ReadableMap params, Promise promise);
}
