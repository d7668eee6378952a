package com.jallevio.client.framework.bean;

/**
 * Height and top of a list row, recorded while scrolling to estimate how far a list has scrolled.
 */
public class ItemRecord {
    public int height = 0;

    public int top = 0;
}
