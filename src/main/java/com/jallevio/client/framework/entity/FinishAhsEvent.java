package com.jallevio.client.framework.entity;

/**
 * Posted when the web page asks to close the after-sales pages.
 */
public class FinishAhsEvent {
}
