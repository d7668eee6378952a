package com.jallevio.client.rn;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableNativeArray;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Part of the React Native runtime stand-in for the JVM host (robolectric.properties): the array
 * that the app hands to JS keeps its items in Java, as RN's JNI library would in C++.
 */
@Implements(WritableNativeArray.class)
public class ShadowWritableNativeArray {
    final JavaOnlyArray values = new JavaOnlyArray();

    @Implementation
    protected static HybridData initHybrid() {
        return null;
    }

    @Implementation
    protected void pushNull() {
        values.pushNull();
    }

    @Implementation
    protected void pushBoolean(boolean value) {
        values.pushBoolean(value);
    }

    @Implementation
    protected void pushDouble(double value) {
        values.pushDouble(value);
    }

    @Implementation
    protected void pushInt(int value) {
        values.pushInt(value);
    }

    @Implementation
    protected void pushString(String value) {
        values.pushString(value);
    }

    @Implementation
    protected void pushNativeArray(ReadableNativeArray array) {
        values.pushArray(array);
    }

    @Implementation
    protected void pushNativeMap(ReadableNativeMap map) {
        values.pushMap(map);
    }
}
