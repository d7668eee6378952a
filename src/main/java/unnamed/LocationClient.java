/*
 * Runs one location request through a LocationHelper and forwards the outcome to a Consumer2
 * callback. startLocation and stopLocation only forward to the helper; results come back through
 * onResult, which always reports finish before success or failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class LocationClient {
    public final Context context;
    public final Consumer2 callback;
    public final LocationHelper locationHelper;

    public LocationClient(Context context, Consumer2 callback) {
        // A null context falls back to the application, so the helper always gets a context.
        this.context = (context == null ? AppGlobals.getApplication() : context);
        // The method reference binds to this instance, so results come back through onResult even
        // though callback is assigned on the next line.
        locationHelper = new LocationHelper(this.context, this::onResult);
        this.callback = callback;
        LogManager.LogFacade.logInfo("LocationClient", "start LocationClient, activity " + (context instanceof Activity));
    }

    public final void onResult(LocationResult locationResult) {
        dispatchResult(locationResult);
    }

    public final void dispatchResult(final LocationResult locationResult) {
        // With no callback the result is dropped, and the dispatch is not logged either.
        if (this.callback == null) {
            return;
        }
        this.callback.onLocationFinish();
        // A null result is the only failure signal; any non-null result counts as success.
        if (locationResult == null) {
            this.callback.onLocationFailed();
        } else {
            this.callback.onLocationSuccess(locationResult);
        }
        LogManager.LogFacade.logInfo("LocationClient", "dispatch " + (locationResult == null ? "fail" : "suc"));
    }

    public void startLocation() {
        LogManager.LogFacade.logInfo("LocationClient", "startLocation");
        // Refuses to start without a callback, since its results would have nowhere to go.
        if (locationHelper == null || callback == null) {
            LogManager.LogFacade.logError("LocationClient", "getLocation helper or callback is null");
            return;
        }
        locationHelper.start();
    }

    public void stopLocation() {
        LogManager.LogFacade.logInfo("LocationClient", "stopLocation");
        if (locationHelper == null) {
            return;
        }
        locationHelper.stop();
    }
}
