/*
 * Callback that receives a LinkedAppInfo result, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ResultCallback2 {
    void onResult(@Nullable LinkedAppInfo linkedAppInfo);
}
