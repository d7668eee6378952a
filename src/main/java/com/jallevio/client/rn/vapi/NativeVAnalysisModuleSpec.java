/*
 * Declares the JavaScript-facing contract of a React Native native module registered as
 * NativeVAnalysisModule: a concrete subclass supplies the three report methods, and each one
 * answers its JS caller by settling the Promise passed as its last argument.
 */
package com.jallevio.client.rn.vapi;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReactModuleWithSpec;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import javax.annotation.Nonnull;

public abstract class NativeVAnalysisModuleSpec extends ReactContextBaseJavaModule implements ReactModuleWithSpec {
  public static final String NAME = "NativeVAnalysisModule";

  public NativeVAnalysisModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void dapReport(ReadableArray events, boolean immediate, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void eventReport(ReadableMap params, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void hmiReport(ReadableMap params, Promise promise);
}
