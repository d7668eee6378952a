/*
 * Serializable holder for a single integer color mode with a plain getter and setter. colorMode is
 * 0 until it is set, and the fixed serialVersionUID keeps stored forms readable.
 */
package com.jallevio.client.vevent.configuration.model;

import java.io.Serializable;

/**
 * RN端色彩模式类
 */

public class ColorModeData implements Serializable {
    /**
     * 序列id
     */
    private static final long serialVersionUID = -2670983997103471507L;

    /**
     * RN端的色彩模式
     */
    private int colorMode;

    public int getColorMode() {
        return colorMode;
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
    }
}
