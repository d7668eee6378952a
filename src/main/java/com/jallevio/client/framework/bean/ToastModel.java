package com.jallevio.client.framework.bean;

/**
 * Event asking the discover topic page to show its "publish failed" toast; only its type carries meaning.
 */
public class ToastModel {
}
