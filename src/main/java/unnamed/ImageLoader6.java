package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * The sub-app's picture loads that take the caller's request options: a plain load, and one with
 * only the chosen corners rounded by the given radius in px (top-left, top-right, bottom-left,
 * bottom-right). Both send the app's cookie header through ImageLoader's url.
 */
public final class ImageLoader6 {
    private ImageLoader6() {
    }

    public static void loadImage(Context context, ImageView imageView, String url, RequestOptions options) {
        if (context == null || imageView == null || TextUtils.isEmpty(url) || !ImageLoader.isContextAlive(context)) {
            return;
        }
        Glide.with(context).load(ImageLoader.buildGlideUrl(url)).apply(options).into(imageView);
    }

    public static void loadRoundedImage(Context context, ImageView imageView, String url, int radius, boolean topLeft,
        boolean topRight, boolean bottomLeft, boolean bottomRight, RequestOptions options) {
        if (context == null || imageView == null || TextUtils.isEmpty(url) || !ImageLoader.isContextAlive(context)) {
            return;
        }
        CornerRadiusTransform transform = new CornerRadiusTransform(context, radius);
        transform.setCorners(topLeft, topRight, bottomLeft, bottomRight);
        Glide.with(context).load(ImageLoader.buildGlideUrl(url)).apply(options).transform(transform).into(imageView);
    }
}
