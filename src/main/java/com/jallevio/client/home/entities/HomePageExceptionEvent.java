/*
 * An empty class with only a no-argument constructor; its instances carry no data.
 */
package com.jallevio.client.home.entities;

/**
 * 首页异常事件
 *
 */

public class HomePageExceptionEvent {
    public HomePageExceptionEvent() {
    }
}
