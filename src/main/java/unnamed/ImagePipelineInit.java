/*
 * Holds an empty, unmodifiable library-name list and loads the native library "imagepipeline"
 * through NativeLoader whenever loadLibrary is called.
 */
package unnamed;

import com.facebook.infer.annotation.Nullsafe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图片初始化
 */
@Nullsafe(Nullsafe.Mode.STRICT)
public class ImagePipelineInit {
    public static final List<String> LIBRARY_NAMES =
            Collections.unmodifiableList(new ArrayList<>());

    public static void loadLibrary() {
        NativeLoader.loadLibrary("imagepipeline");
    }
}
