/*
 * Builds HwOverScrollLayout inside a Robolectric activity and feeds it synthetic touch streams
 * through its root view. It then steps the main looper 16 ms at a time and calls computeScroll by
 * hand, recording the furthest scroll offset reached. The fling test reads scrollX, where a
 * positive value is a bounce past the right edge; the pull test reads scrollY, where a negative
 * value is content pulled below its top. The atRight field is state shared with the check
 * listener, which reads it; flingToTheRightEdge sets it only after the gesture ends.
 */
package com.huawei.support.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import common.OverScrollCheckListener;

/**
 * The over-scroll layout's bounce after a fling of its content: it plays at the edge the fling reaches, when the
 * caller leaves flings on for that edge; and its over-scroll when the content is pulled past its edge.
 */
@RunWith(RobolectricTestRunner.class)
public class HwOverScrollLayoutTest {
    /** Whether the content has reached its right edge; the fling below takes it there. */
    private boolean atRight;

    @Test
    public void aFlingToTheRightEdgeBouncesThereWhenRightFlingsAreOnWhateverTheLeftOnesAre() {
        // Left flings on and right off gives no bounce at all, so the left setting does not stand
        // in for the right one.
        assertEquals(0, flingToTheRightEdge(false, true));
        // Right flings on and left off gives some bounce.
        assertTrue(flingToTheRightEdge(true, false) > 0);
    }

    @Test
    public void aListWithItsOwnLayoutManagerBouncesWhenPulledDownAtItsTop() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        // A minimal custom LayoutManager that supplies only the required method; no adapter is
        // set.
        list.setLayoutManager(new RecyclerView.LayoutManager() {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        // The anonymous subclass adds the child and calls onFinishInflate itself, because a layout
        // built in code is never inflated, so nothing else would call it.
        HwOverScrollLayout layout = new HwOverScrollLayout(activity) {
            {
                addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                onFinishInflate();
            }
        };
        activity.setContentView(layout);
        // Runs the pending layout, so the sizes and positions read below are set.
        shadowOf(Looper.getMainLooper()).idle();
        // a slow pull downwards through the window, from near the top
        View window = layout.getRootView();
        int[] at = new int[2];
        layout.getLocationInWindow(at);
        float x = at[0] + layout.getWidth() / 2f;
        // Starts at 10% of the height and moves 10% per step, so five moves end at 60%; the moves
        // are 100 ms apart, which keeps the pull slow.
        float y = at[1] + layout.getHeight() * 0.1f;
        float step = layout.getHeight() * 0.1f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        int furthest = 0;
        for (int move = 1; move <= 5; move++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 100 * move, MotionEvent.ACTION_MOVE,
                    x, y + step * move, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            layout.computeScroll();
            // Math.min keeps the most negative scrollY, the furthest the content was pulled down.
            furthest = Math.min(furthest, layout.getScrollY());
        }
        assertTrue(furthest < 0);
    }

    /** Flings the content leftwards to its right edge and returns how far the layout then bounced past it. */
    private int flingToTheRightEdge(boolean rightOverFling, boolean leftOverFling) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        HwOverScrollLayout layout = new HwOverScrollLayout(activity) {
            {
                addView(new View(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                onFinishInflate();
            }
        };
        layout.setRightOverFlingEnable(rightOverFling);
        layout.setLeftOverFlingEnable(leftOverFling);
        // Reset because the field outlives each call; during the swipe the listener must report
        // that the right edge has not been reached.
        atRight = false;
        // Only isAtRight can return true, and the orientation is horizontal, so the right edge is
        // the only place the layout can bounce.
        layout.setHwOverScrollCheckListener(new OverScrollCheckListener() {
            @Override
            public boolean isAtTop() {
                return false;
            }

            @Override
            public boolean isAtBottom() {
                return false;
            }

            @Override
            public boolean isAtLeft() {
                return false;
            }

            @Override
            public boolean isAtRight() {
                return atRight;
            }

            @Override
            public int getOrientation() {
                return LinearLayout.HORIZONTAL;
            }
        });
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        // a quick swipe leftwards through the window, from near the right side
        View window = layout.getRootView();
        int[] at = new int[2];
        layout.getLocationInWindow(at);
        // Starts at 90% of the width and moves 20% every 10 ms, so four moves cover 80% and end at
        // 10%: a quick leftward swipe.
        float x = at[0] + layout.getWidth() * 0.9f;
        float y = at[1] + layout.getHeight() / 2f;
        float step = layout.getWidth() * 0.2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int move = 1; move <= 4; move++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * move, MotionEvent.ACTION_MOVE,
                    x - step * move, y, 0));
        }
        // The up event repeats the last position, 10 ms after the fourth move, so the release adds
        // no travel of its own.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x - step * 4, y, 0));
        // Set only after the finger lifts, as if the fling had carried the content to its right
        // edge.
        atRight = true;
        // the layout's own frames, which draw its scroll while it moves
        int furthest = 0;
        // 30 frames of 16 ms, about half a second, for the bounce to play out; Math.max keeps the
        // largest scrollX.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            layout.computeScroll();
            furthest = Math.max(furthest, layout.getScrollX());
        }
        return furthest;
    }
}
