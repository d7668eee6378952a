// Stand-in for Flutter's v1 loader (io.flutter.view.FlutterMain). There is no Flutter engine to
// load here, so starting it only records the call.
package io.flutter.view;

import android.content.Context;
import android.util.Log;

public class FlutterMain {
    public static void startInitialization(Context context) {
        Log.i("FlutterMain", "no Flutter engine in this host");
    }
}
