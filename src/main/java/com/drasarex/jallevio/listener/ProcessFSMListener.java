/*
 * Two no-argument callbacks, one named for recognition and one for loss.
 */
package com.drasarex.jallevio.listener;

public interface ProcessFSMListener {
    void onRecognized();

    void onLost();
}
