// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
// The images a world-tracking session looks for. Images added here are kept in order; a database
// saved by the engine's own tools can only be read by the service, and none is installed.
package com.huawei.hiar;

import android.graphics.Bitmap;

import com.huawei.hiar.exceptions.ARUnavailableServiceNotInstalledException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ARAugmentedImageDatabase {
    private final List<String> names = new ArrayList<>();

    private final List<Bitmap> images = new ArrayList<>();

    public ARAugmentedImageDatabase(ARSession session) {
    }

    public static ARAugmentedImageDatabase deserialize(ARSession session, InputStream inputStream) {
        throw new ARUnavailableServiceNotInstalledException();
    }

    /**
     * Returns the index that the image's ARAugmentedImage will carry.
     */
    public int addImage(String name, Bitmap bitmap) {
        names.add(name);
        images.add(bitmap);
        return images.size() - 1;
    }
}
