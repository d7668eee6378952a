package unnamed;

import android.view.SurfaceView;

import androidx.media3.common.DebugViewProvider;

public final class SurfaceViewFactory {
    static {
        DebugViewProvider provider = DebugViewProvider.NONE;
    }

    /**
     * Returns null for every width and height.
     */
    public static SurfaceView newSurfaceView(int width, int height) {
        return null;
    }
}
