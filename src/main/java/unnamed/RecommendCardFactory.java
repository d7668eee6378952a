package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Implementations build a card view for the given refresh event.
 */
public interface RecommendCardFactory {
    @NonNull
    DialogVisibilityListener createCard(@NonNull Context context, @NonNull RefreshEvent event);
}
