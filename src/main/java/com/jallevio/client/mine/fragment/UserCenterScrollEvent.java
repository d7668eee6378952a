/*
 * Turns scroll positions from the user-center scroll view into ScrollEvent posts on the default
 * EventBus, dropping repeated positions. Both listeners run the same logic on the same fields, so
 * switching between them keeps the suppression state.
 */
package com.jallevio.client.mine.fragment;

import android.content.Context;

import com.jallevio.client.framework.entity.ScrollEvent;
import com.jallevio.client.mine.view.UsercenterScrollView;

import org.greenrobot.eventbus.EventBus;

/**
 * class - 用户中心scrollview的scroll事件
 */
public class UserCenterScrollEvent {
    /**
     * Type value carried by every ScrollEvent for a changed position; the repeat-at-top path uses
     * the literal 8, the same value.
     */
    private int tag = 8;

    /**
     * Allows one extra post when the view settles at the top; it is reset whenever the position
     * changes.
     */
    private boolean isFristRepeat = true;

    private int lastScrollY;

    /**
     * scroll mine正常显示时监听
     */
    private UsercenterScrollView.OnScrollListener refreshScrollListener = new UsercenterScrollView.OnScrollListener() {

        @Override
        public void onScroll(int scrollY) {
            // A repeated position posts nothing, except the first repeat at 0. For callbacks 120,
            // 0, 0, 0 the posts are 120, 0 and one more 0, then nothing until the position
            // changes.
            if (lastScrollY == scrollY) {
                if (scrollY == 0 && isFristRepeat) {
                    isFristRepeat = false;
                    EventBus.getDefault().post(new ScrollEvent(8, scrollY));
                }
                return;
            }
            isFristRepeat = true;
            lastScrollY = scrollY;
            ScrollEvent event = new ScrollEvent(tag, scrollY);
            EventBus.getDefault().post(event);
        }

    };

    /**
     * scroll mine在非正常显示时监听
     */
    private UsercenterScrollView.OnScrollListener refreshNewScrollListener = new UsercenterScrollView.OnScrollListener() {

        @Override
        public void onScroll(int scrollY) {
            // Mirrors the foreground listener and shares its fields.
            if (lastScrollY == scrollY) {
                if (scrollY == 0 && isFristRepeat) {
                    isFristRepeat = false;
                    EventBus.getDefault().post(new ScrollEvent(8, scrollY));
                }
                return;
            }
            isFristRepeat = true;
            lastScrollY = scrollY;
            ScrollEvent event = new ScrollEvent(tag, scrollY);
            EventBus.getDefault().post(event);
        }

    };

    /**
     * Both arguments are ignored.
     */
    public UserCenterScrollEvent(Context context, int fm) {
    }

    /**
     * returns-屏幕没有显示在前台的滚动监听
     *
     * @return UsercenterScrollView.OnScrollListener
     */
    public UsercenterScrollView.OnScrollListener obtainNewScrollListener() {
        return refreshNewScrollListener;
    }

    /**
     * returns-屏幕显示在前台的滚动监听
     *
     * @return UsercenterScrollView.OnScrollListener
     */
    public UsercenterScrollView.OnScrollListener obtainScrollListener() {
        return refreshScrollListener;
    }
}
