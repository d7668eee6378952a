package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch hooks: one for every event, press and release hooks for a specific view, and one for
 * handling errors.
 */
public interface TouchEventListener {
    /**
     * 全局触屏监听，回调触屏事件
     *
     * @param event 触屏事件
     */
    void onGlobalTouch(MotionEvent event);

    /**
     * 触屏按压某个指定view回调
     *
     * @param view          目标view
     * @param event         触屏事件
     */
    void onViewTouched(View view, MotionEvent event);

    /**
     * 触屏释放某个指定view回调
     *
     * @param view          目标view
     * @param event         触屏事件
     */
    void onViewReleased(View view, MotionEvent event);

    /**
     * 触屏处理出错回调
     *
     * @param e 异常信息
     */
    void onTouchError(Throwable e);

}
