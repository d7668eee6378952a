package com.drasarex.jallevio.listener;

/**
 * location and quaternion arrive as plain float arrays; no length is fixed here.
 */
public interface ModelPositionListener {
    /**
     * 模型显示状态变化之后的通知
     *
     * @param visible     模型是否可见
     * @param location    模型坐标数据
     * @param quaternion  模型旋转角度
     * @param isTrackable 是否可追踪
     */
    void notify(boolean visible, float[] location, float[] quaternion, boolean isTrackable);
}
