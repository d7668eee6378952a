/*
 * Single callback delivering an int result; BaseGLView.changeColor takes one.
 */
package com.drasarex.jallevio.listener;

public interface ResultCallBack {
    void onCallBack(int result);
}
