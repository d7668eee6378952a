/*
 * Enumerates fragment lifecycle events, each with a readable label. The label, not the constant
 * name, is what getState returns and what ApmFragmentLifecycleCallbacks puts into its log
 * messages.
 */
package com.jallevio.client.apm.integrations.fragment;

/**
 * 这是一个定义Fragment生命周期状态的枚举类
 */
public enum FragmentLifecycleState {
    /**
     * Fragment 已经附加到FragmentManager中
     */
    ATTACHED("attached"),
    /**
     * 保存当前Fragment的实例状态到Bundle中
     */
    SAVE_INSTANCE_STATE("save instance state"),
    /**
     * Fragment创建完成
     */
    CREATED("created"),
    /**
     * Fragment开始
     */
    STARTED("started"),
    /**
     * Fragment的视图创建已经完成
     */
    VIEW_CREATED("view created"),
    /**
     * Fragment恢复运行
     */
    RESUMED("resumed"),
    /**
     * Fragment暂停
     */
    PAUSED("paused"),
    /**
     * Fragment的视图被销毁
     */
    VIEW_DESTROYED("view destroyed"),
    /**
     * Fragment已经停止
     */
    STOPPED("stopped"),
    /**
     * Fragment已经销毁
     */
    DESTROYED("destroyed"),
    /**
     * Fragment已经分离
     */
    DETACHED("detached");

    /**
     * Lowercase label with spaces instead of underscores, e.g. "save instance state" for
     * SAVE_INSTANCE_STATE.
     */
    private final String state;

    /**
     * state（String类型）：这是一个描述Fragment状态的字符串常量。
     */
    FragmentLifecycleState(String state) {
        this.state = state;
    }

    /**
     * 获取当前Fragment的状态
     * @return 状态描述
     */
    public String getState() {
        return state;
    }
}
