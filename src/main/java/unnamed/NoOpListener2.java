/*
 * ImageLoadListener2 whose callbacks all do nothing, shared as one stateless instance.
 */
package unnamed;

import android.graphics.drawable.Animatable;

import javax.annotation.Nullable;

@SuppressWarnings("unchecked")
public class NoOpListener2<INFO> implements ImageLoadListener2<INFO> {

    public static final ImageLoadListener2<Object> sNoOpInstance = new NoOpListener2<>();

    /**
     * No method reads its arguments, so the single instance is cast to whatever INFO the caller
     * asks for rather than creating new listeners.
     */
    public static <INFO> ImageLoadListener2<INFO> getNoOpListener() {
        return (ImageLoadListener2<INFO>) sNoOpInstance;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {}

    @Override
    public void onFailure(String id, Throwable throwable) {}

    @Override
    public void onRelease(String id) {}

    @Override
    public void onFinalImageSet(
            String id,
            @Nullable INFO imageInfo,
            @Nullable Animatable animatable) {}

    @Override
    public void onIntermediateImageSet(String id, @Nullable INFO imageInfo) {

    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {

    }
}
