/*
 * Interface for objects that supply a success and a failure callback string.
 */
package com.jallevio.client.customerService.entities;

public interface ILocationCallBack {
    String getLocationSuccCallback();

    String getLocationFailCallback();
}
