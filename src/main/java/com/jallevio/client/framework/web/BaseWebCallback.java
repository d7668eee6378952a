/*
 * Declares an empty public class with no members or behaviour.
 */
package com.jallevio.client.framework.web;

public class BaseWebCallback {
}
