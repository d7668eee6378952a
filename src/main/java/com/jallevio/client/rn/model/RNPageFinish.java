package com.jallevio.client.rn.model;

/***
 * RN页面加载完成事件实体
 * */
public class RNPageFinish {
}
