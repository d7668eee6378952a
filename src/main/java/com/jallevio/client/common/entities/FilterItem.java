package com.jallevio.client.common.entities;

/**
 * One entry of the filterList that a search result carries. Nothing reads its fields, so it holds
 * none.
 */
public class FilterItem {
}
