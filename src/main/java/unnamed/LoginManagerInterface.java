package unnamed;

import android.content.Context;

/**
 * The login service that a UIKit page registers with its engine, for cards that need the user to
 * log in first. Written from its callers.
 */
public interface LoginManagerInterface {
    void onStartLogin(Context context, int requestCode);
}
