/*
 * Callback receiving a load result: the href, a request id, a flag and optional data.
 */
package unnamed;

import javax.annotation.Nullable;

public interface LoadCallback3 {
    void onResult(String href, int requestId, boolean z, @Nullable String data);
}
