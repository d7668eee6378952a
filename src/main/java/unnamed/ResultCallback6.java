/*
 * Binder callback: a result Bundle on success, or an error code and message.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface ResultCallback6 extends IInterface {
    void onResult(Bundle bundle);

    void onError(String code, String message);
}
