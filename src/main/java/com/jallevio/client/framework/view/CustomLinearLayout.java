/*
 * Keeps only the bottom system-window inset. From KitKat on, both the legacy fitSystemWindows path
 * and the onApplyWindowInsets path zero the left, top and right insets before LinearLayout applies
 * them, so content can extend under the status bar while still being padded for the bottom inset.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

public class CustomLinearLayout extends LinearLayout {

     public CustomLinearLayout(Context context) {
          super(context);
     }
     public CustomLinearLayout(Context context, AttributeSet attrs) {
          super(context, attrs);
     }
     public CustomLinearLayout(Context context, AttributeSet attrs, int defStyle) {
          super(context, attrs, defStyle);
     }
     @Override
     protected boolean fitSystemWindows(Rect insets) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
               // Edits the passed Rect in place, so super sees the bottom value unchanged and the
               // other three as 0.
               insets.left = 0;
               insets.top = 0;
               insets.right = 0;
          }
          return super.fitSystemWindows(insets);
     }
     @Override
     @RequiresApi(api = 20)
     public WindowInsets onApplyWindowInsets(WindowInsets insets) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
               return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom()));
          } else {
               return insets;
          }
     }

}
