/*
 * Contract for objects that can report a title string on request.
 */
package com.jallevio.client.base.entities;

public interface IWebActivity {
    String getJallevioWebTitle();
}
