/*
 * A RecyclerView that watches horizontal finger travel while deciding whether to intercept
 * touches. Once the finger has moved more than 30 pixels sideways since ACTION_DOWN, it asks its
 * parent not to intercept. On every move it also reports a direction code to an optional listener.
 * The direction and offset fields are only stored and read through their accessors; the touch
 * logic does not use them.
 */
package com.jallevio.client.view.overscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.logmaker.LogMaker;

public class JallevioRecyclerView extends RecyclerView {

    /**
     * X position recorded at ACTION_DOWN; each later ACTION_MOVE measures from it.
     */
    private float touchDownX;
    private String tag="JallevioRecyclerView";
    private int direction;
    private int offset;

    public JallevioRecyclerView(Context context) {
        super(context);
    }

    public JallevioRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JallevioRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction is not masked, so pointer down and up actions that carry a pointer index fall
        // through to the default branch.
        int action = ev.getAction();
        float x = ev.getX();
        boolean disallowIntercept=false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                LogMaker.debug(tag, "JallevioRecyclerView ACTION_DOWN");
                touchDownX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                LogMaker.debug(tag, "JallevioRecyclerView ACTION_MOVE");
                // Positive when the finger moved left. For example, down at 200 and move at 150
                // gives 50, which exceeds 30, so the parent is told not to intercept and the
                // listener receives 0.
                int distanceX=(int)(touchDownX-(ev.getX()));
                if(Math.abs(distanceX)>30){
                    disallowIntercept=true;
                }
                if(scrollDirectionListener!=null){
                    scrollDirectionListener.onScrollDirection(distanceX>0?0:1);
                }
                break;
            default:
                break;
        }
        // Runs for every action, so down, up and short moves reset the request to false.
        getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        return super.onInterceptTouchEvent(ev);
    }

    private ScrollDirectionListener scrollDirectionListener;
    public void setScrollDirectionListener(ScrollDirectionListener listener){
        this.scrollDirectionListener=listener;
    }

    public interface ScrollDirectionListener {
        // 0 when the finger moved left, 1 otherwise
        void onScrollDirection(int direction);
    }
}
