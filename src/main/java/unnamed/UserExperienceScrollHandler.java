package unnamed;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.huawei.jallevio.data.bean.ContentDetail;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.product.view.adapter.UserExperienceProductAdapter;

/**
 * Helper class to coordinate exposure behavior after scroll events.
 *
 * <p>This class computes the exposed video position from RecyclerView layout manager
 * results and schedules a delayed selection update on the adapter.
 */
public class UserExperienceScrollHandler {
    public UserExperienceProductAdapter adapter;

    /**
     * Current exposed video position.
     */
    public int currentPosition = 0;

    /**
     * Handler used to schedule delayed exposure updates.
     */
    public Handler handler = new Handler();

    /**
     * Delayed runnable for notifying adapter about the selected position.
     */
    public ExposureReportTask reportTask = new ExposureReportTask();

    /**
     * Helper task that forwards exposed position to adapter selection state.
     */
    public class ExposureReportTask implements Runnable {
        @Override
        public void run() {
            // Reads currentPosition when the task runs, so the latest value posted before the
            // delay ends is the one applied.
            adapter.setSelectedPosition(currentPosition);
        }
    }

    /**
     * Constructor injects adapter where selection state is applied.
     *
     * @param adapter user experience adapter instance.
     */
    public UserExperienceScrollHandler(UserExperienceProductAdapter adapter) {
        // Field initializers run first, so the Handler is created here and binds to this thread's
        // Looper; construct on a thread that has one, and the report then runs there.
        this.adapter = adapter;
    }

    /**
     * Finds maximum item index from a sequence of int values.
     *
     * @param values candidate position values, negative entries are skipped.
     * @return the largest position found, or -1 if input is invalid.
     */
    public final int findMaxPosition(int[] values) {
        if (values == null || values.length < 1) {
            return -1;
        }

        return findExtremePosition(values, false);
    }

    /**
     * Finds minimum item index from a sequence of int values.
     *
     * @param values candidate position values, negative entries are skipped.
     * @return the smallest position found, or -1 if input is invalid.
     */
    public final int findMinPosition(int[] values) {
        if (values == null || values.length < 1) {
            return -1;
        }

        return findExtremePosition(values, true);
    }

    /**
     * Finds either minimum or maximum position from an int array,
     * skipping negative entries.
     *
     * @param values source position array.
     * @param findMin true for minimum, false for maximum.
     * @return selected extreme value.
     */
    public final int findExtremePosition(int[] values, boolean findMin) {
        int selected = values[0];
        // values[0] is the starting value; negative entries are skipped. For {3, 1, -1, 0}, min
        // is 0 and max is 3.
        for (int i = 1; i < values.length; ++i) {
            if (values[i] <= -1) {
                continue;
            }
            if (findMin) {
                if (values[i] < selected || selected <= -1) {
                    selected = values[i];
                }

                continue;
            }

            if (values[i] > selected) {
                selected = values[i];
            }
        }

        return selected;
    }

    /**
     * Searches the visible item range for the first video content item.
     *
     * @param startPosition visible range start.
     * @param endPosition visible range end.
     * @return first video item index in visible bounds, or -1 when no video exists.
     */
    public final int findExposedVideoPosition(int startPosition, int endPosition) {
        // -1 from either end means no completely visible item, so nothing is scanned.
        if (startPosition == -1 || endPosition == -1) {
            return -1;
        }

        // The end is inclusive and the lowest index wins, so the topmost visible video is chosen.
        for (int i = startPosition; i <= endPosition; ++i) {
            if (isVideoItem(i)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Checks whether an item at index is video content.
     *
     * @param position item index in adapter content list.
     * @return true when content type equals 2.
     */
    public final boolean isVideoItem(int position) {
        // A position past the end of the list counts as not video instead of throwing.
        if (adapter == null || BaseUtils.isListEmpty(adapter.getContentList())
                || adapter.getContentList().size() <= position) {
            return false;
        }

        ContentDetail detail = adapter.getContentList().get(position);
        // A null content type counts as not video.
        return detail.getContentType() != null && detail.getContentType() == 2;
    }

    /**
     * Caches exposed position and restarts delayed report scheduling.
     *
     * @param position exposed item index.
     */
    public final void postReport(int position) {
        currentPosition = position;
        // Cancelling before reposting collapses idle events closer than 300 ms into one adapter
        // update.
        handler.removeCallbacks(reportTask);
        handler.postDelayed(reportTask, 300L);
    }

    /**
     * Handles scroll idle events and updates the current exposed video position.
     *
     * <p>On idle state, the current visible range is converted into the first video position
     * and then applied after a 300 ms delay.
     *
     * @param recyclerView source recycler view.
     * @param newState current recyclerView scroll state.
     */
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Non-idle states leave any pending report scheduled.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int exposedPosition = findExposedVideoPosition(
                        linearLayoutManager.findFirstCompletelyVisibleItemPosition(),
                        linearLayoutManager.findLastCompletelyVisibleItemPosition());
                LogManager.Logger.d("UserExperienceHandlerScroll", "曝光视频位置:" + exposedPosition);
                // -1 is posted too, so the adapter is told when no video is fully visible.
                postReport(exposedPosition);
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int exposedPosition = findExposedVideoPosition(
                        findMinPosition(staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null)),
                        findMaxPosition(staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null)));
                LogManager.Logger.d("UserExperienceHandlerScroll", "曝光视频位置:" + exposedPosition);
                postReport(exposedPosition);
            } else {
                // Other layout managers only cancel a pending report; currentPosition keeps its
                // last value.
                handler.removeCallbacks(reportTask);
            }
        }
    }
}
