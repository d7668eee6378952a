// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
// Only a running session hands these out, and none runs in this host (see ARSession).
package com.huawei.hiar;

import android.media.Image;

import java.util.Collection;
import java.util.List;

public abstract class ARFrame {
    public abstract ARCamera getCamera();

    public abstract Image acquirePreviewImage();

    public abstract List<ARHitResult> hitTest(float xPixel, float yPixel);

    public abstract <T extends ARTrackable> Collection<T> getUpdatedTrackables(Class<T> type);
}
