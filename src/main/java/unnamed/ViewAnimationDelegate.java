/*
 * Setter contract that applies one property per method to a view of type T. Animation type and
 * presentation style arrive as nullable strings, and supported orientations arrive as a nullable
 * React Native ReadableArray.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;

/**
 * Delegate for applying properties to Views.
 */
public interface ViewAnimationDelegate<T extends View> {
  void setAnimationType(T view, @Nullable String animation);

  void setVisible(T view, boolean visible);

  void setStatusBarTranslucent(T view, boolean translucent);

  void setHardwareAccelerated(T view, boolean hardwareAccelerated);

  void setTransparent(T view, boolean transparent);

  void setPresentationStyle(T view, @Nullable String presentationStyle);

  void setIdentifier(T view, int id);

  void setAnimated(T view, boolean animated);

  void setSupportedOrientations(T view, @Nullable ReadableArray supportedOrientations);
}
