// Stand-in for Huawei SecureAndroid (com.huawei.secure.android.common): written from the app's callers.
// The app's services extend it and read their start intents through SafeIntent themselves.
package com.huawei.secure.android.common.activity;

import android.app.Service;

public abstract class SafeService extends Service {
}
