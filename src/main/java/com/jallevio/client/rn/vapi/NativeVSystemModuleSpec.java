/*
 * Abstract React Native module spec registered as NativeVSystemModule, declaring five system
 * queries and calendar operations that JavaScript calls and a subclass implements, each reporting
 * through its Promise.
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

public abstract class NativeVSystemModuleSpec extends ReactContextBaseJavaModule implements ReactModuleWithSpec {
  public static final String NAME = "NativeVSystemModule";

  public NativeVSystemModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void canIUse(ReadableMap params, Promise promise);

  /**
   * eventId is a double because JS numbers reach Java as doubles; an id such as 42 arrives as
   * 42.0, so an implementation that needs a whole-number id has to convert it.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void deleteCalendar(double eventId, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void insertCalendar(ReadableMap params, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void isMagicWindowEnabled(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void isSysNotifyEnable(Promise promise);
}
