/*
 * Field-less marker event; only its type is the signal.
 */
package com.jallevio.client.common.entities;

public class UpLoadEvent{
    public UpLoadEvent() {
    }
}
