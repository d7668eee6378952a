/*
 * Abstract React Native module spec registered as NativeVOpenBuzzModule, grouping twelve unrelated
 * app actions callable from JavaScript under one module name. A concrete subclass implements each
 * method, and each reports back through the Promise passed last. Most take a ReadableMap of
 * options; getSystemConfigValue takes an array of keys, while getTabIndex and setTombStyle take
 * nothing but the Promise.
 */
package com.jallevio.client.rn.vapi;

import androidx.annotation.Nullable;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReactModuleWithSpec;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import javax.annotation.Nonnull;

public abstract class NativeVOpenBuzzModuleSpec extends ReactContextBaseJavaModule implements ReactModuleWithSpec {
  public static final String NAME = "NativeVOpenBuzzModule";

  public NativeVOpenBuzzModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void checkAndUpgrade(@Nullable ReadableMap params, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getImageBgColor(ReadableMap params, Promise promise);

  /**
   * keys arrives as a ReadableArray converted from a JS array.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void getSystemConfigValue(ReadableArray keys, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getTabIndex(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void openNotificationSettings(ReadableMap params, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void queryDmpStrategy(ReadableMap params, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void setSearchBarStatus(ReadableMap params, Promise promise);

  /**
   * Takes no input, so JS calls it with no arguments.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void setTombStyle(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void showDmpDialog(ReadableMap params, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void showGalleryPage(ReadableMap params, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void showNativeModal(ReadableMap params, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void updateArsCookie(@Nullable ReadableMap params, Promise promise);
}
