/*
 * Declares a single static native method whose body comes from native code.
 */
package com.jallevio.client.login;

import android.content.Context;

public class ComponentLoginOut {

    public native static void toSingleOrFans(Context activity, boolean isSingle, String storeName);
}
