/*
 * Describes an animated image to the code that renders it: whole-image facts such as byte size,
 * dimensions, loop count and frame durations, plus per-frame info looked up by frame number; the
 * bitmap config may be null.
 */
package unnamed;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public interface AnimatedImageInfo {

    

     int getSizeInBytes();

    

     int getFrameCount();

    

     int[] getFrameDurations();

    

     int getLoopCount();

    

     AnimatedDrawableFrameInfo getFrameInfo(int frameNumber);

    

     @Nullable
     Bitmap.Config getBitmapConfig();

    boolean hasTransparency();

     FrameRenderInfo getFrameRenderInfo(int frameNumber);

    int getHeight();

    int getWidth();
}
