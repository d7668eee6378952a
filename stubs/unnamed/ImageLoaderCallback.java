package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the image loader interface of the smart-home tab SDK (not served by any registry):
 * the host app implements it so the SDK's tab view loads its pictures through the app's Glide.
 * Called members only.
 */
public interface ImageLoaderCallback {
    void loadImage(Context context, ImageView imageView, String picUrl);

    void loadRoundedImage(Context context, ImageView imageView, String picUrl, int radius);

    void loadCornerImage(Context context, ImageView imageView, String picUrl, int radius, boolean isTopLeft,
        boolean isTopRight, boolean isBottomLeft, boolean isBottomRight);
}
