/*
 * Abstract React Native module spec registered as NativeVJumpModule that declares six jump actions
 * callable from JavaScript; a concrete subclass implements them and reports each outcome by
 * resolving or rejecting the trailing Promise.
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

public abstract class NativeVJumpModuleSpec extends ReactContextBaseJavaModule implements ReactModuleWithSpec {
  public static final String NAME = "NativeVJumpModule";

  public NativeVJumpModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    // This must stay equal to the name JS uses to find the module.
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void jumpBrowser(ReadableMap params, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void jumpCallNumber(ReadableMap params, Promise promise);

  /**
   * jumpContact is the only jump method here without a params map, so JS calls it with no
   * arguments and awaits the returned promise.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void jumpContact(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void jumpMiniProgram(ReadableMap params, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void jumpOtherApp(ReadableMap params, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void jumpSysSetting(ReadableMap params, Promise promise);
}
