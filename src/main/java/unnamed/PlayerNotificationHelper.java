/*
 * Supplies no current content text for a media notification: the method returns null whatever
 * adapter and player it gets.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerNotificationManager;

public final class PlayerNotificationHelper {
    @Nullable
    public static CharSequence getCurrentContentText(PlayerNotificationManager.MediaDescriptionAdapter mediaDescriptionAdapter, Player player) {
        return null;
    }
}
