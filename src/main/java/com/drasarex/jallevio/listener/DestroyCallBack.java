/*
 * Single no-argument callback; BaseGLView.onDestroy takes one as its argument.
 */
package com.drasarex.jallevio.listener;

public interface DestroyCallBack {
    void onDestroy();
}
