package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Plays a 3D (alpha) video in a view of its own that it puts into a container. Written from its
 * callers.
 */
public interface PlayerController {
    void setMediaListener(MediaScaleListener listener);

    void attachTo(ViewGroup container);

    void detachFrom(ViewGroup container);

    void start(MediaDataSource source);

    void setVisibility(int visibility);

    View getView();

    void release();
}
