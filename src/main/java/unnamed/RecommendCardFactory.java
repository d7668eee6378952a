/*
 * Factory that builds a card from a context and a refresh layout, returning a non-null
 * DialogVisibilityListener.
 */
package unnamed;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.content.Context;

import androidx.annotation.NonNull;

public interface RecommendCardFactory {
    @NonNull
    DialogVisibilityListener createCard(@NonNull Context context, @NonNull RefreshLayout event);
}
