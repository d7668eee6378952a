/*
 * Voice recording actions that RnVoiceService forwards React Native calls to.
 */
package com.jallevio.client.rn.voice;

public interface IRnVoice {
    void cancelVoice();

    void startVoice();

    void stopVoice();

    boolean authorizationVoice();
}
