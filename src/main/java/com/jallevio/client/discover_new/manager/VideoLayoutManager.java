/*
 * Lays out a feed of items one page at a time: a PagerSnapHelper makes every fling settle on one
 * item. It reports to a VideoRecycleListener at three points: when the first child attaches alone,
 * when scrolling stops on a single page, and when a child leaves, tagged with the last scroll
 * direction. scrollVerticallyBy records the direction that the detach listener later reads.
 * Vertical scrolling can be switched off from outside.
 */
package com.jallevio.client.discover_new.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.Logger2;
import unnamed.VideoRecycleListener;

public class VideoLayoutManager extends LinearLayoutManager {
    private static final String TAG = "VideoLayoutManager";

    private PagerSnapHelper mPagerSnapHelper;

    private RecyclerView mRecyclerView;

    /**
     * Last dy passed to scrollVerticallyBy: zero or positive when content moves toward later
     * items, negative toward earlier ones.
     */
    private int myDrift;

    private boolean canScrollVertically = true;

    private VideoRecycleListener onVideoRecycleListener;

    public VideoLayoutManager(Context context) {
        super(context);
        init();
    }

    public VideoLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init();
    }

    public VideoLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Every constructor creates the snap helper before any attach, so onAttachedToWindow can
        // use it.
        mPagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (view == null) {
            return;
        }
        mRecyclerView = view;

        // attachToRecyclerView throws IllegalStateException when the view already has a fling
        // listener, so an existing one is cleared first; the catch only logs if it still throws.
        try {
            if (mRecyclerView.getOnFlingListener() != null) {
                mRecyclerView.setOnFlingListener(null);
            }
            mPagerSnapHelper.attachToRecyclerView(mRecyclerView);
        } catch (IllegalStateException e) {

            Logger2.Companion.e(TAG, "An instance of OnFlingListener already set.");
        }
        // Removing before adding keeps the listener registered once when the view is attached
        // again.
        mRecyclerView.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        mRecyclerView.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // The snap view is the page the helper settles on. The listener fires only when scrolling
        // stops with exactly one child laid out, and the flag tells whether that page is the last
        // item.
        View view = mPagerSnapHelper.findSnapView(this);
        if (view != null) {
            int position = getPosition(view);
            switch (state) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (onVideoRecycleListener != null && getChildCount() == 1) {
                        onVideoRecycleListener.onItemSelected(position
                                , position == getItemCount() - 1);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.myDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    private RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener
            = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Fires when an attached child is the only one, as on the first layout of a page.
            if (onVideoRecycleListener != null && getChildCount() == 1) {
                onVideoRecycleListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // Zero counts as forward, so a detach before any scroll reports true.
            if (myDrift >= 0) {
                if (onVideoRecycleListener == null) {
                    return;
                }
                onVideoRecycleListener
                        .onItemRelease(true, getPosition(view));
            } else {
                if (onVideoRecycleListener == null) {
                    return;
                }
                onVideoRecycleListener
                        .onItemRelease(false, getPosition(view));
            }
        }
    };

    /**
     * Vertical paging can be switched off, e.g. while the video plays in landscape.
     */
    public void setCanScrollVertically(boolean canScrollVertically) {
        this.canScrollVertically = canScrollVertically;
    }

    @Override
    public boolean canScrollVertically() {
        // Combined with the superclass check, so a horizontal orientation still reports false.
        return canScrollVertically && super.canScrollVertically();
    }

    public void setOnVideoRecycleListener(VideoRecycleListener onVideoRecycleListener) {
        this.onVideoRecycleListener = onVideoRecycleListener;
    }
}
