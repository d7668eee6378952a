/*
 * Reads the use-case event callback option from a UseCaseEventConfig; neither method stores
 * anything.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.UseCase;
import androidx.camera.core.internal.UseCaseEventConfig;

public final class UseCaseEventCallbacks {
    @NonNull
    public static UseCase.EventCallback getEventCallback(UseCaseEventConfig useCaseEventConfig) {
        return useCaseEventConfig.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK);
    }
    @Nullable
    public static UseCase.EventCallback setEventCallback(UseCaseEventConfig useCaseEventConfig, @Nullable UseCase.EventCallback eventCallback) {
        // Nothing is written here: the stored option is returned, or the given callback when the
        // option is absent.
        return useCaseEventConfig.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK, eventCallback);
    }
}
