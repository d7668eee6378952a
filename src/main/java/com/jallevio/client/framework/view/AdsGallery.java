/*
 * Extends Gallery so that a fling moves exactly one item and touch state is reported to listeners.
 * setupGestureDetector, run by every constructor, uses reflection to give the Gallery a
 * GestureDetector with this as its listener when its own is still null; that detector calls
 * onFling and onSingleTapUp. onInterceptTouchEvent records the down x, reports through
 * ScrollChangedCallback whether the finger has moved, and takes over the gesture once the
 * horizontal move passes 50 pixels. onTouchEvent reports press and release to TouchStateListener
 * and, while moveEnabled is set, swallows move events. When m_bIsMix is set, a single tap reads
 * the Gallery's down-touch position by reflection and passes it to ItemListener.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;

import unnamed.LogManager;

/**
 * Gallery控件扩展类
 */
public class AdsGallery extends Gallery {
    public static final String TAG = AdsGallery.class.getName();
    
    /**
     * X of the last ACTION_DOWN seen in onInterceptTouchEvent; the later move distances and the
     * 50-pixel takeover test are measured from it.
     */
    public float m_fDownX = 0.0F;
    
    /**
     * Chooses the single-tap path: false keeps Gallery's own tap handling, true reports the
     * position to itemListener instead.
     */
    public boolean m_bIsMix = false;
    
    /**
     * 是否已依附到窗体上
     */
    public boolean ifAttachedToWindow = false;
    
    /**
     * 为true时直接消费ACTION_MOVE事件，不再交给Gallery处理
     */
    public boolean moveEnabled = false;

    /**
     * 构造方法
     *
     * @param context 上下文对象
     */
    public AdsGallery(Context context) {

        super(context);
        // super runs first, so the Gallery's fields already exist when setupGestureDetector
        // inspects them.
        setupGestureDetector();
    }

