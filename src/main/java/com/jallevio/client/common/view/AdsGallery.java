/*
 * A Gallery for ad carousels that turns each fling into a single D-pad step, reports presses and
 * releases to a ScrollListener, and in mix mode reports taps by position to an ItemListener
 * instead of the default tap handling. Each constructor makes sure the inherited gesture detector
 * exists, created by reflection with this view as its listener, so the gesture overrides here
 * receive callbacks. Touches pass through onInterceptTouchEvent, which records the down X,
 * forwards every non-move event to onTouchEvent, and takes over the gesture once a move drifts
 * more than 50 px horizontally. Listeners and flags are plain fields set by setters at any time.
 */
package com.jallevio.client.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.android.logmaker.LogMaker;

import java.lang.reflect.Field;

/**
 * 广告轮播使用的 Gallery，可通过 ItemListener 回调点击位置
 */
public class AdsGallery extends Gallery {
    /** 日志标签 */
    private final String tag = getClass().getName();
    
    /** 是否自己进行事件监听 */
    private boolean mix = false;

    private boolean attached = false;
    
    /** 为 true 时不处理 ACTION_MOVE 事件 */
    private boolean moveEnabled = false;
    
    /** 按下时的X坐标 */
    float downX = 0.0f;
    
    public AdsGallery(Context context) {
        super(context);
        // All three constructors run the same detector setup after the superclass constructor, so
        // the Gallery fields already hold their initial values when read.
        initGestureDetector();
    }
    
