package unnamed;

import android.graphics.drawable.Animatable;

import javax.annotation.Nullable;

/**
 * Callbacks over the life of one image request, each keyed by the request id, from submit through
 * intermediate and final images to release.
 */
public interface ImageLoadListener2<INFO> {
  /**
   * do something when a request is created.
   * */
  void onSubmit(String id,@Nullable INFO callerContext);
  /**
   * Called when a request fails.
   */
  void onFailure(
      String id,
      Throwable throwable);
  /**
   * Called when a request is released.
   */
  void onRelease(
      String id);
  /**
   * Called when the final image is set.
   */
  void onFinalImageSet(
      String id,
      @Nullable INFO imageInfo,
      @Nullable Animatable animatable);
  /**
   * Called when an intermediate image is set.
   */
  void onIntermediateImageSet(String id, Object imageInfo);
  /**
   * Called when an intermediate image failed to be set.
   */
  void onIntermediateImageFailed(String id, Throwable throwable);
}
