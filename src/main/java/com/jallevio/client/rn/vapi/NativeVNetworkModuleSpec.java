/*
 * Abstract React Native module spec registered as NativeVNetworkModule, declaring four network
 * calls for JavaScript; every one takes its options as a ReadableMap converted from a JS object
 * and replies through a Promise.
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

public abstract class NativeVNetworkModuleSpec extends ReactContextBaseJavaModule implements ReactModuleWithSpec {
  public static final String NAME = "NativeVNetworkModule";

  public NativeVNetworkModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  /**
   * closeSSENetwork takes its own params map, separate from openSSENetwork, so how a stream opened
   * by one is identified to the other is set by the implementation.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void closeSSENetwork(ReadableMap params, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void openSSENetwork(ReadableMap params, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void request(ReadableMap params, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void uploadFile(ReadableMap params, Promise promise);
}
