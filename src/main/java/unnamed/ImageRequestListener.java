/*
 * Callbacks for one image request. Success, failure and cancellation each receive the request, its
 * URL and the fromBitmapCache flag. Success also gets the request id, failure gets the throwable,
 * and release receives only the URL.
 */
package unnamed;

import com.facebook.imagepipeline.request.ImageRequest;

public interface ImageRequestListener extends ImageListenerBase {

    void onSuccess(
            ImageRequest request,
            Object requestId,
            String url,
            boolean fromBitmapCache);

    void onFailure(
            ImageRequest request,
            String url,
            Throwable throwable,
            boolean fromBitmapCache);

    void onCancellation(
            ImageRequest request,
            String url,
            boolean fromBitmapCache);

    void onRelease(String url);
}
