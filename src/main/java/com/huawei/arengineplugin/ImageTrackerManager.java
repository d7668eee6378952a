// The AR plug-in's image tracking: written from its callers in AREngine. Images are gathered by
// addImage and addImageByStream, put into a database by generateDatabase (or read from a saved one
// by loadDatabase), and every image tracked since then stays in trackedImages under its index.
package com.huawei.arengineplugin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.Pair;

import com.huawei.hiar.ARAnchor;
import com.huawei.hiar.ARAugmentedImage;
import com.huawei.hiar.ARAugmentedImageDatabase;
import com.huawei.hiar.ARFrame;
import com.huawei.hiar.ARSession;
import com.huawei.hiar.ARTrackable;
import com.huawei.hiar.ARWorldTrackingConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImageTrackerManager {
    private static final String TAG = "ImageTrackerManager";

    public static final Map<Integer, Pair<ARAugmentedImage, ARAnchor>> trackedImages =
            new HashMap<>();

    /**
     * Images waiting for generateDatabase, by the name that their tracked image will carry.
     */
    private static final Map<String, Bitmap> sPendingImages = new LinkedHashMap<>();

    /**
     * imagePath is a file or, failing that, an asset; the image is named by arPath, which tells
     * the game what to show on it.
     */
    public static void addImage(Activity activity, String imagePath, String arPath) {
        Bitmap bitmap = null;
        try (InputStream in = open(activity, imagePath)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e(TAG, "addImage : " + e.getMessage());
        }
        if (bitmap == null) {
            Log.e(TAG, "addImage : can't read " + imagePath);
            return;
        }
        sPendingImages.put(arPath, bitmap);
    }

    /**
     * imgbuff holds the raw RGBA pixels, 4 bytes each, row by row.
     */
    public static void addImageByStream(String name, byte[] imgbuff, int imgheight, int imgwidth) {
        if (imgbuff == null || imgwidth <= 0 || imgheight <= 0
                || imgbuff.length < imgwidth * imgheight * 4) {
            Log.e(TAG, "addImageByStream : bad image " + name);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(imgwidth, imgheight, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(imgbuff, 0, imgwidth * imgheight * 4));
        sPendingImages.put(name, bitmap);
    }

    public static void generateDatabase(ARSession session, ARWorldTrackingConfig config) {
        if (session == null || config == null) {
            Log.e(TAG, "generateDatabase : no AR session");
            return;
        }
        ARAugmentedImageDatabase database = new ARAugmentedImageDatabase(session);
        for (Map.Entry<String, Bitmap> entry : sPendingImages.entrySet()) {
            database.addImage(entry.getKey(), entry.getValue());
        }
        configure(session, config, database);
    }

    public static void loadDatabase(Activity activity, String datasetPath, ARSession session,
            ARWorldTrackingConfig config) {
        if (session == null || config == null) {
            Log.e(TAG, "loadDatabase : no AR session");
            return;
        }
        try (InputStream in = open(activity, datasetPath)) {
            configure(session, config, ARAugmentedImageDatabase.deserialize(session, in));
        } catch (IOException e) {
            Log.e(TAG, "loadDatabase : " + e.getMessage());
        }
    }

    private static void configure(ARSession session, ARWorldTrackingConfig config,
            ARAugmentedImageDatabase database) {
        config.setAugmentedImageDatabase(database);
        session.configure(config);
        trackedImages.clear();
    }

    private static InputStream open(Activity activity, String path) throws IOException {
        File file = new File(path);
        return file.isFile() ? new FileInputStream(file) : activity.getAssets().open(path);
    }

    /**
     * An image that starts tracking gets an anchor at its centre; its state is read live later.
     */
    public static void update(ARFrame frame) {
        for (ARAugmentedImage image : frame.getUpdatedTrackables(ARAugmentedImage.class)) {
            if (image.getTrackingState() == ARTrackable.TrackingState.TRACKING
                    && !trackedImages.containsKey(image.getIndex())) {
                trackedImages.put(image.getIndex(),
                        Pair.create(image, image.createAnchor(image.getCenterPose())));
            }
        }
    }
}
