/*
 * Control surface of a refresh layout: read the RefreshLayout, change the header height and panel,
 * move the spinner, set the state and loading flag, and start, finish or create height animators.
 * The mutators are declared to return RefreshKernel so calls can be chained.
 */
package unnamed;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 内核
 */
public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();

    RefreshKernel setHeaderHeight(int height);

    RefreshKernel startAnimator(final Animator animator, boolean isForward);

    ValueAnimator animateHeight(int height);

    RefreshKernel setRefreshState(@NonNull RefreshState state);

    RefreshKernel reset();

    RefreshKernel setHeaderPanel(@NonNull RefreshHeader header, int headerHeight);

    RefreshKernel moveSpinner(int spinner,boolean needAnim);

    RefreshKernel setLoadingEnabled(boolean enabled);

    RefreshKernel finishAnimator(Animator animator, boolean isExpand);
}
