package common;

import android.content.Context;

import com.jallevio.client.framework.JallevioFrameworkApplication;

/**
 * The context that the Flutter pages start the engine with: the application's, so that no page is
 * held by the engine.
 */
public final class FlutterAppContext {
    private FlutterAppContext() {
    }

    public static Context getContext() {
        return JallevioFrameworkApplication.getInstance().getApplicationContext();
    }
}
