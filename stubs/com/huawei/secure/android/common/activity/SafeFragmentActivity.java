// Stand-in for Huawei SecureAndroid (com.huawei.secure.android.common): written from the app's callers.
// The app's activities extend it and read their intents through SafeIntent themselves.
package com.huawei.secure.android.common.activity;

import androidx.fragment.app.FragmentActivity;

public class SafeFragmentActivity extends FragmentActivity {
}
