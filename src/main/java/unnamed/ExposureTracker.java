/*
 * Keeps the set of adapter positions visible in a RecyclerView and reports changes to it. bind
 * hooks a scroll listener and a global-layout listener, and both run check only while the list is
 * idle. check compares the visible range with the set from the last pass, tells the callback of
 * each position that entered or left, and then asks for one report.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks which adapter positions of a RecyclerView are on screen. After each layout and each
 * scroll that comes to rest, the items that came into view are told as exposed, those that left as
 * no longer exposed, and the callback is asked to report.
 */
public class ExposureTracker {
    /**
     * Positions on screen at the last check; it is replaced whole each pass, so it always matches
     * the last range read.
     */
    private final Set<Integer> exposed = new HashSet<>();

    private RecyclerView recyclerView;

    private ExposureCallback callback;

    /**
     * Must run before any check. A second call adds another pair of listeners, and both pairs then
     * use the latest list and callback.
     */
    public void bind(RecyclerView recyclerView, ExposureCallback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    check();
                }
            }
        });
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layouts during a drag or fling are skipped; the idle scroll state triggers the
                // check afterwards.
                if (ExposureTracker.this.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    check();
                }
            }
        });
    }

    private void check() {
        int[] range = visibleRange(recyclerView.getLayoutManager());
        if (range == null || callback == null) {
            return;
        }
        Set<Integer> now = new HashSet<>();
        // The position >= 0 bound ends the loop at once for the -1 of a list with no visible item,
        // so every exposed position then leaves; range 3..6 gives {3, 4, 5, 6}.
        for (int position = range[0]; position <= range[1] && position >= 0; position++) {
            now.add(position);
        }
        boolean changed = false;
        for (Integer position : now) {
            if (!exposed.contains(position)) {
                callback.onItemExposureChanged(true, position);
                changed = true;
            }
        }
        for (Integer position : exposed) {
            if (!now.contains(position)) {
                callback.onItemExposureChanged(false, position);
                changed = true;
            }
        }
        exposed.clear();
        exposed.addAll(now);
        // The report comes only when at least one position entered or left; a relayout that still
        // shows 3..6 reports nothing.
        if (changed) {
            callback.onExposureReport();
        }
    }

    private static int[] visibleRange(RecyclerView.LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linear = (LinearLayoutManager) manager;
            return new int[] {linear.findFirstVisibleItemPosition(), linear.findLastVisibleItemPosition()};
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) manager;
            // Each span gives its own first and last; the range runs from the smallest
            // non-negative first to the largest last, so firsts {4, 3} and lasts {9, 8} give 3..9.
            int[] first = staggered.findFirstVisibleItemPositions(null);
            int[] last = staggered.findLastVisibleItemPositions(null);
            int min = Integer.MAX_VALUE;
            int max = -1;
            for (int position : first) {
                if (position >= 0) {
                    min = Math.min(min, position);
                }
            }
            for (int position : last) {
                max = Math.max(max, position);
            }
            // Without any visible last position the range is null, and check returns without
            // touching the exposed set.
            return max < 0 ? null : new int[] {min, max};
        }
        // Layout managers other than these two give null, so exposure is never tracked for them.
        return null;
    }
}
