/*
 * Static hooks for posted and cancelled player notifications, each taking the listener as its
 * first argument; their bodies are empty, so the listener is never called.
 */
package unnamed;

import android.app.Notification;

import androidx.media3.ui.PlayerNotificationManager;

/** Util methods for {@link PlayerNotificationManager.NotificationListener}; both do nothing. */
public final class NotificationListenerUtils {

  public static void notifyPosted(
      PlayerNotificationManager.NotificationListener listener,
      int notificationId,
      Notification notification,
      boolean ongoing) {
  }

  public static void notifyCancelled(
      PlayerNotificationManager.NotificationListener listener, int notificationId, boolean dismissedByUser) {
  }
}
