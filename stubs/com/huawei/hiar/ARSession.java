// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
// A session talks to the AR Engine service; with no service installed it can't be created, so the
// constructor throws ARUnavailableServiceNotInstalledException and callers take their no-AR path.
package com.huawei.hiar;

import android.content.Context;

import com.huawei.hiar.exceptions.ARFatalException;
import com.huawei.hiar.exceptions.ARUnavailableServiceNotInstalledException;
import com.huawei.hiar.listener.CloudServiceListener;

import java.util.Collection;
import java.util.Collections;

public class ARSession {
    private ARConfigBase config;

    public ARSession(Context context) {
        if (!AREnginesApk.isAREngineApkReady(context)) {
            throw new ARUnavailableServiceNotInstalledException();
        }
    }

    public void configure(ARConfigBase config) {
        this.config = config;
    }

    /**
     * A bit mask of the semantic modes that the service supports: none without a service.
     */
    public int getSupportedSemanticMode() {
        return 0;
    }

    public <T extends ARTrackable> Collection<T> getAllTrackables(Class<T> type) {
        return Collections.emptyList();
    }

    public ARFrame update() {
        throw new ARFatalException("no AR Engine service delivers frames");
    }

    public void setDisplayGeometry(int rotation, int width, int height) {
    }

    public void setCameraTextureName(int textureId) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void addServiceListener(CloudServiceListener listener) {
    }

    public void setCloudServiceAuthInfo(String authInfo) {
    }
}
