/*
 * Declares a decoder that turns a file descriptor, with an optional region and optional options,
 * into a bitmap or null, plus setters for a decode callback and an error listener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.facebook.infer.annotation.Nullsafe;

import java.io.FileDescriptor;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public interface BitmapDecoder {
    void setDecodeCallback(DecodeCallback decodeCallback);

    void setErrorListener(DecodeErrorListener decodeErrorListener);

    @Nullable
    Bitmap decodeFileDescriptor(FileDescriptor fileDescriptor, @Nullable Rect rect, @Nullable BitmapFactory.Options options);

    /**
     * Errors arrive as a required first string and an optional second string.
     */
    public interface DecodeErrorListener {
        void onError(String str, @Nullable String str2);
    }
}
