/*
 * Contract for both bridge directions: invokeNative receives JS calls with a promise to settle,
 * and nativeCallReactAction sends an event from native to JS.
 */
package com.jallevio.client.rn.communication;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;

public interface IReactNativeCommunication {

    void invokeNative(final ReadableMap param, final Promise promise);

    void nativeCallReactAction(WritableNativeMap param, String action, String service);
}
