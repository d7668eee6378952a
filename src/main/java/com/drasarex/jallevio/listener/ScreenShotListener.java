/*
 * Receives pixel data as a ByteBuffer with width, height and an int format;
 * BaseGLView.setScreenShotListener registers one.
 */
package com.drasarex.jallevio.listener;

import java.nio.ByteBuffer;

public interface ScreenShotListener {
    void screenShot(ByteBuffer b, int width, int height, int format);
}
