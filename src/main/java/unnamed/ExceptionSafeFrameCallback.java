/*
 * Runs a Choreographer frame callback through the final doFrame, which calls the subclass's
 * doFrameGuarded. Any RuntimeException is passed to a JSExceptionHandler instead of escaping the
 * frame.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.JSExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.ChoreographerCompat;

public abstract class ExceptionSafeFrameCallback extends ChoreographerCompat.FrameCallback {
  @NonNull public final JSExceptionHandler exceptionHandler;

  @Deprecated
  public ExceptionSafeFrameCallback(@NonNull ReactContext reactContext) {
    // The handler is read from the context once, here, and is not looked up again per frame.
    this(reactContext.getExceptionHandler());
  }

  public ExceptionSafeFrameCallback(@NonNull JSExceptionHandler exceptionHandler) {
    this.exceptionHandler = exceptionHandler;
  }

  public abstract void doFrameGuarded(long frameTimeNanos);

  @Override
  public final void doFrame(long frameTimeNanos) {
    try {
      doFrameGuarded(frameTimeNanos);
    } catch (RuntimeException e) {
      this.exceptionHandler.handleException(e);
    }
  }
}
