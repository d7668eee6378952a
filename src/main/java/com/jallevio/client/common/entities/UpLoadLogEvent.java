/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.jallevio.client.common.entities;

public class UpLoadLogEvent {}
