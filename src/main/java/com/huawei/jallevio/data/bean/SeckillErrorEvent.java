package com.huawei.jallevio.data.bean;

/**
 * 秒杀列表错误事件
 */

public class SeckillErrorEvent{

}
