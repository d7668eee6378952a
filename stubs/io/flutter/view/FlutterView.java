// Stand-in for Flutter's v1 view (io.flutter.view.FlutterView): a plain, empty view, since the
// Flutter engine can't draw in this host. It keeps the route that the page would open on.
package io.flutter.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FlutterView extends FrameLayout {
    private String initialRoute = "/";

    public FlutterView(Context context, AttributeSet attrs, FlutterNativeView nativeView) {
        super(context, attrs);
    }

    public void setInitialRoute(String route) {
        initialRoute = route;
    }

    public void enableTransparentBackground() {
        setBackgroundColor(Color.TRANSPARENT);
    }
}
