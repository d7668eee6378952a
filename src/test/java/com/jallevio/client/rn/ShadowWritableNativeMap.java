package com.jallevio.client.rn;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Part of the React Native runtime stand-in for the JVM host (robolectric.properties): the map
 * that the app hands to JS keeps its entries in Java, as RN's JNI library would in C++.
 */
@Implements(WritableNativeMap.class)
public class ShadowWritableNativeMap {
    /** The entries, as the JS side reads them. */
    public final JavaOnlyMap values = new JavaOnlyMap();

    @Implementation
    protected static HybridData initHybrid() {
        return null;
    }

    @Implementation
    protected void putBoolean(String key, boolean value) {
        values.putBoolean(key, value);
    }

    @Implementation
    protected void putDouble(String key, double value) {
        values.putDouble(key, value);
    }

    @Implementation
    protected void putInt(String key, int value) {
        values.putInt(key, value);
    }

    @Implementation
    protected void putNull(String key) {
        values.putNull(key);
    }

    @Implementation
    protected void putString(String key, String value) {
        values.putString(key, value);
    }

    @Implementation
    protected void putNativeMap(String key, ReadableNativeMap value) {
        values.putMap(key, value);
    }

    @Implementation
    protected void putNativeArray(String key, ReadableNativeArray value) {
        values.putArray(key, value);
    }

    @Implementation
    protected void mergeNativeMap(ReadableNativeMap source) {
        if (source instanceof WritableNativeMap) {
            values.merge(((ShadowWritableNativeMap) Shadow.extract(source)).values);
        }
    }
}
