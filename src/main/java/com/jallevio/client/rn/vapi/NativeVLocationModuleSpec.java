/*
 * Abstract React Native module spec registered as NativeVLocationModule with a single location
 * query; the subclass reads options from the ReadableMap and answers through the Promise.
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

public abstract class NativeVLocationModuleSpec extends ReactContextBaseJavaModule implements ReactModuleWithSpec {
  public static final String NAME = "NativeVLocationModule";

  public NativeVLocationModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  /**
   * Because the result comes back through the Promise, JS receives it asynchronously by awaiting
   * the call.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void getLocation(ReadableMap params, Promise promise);
}