    public AdsGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }
    
    public AdsGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestureDetector();
    }
    
    /**
     * 设置是否自己进行事件监听
     * @param mix 是否自己进行事件监听
     */
    public void setMix(boolean mix) {
        this.mix = mix;
    }
    
    /**
     * 初始化手势探测器
     */
    private void initGestureDetector() {
        try {
            // getDeclaredField searches only the class it is called on, so the field must be
            // declared directly by the superclass of the runtime class.
            Field detectorField = this.getClass().getSuperclass().getDeclaredField("mGestureDetector");
            detectorField.setAccessible(true);
            // A new detector is created only when the field is still null; one the superclass
            // already made is kept.
            if (detectorField.get(this) == null) {
                detectorField.set(this, new GestureDetector(getContext(), this));
            }
        } catch (NoSuchFieldException e) {
            // Reflection failures are only logged; construction continues with whatever detector
            // the superclass set up.
            LogMaker.warn(tag, e.getMessage());
        } catch (IllegalAccessException e) {
            LogMaker.warn(tag, e.getMessage());
        } catch (IllegalArgumentException e) {
            LogMaker.warn(tag, e.getMessage());
        }
    }
    
    /**
     * 当手指离开屏幕时，获取滑动的状态
     * 
     * @param e1
     *            滑动的开始
     * @param e2
     *            滑动的结束
     */
    private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
        final float leftX = e1.getX();
        final float rightX = e2.getX();
        // Only X is compared, and equal X counts as not right. For example, down at x=100 and up
        // at x=40 gives false, and so does a purely vertical fling.
        if (rightX > leftX) {
            return true;
        }
        return false;
    }
    
    /**
     * mix 模式下通过反射读取按下的位置并回调 itemListener，不交给父类处理
     * 
     * @param e MotionEvent
     * @return boolean
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        boolean handled;
        if (!mix) {
            handled = super.onSingleTapUp(e);
        } else {
            try {
                // Reads the superclass's private mDownTouchPosition field, which is not exposed
                // through a public method.
                Field field = AdsGallery.class.getSuperclass().getDeclaredField("mDownTouchPosition");
                field.setAccessible(true);
                int position = field.getInt(this);
                LogMaker.debug(tag, "onSingleTapUp:position");
                // The callback fires only with a listener set and a non-negative position;
                // reflection errors are logged and the tap still ends unhandled.
                if (itemListener != null && position >= 0) {
                    itemListener.onItemClick(position);
                }
            } catch (SecurityException e1) {
                LogMaker.error(tag, e1.getMessage());
            } catch (NoSuchFieldException e1) {
                LogMaker.error(tag, e1.getMessage());
            } catch (IllegalArgumentException e1) {
                LogMaker.error(tag, e1.getMessage());
            } catch (IllegalAccessException e1) {
                LogMaker.error(tag, e1.getMessage());
            }
            // In mix mode the superclass tap handling is skipped and false is returned, whether or
            // not the listener ran.
            handled = false;
        }
        return handled;
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // With zero or one item nothing moves, but the fling is still reported as consumed.
        if (getCount() > 1) {
            if (isFlingRight(e1, e2)) {
                // The fling goes through the Gallery's key handling instead of its fling scroll,
                // so velocity is ignored; a rightward swipe sends LEFT, and a leftward or vertical
                // one sends RIGHT.
                onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
            } else {
                onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            }
        }
        return true;
    }
    
    /**
     * 水平移动超过50像素时拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        LogMaker.debug(tag, "onInterceptTouchEvent");
        float xDiff = ev.getX();
        int intDiff = 0;
        // The distance is measured from the downX stored by the previous ACTION_DOWN; on a down
        // event it is computed against the old value and not used.
        intDiff = (int)Math.abs(xDiff - downX);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                LogMaker.debug(tag, "onInterceptTouchEvent:ACTION_DOWN");
                // Down events are also fed to onTouchEvent here, so the ScrollListener press
                // callback and superclass state start even when a child goes on to get the
                // gesture.
                downX = xDiff;
                onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                LogMaker.debug(tag, "onInterceptTouchEvent:ACTION_MOVE");
                // Example: down at x=200 and a move to x=260 gives 60 > 50, so the gesture is
                // intercepted; a move to x=240 gives 40 and stays with the children.
                if (intDiff > 50) {
                    return true;
                }
                break;
            // Up, cancel and other actions are forwarded too, so the release reaches the
            // ScrollListener while the method still returns false.
            default:
                LogMaker.debug(tag, "onInterceptTouchEvent:default");
                onTouchEvent(ev);
                break;
        }
        return false;
    }
    
    /**
     * 设置是否不处理 ACTION_MOVE 事件
     * @param isEnable boolean
     */
    public void setIsMoveEnabled(boolean isEnable) {
        this.moveEnabled = isEnable;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = true;
        int action = event.getAction();
        // With moveEnabled true, ACTION_MOVE never reaches the superclass and is reported as
        // handled; all other actions, and every action when it is false, go through.
        if (!moveEnabled || (action != MotionEvent.ACTION_MOVE)) {
            // The listener hears true on down and false on up or cancel before the superclass sees
            // the event.
            if (action == MotionEvent.ACTION_DOWN) {
                LogMaker.debug(tag, "onTouchEvent:ACTION_DOWN");
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(true);
                }
            } else if (action == MotionEvent.ACTION_UP) {
                LogMaker.debug(tag, "onTouchEvent:ACTION_UP");
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(false);
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                LogMaker.debug(tag, "onTouchEvent:ACTION_CANCEL");
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(false);
                }
            }
            flag = super.onTouchEvent(event);
        }
        return flag;
    }
    
    /** 监听手指按下与抬起 */
    private ScrollListener scrollListener;
    
    /**
     * @param scrollListener scrollListener
     */
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
    
    /**
     * @param itemListener itemListener
     */
    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }
    
    public static interface ScrollListener {
        /**
         * @param clickEvent 按下时为 true，抬起或取消时为 false
         */
        void onScrollStateChanged(boolean clickEvent);
    }
    
    /** 监听点击事件 */
    private ItemListener itemListener;
    public static interface ItemListener {
        /**
         * @param position 选择项 int
         */
        void onItemClick(int position);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }


}
