/*
 * Marker interface with no members; implementing it adds no behavior and only tags a type.
 */
package com.jallevio.client.eventmanager.interfaces;

public interface IEvent {
}
