/*
 * Callback interface with one method that receives a boolean mute state.
 */
package com.jallevio.client.product.callback;

public interface IsMute {
    void onMuteChanged(boolean isMute);
}
