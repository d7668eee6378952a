package unnamed;

import com.jallevio.client.framework.utils.BaseImageUtils;

/**
 * Builds image paths from the photo path and photo name that the backend sends with a product.
 * Written from its callers.
 */
public final class ImageUrlBuilder {
    private ImageUrlBuilder() {
    }

    /**
     * The image server's root path, which relative picture paths (such as a work's thumbnail) follow.
     */
    public static String getImagePrefix() {
        return BaseImageUtils.getRootPath();
    }

    /**
     * The image path: photo path followed by photo name; a missing part counts as empty.
     */
    public static String build(String photoPath, String photoName) {
        return (photoPath == null ? "" : photoPath) + (photoName == null ? "" : photoName);
    }

    /**
     * The image path of one size: photo path, size prefix (such as "428_428_") and photo name.
     */
    public static String build(String photoPath, String sizePrefix, String photoName) {
        return build(photoPath, (sizePrefix == null ? "" : sizePrefix) + (photoName == null ? "" : photoName));
    }
}
