/*
 * Carries a search keyword together with its reply body; SearchManagerHandler reads the result as
 * a String.
 */
package com.jallevio.client.service;

public class SearchManagerSearchCallbackKeyResultPair {
    public String key;
    public Object result;
}
