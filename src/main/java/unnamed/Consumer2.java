package unnamed;

import androidx.annotation.NonNull;

/**
 * Told how one location request ends: onLocationFinish first, then success with the location or
 * failure.
 */
public interface Consumer2 {
    void onLocationFinish();

    void onLocationSuccess(@NonNull LocationResult location);

    void onLocationFailed();
}
