/*
 * Abstract React Native module spec registered as NativeVFileModule, declaring three file
 * operations that JavaScript calls and a subclass implements, each replying through its Promise
 * rather than a return value.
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

public abstract class NativeVFileModuleSpec extends ReactContextBaseJavaModule implements ReactModuleWithSpec {
  public static final String NAME = "NativeVFileModule";

  public NativeVFileModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void cacheFile(ReadableMap params, Promise promise);

  /**
   * Unlike cacheFile and getFileInfo, which receive a JS object as a ReadableMap, deleteFile takes
   * the path directly as a string.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void deleteFile(String path, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getFileInfo(ReadableMap params, Promise promise);
}
