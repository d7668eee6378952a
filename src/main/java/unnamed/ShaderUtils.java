/*
 * Shader factory that always returns null and ignores the provider and both strings.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.processing.ShaderProvider;

public final class ShaderUtils {
    @Nullable
    public static String createShader(ShaderProvider shaderProvider, @NonNull String str, @NonNull String str2) {
        return null;
    }
}
