// Stand-in for Flutter's v1 engine holder (io.flutter.view.FlutterNativeView). The Flutter engine
// can't run in this host, so this holds nothing.
package io.flutter.view;

import android.content.Context;

public class FlutterNativeView {
    public FlutterNativeView(Context context) {
    }
}
