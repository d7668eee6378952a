package com.jallevio.client.rn.model;

/***
 * RN页面加载实体
 * */
public class RNPageLoad {
}
