/*
 * A pull-down header that adds a second, "two-level" stage above the normal pull-to-refresh of a
 * refresh layout. onMoving watches the drag percent and moves the kernel to PullDownToRefresh when
 * it crosses 0.5 upward, and to ReleaseToTwoLevel when it crosses 5. onStateChanged opens the
 * second floor with a 2500 ms animation once TwoLevelReleased arrives, and finishTwoLevel closes
 * it in 100 ms. The kernel arrives in onInitialized and must be present before the moving and
 * state callbacks run. The upper header is a child found in onFinishInflate, or a wrapper of this
 * view.
 */
package com.jallevio.client.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import unnamed.LogManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;

/**
 * 二楼Header
 *
 */
public class SecondFloorHeader extends FrameLayout implements RefreshHeader {


    //<editor-fold desc="属性常量">
    public int headerHeight, height;
    /**
     * onMoving compares against this value, so a threshold fires only on the move that crosses it
     * upward.
     */
    public float lastPercent = 0;//上一次滑动的百分比
    /**
     * Checked before pullDownPercent, and far above it, so the second floor needs a much longer
     * drag than a normal refresh.
     */
    public float twoLevelTriggerPercent = 5;//二级刷新触发百分比
    public float pullDownPercent = 0.5f;//下拉刷新触发百分比

    public int twoLevelDuration = 2500;//二级刷新打开持续时间
    public int closeDuration = 100;//二级刷新关闭持续时间

    /**
     * drawChild calls getView on this header, so it must be set before the first draw;
     * onFinishInflate and onAttachedToWindow each fill it when it is missing.
     */
    public RefreshHeader refreshHeader;//上层级刷新Header
    public SpinnerStyle spinnerStyle = SpinnerStyle.FixedBehind;//Header 样式
    public RefreshKernel refreshKernel;
    /**
     * Not created in this class; while it is null, drawChild paints no fill and TwoLevelReleased
     * skips the invalidate.
     */
    public Paint paint;
    /**
     * Must be set before TwoLevelReleased arrives, because onStateChanged calls it without a null
     * check.
     */
    public TwoLevelListener twoLevelListener;
    //</editor-fold>

    //<editor-fold desc="View">
    public SecondFloorHeader(@NonNull Context context) {
        super(context);
    }

    public SecondFloorHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondFloorHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing until onInitialized has supplied the kernel. closeDuration is passed through
     * requestFloorDuration.
     */
    public SecondFloorHeader finishTwoLevel() {
        if (null != refreshKernel) {
            refreshKernel.setState(RefreshState.None);//二级状态回弹
            refreshKernel.requestFloorDuration(closeDuration);//设置 二级状态回弹 动画时长
            refreshKernel.finishTwoLevel();//重置状态，将二级状态回弹为普通状态
        }
        return this;
    }

    public SecondFloorHeader setTwoLevelListener(TwoLevelListener listener) {
        this.twoLevelListener = listener;
        return this;
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean editMode = isInEditMode();
        // Fills from the top of this view down to the header child's top plus headerHeight, or
        // plus the onInitialized height in the layout editor. For example, headerHeight 200 and a
        // child top of 50 give a 250 px tall fill.
        if (child == refreshHeader.getView() && null != paint) {
            //绘制刷新头上方区域
            canvas.drawRect(0, 0, getWidth(), (editMode ? height : headerHeight) + child.getTop(), paint);
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The style is MatchLayout while attached and goes back to FixedBehind after detach.
        this.spinnerStyle = SpinnerStyle.MatchLayout;
        // Falls back to wrapping this view when no child header was found at inflate time.
        if (null == this.refreshHeader) {
            this.refreshHeader = new RefreshHeaderWrapper(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.spinnerStyle = SpinnerStyle.FixedBehind;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The first child that implements RefreshHeader becomes the upper header and is brought to
        // the front so it draws over the others; later ones are ignored.
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof RefreshHeader) {
                this.refreshHeader = (RefreshHeader) view;
                this.bringChildToFront(view);
                break;
            }
        }
        if (null == this.refreshHeader) {
            this.refreshHeader = new RefreshHeaderWrapper(this);
        }
    }
    //</editor-fold>

    //<editor-fold desc="ISpinnerStyle">
    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // Opening this header automatically is never supported; every call returns false.
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
    //</editor-fold>

    //<editor-fold desc="IRefreshHeader">
    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Returns 0 whether or not the refresh succeeded.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        LogManager.Companion.logInfo("SecondFloorHeader", "onStateChanged " + oldState.toString() + " To " + newState.toString());
        // Only TwoLevelReleased is acted on; every other transition is just logged. The duration
        // is requested before startTwoLevel so that the opening animation uses twoLevelDuration.
        if (newState == RefreshState.TwoLevelReleased) {
            if (null != paint) {
                this.invalidate();
            }
            refreshKernel.requestFloorDuration(twoLevelDuration);//设置状态回弹持续事件
            refreshKernel.startTwoLevel(true);
            twoLevelListener.onRefresh(refreshLayout);//调用二级刷新
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Checked in this order, so a single move from below 0.5 straight past 5 fires only
        // ReleaseToTwoLevel. For example, 0.3 to 0.6 fires PullDownToRefresh, 4.8 to 5.1 fires
        // ReleaseToTwoLevel, and moving back down fires nothing.
        if (lastPercent < twoLevelTriggerPercent && percent >= twoLevelTriggerPercent) {
            LogManager.Companion.logInfo("SecondFloorHeader", "onMoving ReleaseToTwoLevel " + lastPercent + " " + percent);
            refreshKernel.setState(RefreshState.ReleaseToTwoLevel);//将状态设为为二级刷新可以释放的状态
        } else if (lastPercent < pullDownPercent && percent >= pullDownPercent) {
            LogManager.Companion.logInfo("SecondFloorHeader", "onMoving PullDownToRefresh " + lastPercent + " " + percent);
            refreshKernel.setState(RefreshState.PullDownToRefresh);//将状态设为下拉刷新状态
        }
        // Updated on every call, including downward moves, so a threshold fires again only after
        // the percent drops below it and crosses it once more.
        lastPercent = percent;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }
    //</editor-fold>

    //<editor-fold desc="override">
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // This height is used by drawChild only in the layout editor; the kernel is needed by
        // onMoving, onStateChanged and finishTwoLevel.
        this.height = height;
        this.refreshKernel = kernel;
    }
    //</editor-fold>

    //<editor-fold desc="其他自定义接口">
    public interface TwoLevelListener {
        /**
         * onStateChanged ignores the returned value.
         */
        boolean onRefresh(RefreshLayout refreshLayout);
    }
    //</editor-fold>
}
