/*
 * Callback that receives an int and a Bundle together.
 */
package unnamed;

import android.os.Bundle;

public interface ResultBundleCallback {
    void onResult(int i, Bundle bundle);
}
