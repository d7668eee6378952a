package com.jallevio.client.framework.view.adapter;

/**
 * Declares no members, so it serves only as a common supertype.
 */
public abstract class CommonNavigatorAdapter {
}
