/*
 * Empty class with no fields; an instance carries no data beyond its type.
 */
package com.jallevio.client.common.entities;

public class RefreshEvent {
}
