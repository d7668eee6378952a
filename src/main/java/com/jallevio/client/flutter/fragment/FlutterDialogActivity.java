package com.jallevio.client.flutter.fragment;

import unnamed.Logger;

/**
 * Behaves like FlutterBridgeActivity; only its constructor log message differs.
 */
public class FlutterDialogActivity extends FlutterBridgeActivity {
  public FlutterDialogActivity() {
    Logger.INSTANCE.d("FlutterDialogActivity", "FlutterDialogActivity");
  }
}
