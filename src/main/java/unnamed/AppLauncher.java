/*
 * Contract for starting and stopping an app named by its package.
 */
package unnamed;

import android.content.Context;

public interface AppLauncher {

    void launchApp(Context context, String packageName);
    void stopApp(Context context, String packageName);
}
