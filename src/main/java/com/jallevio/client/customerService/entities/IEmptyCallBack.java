/*
 * Marker interface declaring no methods, so implementing it adds no obligations.
 */
package com.jallevio.client.customerService.entities;

public interface IEmptyCallBack {
}
