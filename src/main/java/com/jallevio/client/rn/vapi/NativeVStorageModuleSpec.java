/*
 * Abstract React Native module spec registered as NativeVStorageModule, exposing two families of
 * key-based calls to JavaScript: typed get, set and remove calls for booleans, numbers and
 * strings, and saveDb, queryDb and deleteDb for map values. A subclass implements them and replies
 * through each Promise.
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

public abstract class NativeVStorageModuleSpec extends ReactContextBaseJavaModule implements ReactModuleWithSpec {
  public static final String NAME = "NativeVStorageModule";

  public NativeVStorageModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void deleteDb(String key, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getStorageBool(String key, boolean defaultValue, Promise promise);

  /**
   * Numbers cross the bridge as JS numbers, so both the default and the stored value are typed
   * double; an integer such as 3 arrives as 3.0.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void getStorageNumber(String key, double defaultValue, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getStorageString(String key, String defaultValue, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void queryDb(String key, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void removeStorage(String key, Promise promise);

  /**
   * value is a ReadableMap converted from a JS object, unlike the setStorage calls, which each
   * take a single primitive value.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void saveDb(String key, ReadableMap value, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void setStorageBool(String key, boolean value, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void setStorageNumber(String key, double value, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void setStorageString(String key, String value, Promise promise);
}
