/*
 * Looks up an object by two nullable strings and may return null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ConfigLookup {
    @Nullable
    Object lookup(@Nullable String str, @Nullable String str2);
}
