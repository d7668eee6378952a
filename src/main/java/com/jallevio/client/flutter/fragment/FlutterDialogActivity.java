/*
 * Same Flutter host as FlutterBridgeActivity, only logging its own construction.
 */
package com.jallevio.client.flutter.fragment;

import unnamed.Logger2;

public class FlutterDialogActivity extends FlutterBridgeActivity {
  public FlutterDialogActivity() {
    Logger2.INSTANCE.d("FlutterDialogActivity", "FlutterDialogActivity");
  }
}
