/*
 * Abstract React Native module spec registered as NativeVUserModule, declaring five user-related
 * calls for JavaScript; a subclass implements them and returns each result through the Promise.
 */
package com.jallevio.client.rn.vapi;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReactModuleWithSpec;

import javax.annotation.Nonnull;

public abstract class NativeVUserModuleSpec extends ReactContextBaseJavaModule implements ReactModuleWithSpec {
  public static final String NAME = "NativeVUserModule";

  public NativeVUserModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void autoLogin(Promise promise);

  /**
   * getRealNameCode is the only method here with a caller argument, a single string passed from
   * JS; the other four take only the Promise.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void getRealNameCode(String param, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getUserInfo(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void isLogin(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void verifyLoginSec(Promise promise);
}
