package com.jallevio.client.live.bean;

/**
 * Declares an empty class with no fields, methods or constructor.
 */
public class LiveData {
}