    /**
     * 构造方法
     *
     * @param context 上下文对象
     * @param attrs   属性集
     */
    public AdsGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupGestureDetector();
    }

    /**
     * 构造方法
     *
     * @param context  上下文对象
     * @param attrs    属性集
     * @param defStyle 主题
     */
    public AdsGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupGestureDetector();
    }

    /**
     * True when the finger ended to the right of where it started; a move of 0 counts as backward.
     * A forward fling is sent as KEYCODE_DPAD_LEFT.
     */
    public final boolean isFlingForward(MotionEvent e1, MotionEvent e2) {
        float nowX = e1.getX();
        float newX = e2.getX();
        // For example, e1 at x=200 and e2 at x=320 gives true, and onFling sends
        // KEYCODE_DPAD_LEFT.
        return newX > nowX;
    }

    public final void setupGestureDetector() {
        try {
            // getClass() is the runtime class, so the field is looked up on that class's direct
            // superclass, which is Gallery for a plain AdsGallery.
            Field field = getClass().getSuperclass().getDeclaredField("mGestureDetector");
            field.setAccessible(true);
            Object detector = field.get(this);
            // Only a null field is replaced, so a detector the Gallery already built is kept;
            // passing this as the listener sends gesture callbacks to this class's overrides.
            if (detector == null) {
                field.set(this, new GestureDetector(getContext(), this));
            }
        } catch (NoSuchFieldException e) {
            // Every reflection failure is logged and swallowed, so construction still completes
            // and the Gallery keeps whatever detector it had.
            LogManager.Logger.logError(TAG, "setGestureDetector NoSuchFieldException");
        } catch (SecurityException e) {
            LogManager.Logger.logError(TAG, "setGestureDetector SecurityException");
        } catch (IllegalAccessException e) {
            LogManager.Logger.logError(TAG, "setGestureDetector IllegalAccessException");
        } catch (IllegalArgumentException e) {
            LogManager.Logger.logError(TAG, "setGestureDetector IllegalArgumentException");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ifAttachedToWindow = true;
    }

    /**
     * 甩动
     *
     * @param e1                 MotionEvent对象1
     * @param e2                 MotionEvent对象2
     * @param velocityX          float甩动
     * @param velocityY          float甩动
     * @return boolean 是否执行
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Moves exactly one item per fling by sending KEYCODE_DPAD_LEFT or KEYCODE_DPAD_RIGHT to
        // Gallery's key handling. super.onFling is never called, so there is no momentum scroll.
        // With 0 or 1 items nothing moves, but true is still returned, so the fling counts as
        // consumed.
        if (getCount() > 1) {
            if (isFlingForward(e1, e2)) {
                onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
            } else {
                onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            }
        }
        return true;
    }

    /**
     * 拦截触摸事件
     * 
     * @param motionevent MotionEvent对象
     * @return boolean 是否执行
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionevent) {
        // getAction() is not masked, so 0 and 2 match ACTION_DOWN and ACTION_MOVE only without
        // pointer-index bits; secondary-pointer actions fall to the default branch.
        int action = motionevent.getAction();
        LogManager.Logger.logInfo(TAG, "onInterceptTouchEvent");
        float curX = motionevent.getX();
        switch (action) {
            case 0:
                LogManager.Logger.logInfo(TAG, "onInterceptTouchEvent:ACTION_DOWN");
                m_fDownX = curX;
                // The down is also fed to onTouchEvent while children still receive it, so the
                // Gallery and TouchStateListener see the press even if a child later handles the
                // tap.
                onTouchEvent(motionevent);
                break;
            case 2:
                LogManager.Logger.logInfo(TAG, "onInterceptTouchEvent:ACTION_MOVE");
                // The distance is truncated to int: moving from 100.0 to 100.6 gives 0 and reports
                // 0, while 100 to 130 gives 30, reports 1 and does not intercept.
                int distanceX = (int) Math.abs(curX - m_fDownX);
                if (distanceX > 0) {
                    if (scrollChangedCallback != null) {
                        scrollChangedCallback.onScrollChanged(1);
                    }
                } else if (scrollChangedCallback != null) {
                    scrollChangedCallback.onScrollChanged(0);
                }
                // Returning true takes the gesture over: moving from 100 to 160 gives 60, the
                // children receive ACTION_CANCEL, and the rest of the gesture goes to this view's
                // onTouchEvent.
                if (distanceX > 50) {
                    return true;
                }
                break;
            default:
                LogManager.Logger.logInfo(TAG, "onInterceptTouchEvent:default");
                // Up, cancel and any other action report 0 and are also passed to onTouchEvent;
                // the final false leaves them with the children.
                if (scrollChangedCallback != null) {
                    scrollChangedCallback.onScrollChanged(0);
                }
                onTouchEvent(motionevent);
                break;
        }
        return false;
    }

    /**
     * 松开事件
     *
     * @param motionevent motionevent对象
     * @return boolean 是否执行
     */
    @Override
    public boolean onSingleTapUp(MotionEvent motionevent) {
        if (!m_bIsMix) {
            return super.onSingleTapUp(motionevent);
        }
        // Stays -1 if any of the caught exceptions occurs, so the listener is skipped.
        int iPosition = -1;
        try {
            // Unlike setupGestureDetector, this uses AdsGallery.class, so the lookup is always
            // made on Gallery, whatever the runtime class is.
            final Field mDownPosition = AdsGallery.class.getSuperclass().getDeclaredField(
                    "mDownTouchPosition");
            // Only setAccessible runs inside doPrivileged; the empty string it returns is ignored.
            AccessController.doPrivileged(new PrivilegedAction<Object>() {

                @Override
                public Object run() {
                    mDownPosition.setAccessible(true);
                    return "";
                }
            });
            iPosition = mDownPosition.getInt(this);

            LogManager.Logger.logInfo(TAG, "onSingleTapUp:position");
            if (itemListener != null && iPosition >= 0) {
                itemListener.onItemSelected(iPosition);
            }
        } catch (SecurityException e) {
            LogManager.Logger.logWarn(TAG, "SecurityException");
        } catch (NoSuchFieldException e) {
            LogManager.Logger.logWarn(TAG, "NoSuchFieldException");
        } catch (IllegalArgumentException e) {
            LogManager.Logger.logWarn(TAG, "IllegalArgumentException");
        } catch (IllegalAccessException e) {
            LogManager.Logger.logWarn(TAG, "IllegalAccessException");
        }
        // In the mix path this returns false whether or not the listener ran, and Gallery's own
        // tap handling is skipped.
        return false;
    }

    /**
     * 触摸事件
     *
     * @param motionevent motionevent对象
     * @return boolean 是否执行
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionevent) {
        int action = motionevent.getAction();
        // With moveEnabled set, every ACTION_MOVE is consumed here without reaching
        // super.onTouchEvent, so the Gallery does not drag; down, up and cancel still pass
        // through.
        if (moveEnabled && (action == 2)) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                LogManager.Logger.logInfo(TAG, "onTouchEvent:ACTION_DOWN");
                // The listener gets true on down and false on both up and cancel, so an
                // interrupted gesture also reports the release.
                if (touchStateListener != null) {
                    touchStateListener.onTouchStateChanged(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                LogManager.Logger.logInfo(TAG, "onTouchEvent:ACTION_UP");
                if (touchStateListener != null) {
                    touchStateListener.onTouchStateChanged(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                LogManager.Logger.logInfo(TAG, "onTouchEvent:ACTION_CANCEL");
                if (touchStateListener != null) {
                    touchStateListener.onTouchStateChanged(false);
                }
                break;
            default:
                LogManager.Logger.logError("", "");
        }
        // Every other action, including moves while moveEnabled is false, reaches Gallery's own
        // handling.
        return super.onTouchEvent(motionevent);
    }
    
    /**
     * 设置是否直接消费ACTION_MOVE事件
     * @param isMoveEnabled 为true时直接消费ACTION_MOVE事件
     */
    public void setIsMoveEnabled(boolean isMoveEnabled){
        moveEnabled = isMoveEnabled;
    }

    /**
     * 选择监听
     */
    public interface ItemListener {
        /**
         * 选择监听回调
         * @param i position
         */
        void onItemSelected(int i);
    }

    /**
     * Gets tap positions only while m_bIsMix is true, and only positions of 0 or more.
     */
    public ItemListener itemListener;
    /**
     * Gets 1 while the finger has moved from the down x during a move and 0 otherwise.
     */
    public ScrollChangedCallback scrollChangedCallback;
    /**
     * This class has no setter for it, so the public field is the only way to receive press and
     * release reports.
     */
    public TouchStateListener touchStateListener;
    
    /**
     * 是否可以滚动
     */
    public interface ScrollChangedCallback {
        /**
         * 是否可以滚动的回调
         * @param scrollable 是否可以滚动
         */
        void onScrollChanged(int scrollable);
    }

    /**
     * 触摸监听
     */
    public interface TouchStateListener {
        /**
         * 触摸监听回调
         * @param isOuchDown 是否touchdown
         */
        void onTouchStateChanged(boolean isOuchDown);
    }

    /**
     * 选择监听设置
     * @param itemListener 选择监听
     */
    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * 轮播图混频设置
     * @param isMix 混频与否
     */
    public void setMix(boolean isMix) {
        // Read on every single tap, so switching it takes effect on the next tap.
        m_bIsMix = isMix;
    }

    /**
     * 轮播图滑动监听设置
     * @param callback ScrollChangedCallback
     */
    public void setScrollChangedCallback(ScrollChangedCallback callback) {
        this.scrollChangedCallback = callback;
    }
}
