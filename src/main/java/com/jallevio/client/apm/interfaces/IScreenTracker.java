package com.jallevio.client.apm.interfaces;

/**
 * track pages screen
 */
public interface IScreenTracker {

    /**
     * Implementations supply the text reported for their current screen.
     */
    String getScreenInfo();

}
