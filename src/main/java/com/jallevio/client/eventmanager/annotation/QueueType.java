package com.jallevio.client.eventmanager.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description: QueueType用来类似与枚举的类型控制
 */
@Retention(RetentionPolicy.SOURCE)
public @interface QueueType {

    /**
     * 高速队列，适用于响应速度很快的监听器
     */
    int FAST = 1;
    /**
     * 低速队列，适用于某些耗时任务
     */
    int SLOW = 2;
    /**
     * 固定线程数目，指定数目线程
     */
    int FIXED = 3;
}
