// Stand-in for Flutter's v1 accessibility bridge (io.flutter.view.AccessibilityBridge).
package io.flutter.view;

import android.view.accessibility.AccessibilityNodeProvider;

public class AccessibilityBridge extends AccessibilityNodeProvider {
    public void release() {
    }
}
