/*
 * Callbacks for a media view's intrinsic size and scale type, and for its prepare and release
 * events.
 */
package unnamed;

import com.jallevio.client.uikit.media.model.ScaleType;

/**
 * 媒体缩放监听
 */
public interface MediaScaleListener {
    void onScaleChanged(int intrinsicWidth, int intrinsicHeight, ScaleType scaleType);

    void onPrepared();

    void onReleased();

}
