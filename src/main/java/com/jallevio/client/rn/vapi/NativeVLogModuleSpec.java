/*
 * Abstract React Native module spec registered as NativeVLogModule, letting JavaScript forward log
 * entries to native code one at a time at debug, error or info level, or several at once through
 * batchInfo.
 */
package com.jallevio.client.rn.vapi;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReactModuleWithSpec;
import com.facebook.react.bridge.ReadableArray;

import javax.annotation.Nonnull;

public abstract class NativeVLogModuleSpec extends ReactContextBaseJavaModule implements ReactModuleWithSpec {
  public static final String NAME = "NativeVLogModule";

  public NativeVLogModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  /**
   * logs arrives as a ReadableArray converted from a JS array; the shape of each element is left
   * to the implementation.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void batchInfo(ReadableArray logs, Promise promise);

  /**
   * Each single-entry method takes tag and message as separate strings.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void debug(String tag, String message, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void error(String tag, String message, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void info(String tag, String message, Promise promise);
}
