// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
// The settings a session is configured with. The image input surfaces are made by the service;
// without one there are none.
package com.huawei.hiar;

import android.view.Surface;

import java.util.Collections;
import java.util.List;

public abstract class ARConfigBase {
    public enum FocusMode {
        AUTO_FOCUS
    }

    public enum ImageInputMode {
        EXTERNAL_INPUT_ALL
    }

    public enum SurfaceType {
        PREVIEW,
        VGA,
        METADATA,
        DEPTH
    }

    private int semanticMode;

    private ImageInputMode imageInputMode;

    private FocusMode focusMode;

    public void setSemanticMode(int semanticMode) {
        this.semanticMode = semanticMode;
    }

    public int getSemanticMode() {
        return semanticMode;
    }

    public void setImageInputMode(ImageInputMode imageInputMode) {
        this.imageInputMode = imageInputMode;
    }

    public void setFocusMode(FocusMode focusMode) {
        this.focusMode = focusMode;
    }

    public List<SurfaceType> getImageInputSurfaceTypes() {
        return Collections.emptyList();
    }

    public List<Surface> getImageInputSurfaces() {
        return Collections.emptyList();
    }
}
