/*
 * Contract for the native side that receives config maps forwarded from React Native.
 */
package com.jallevio.client.rn.onlinecar;

import java.util.Map;

public interface IRnOnlineCar {
    void sendconfig(Map<String, Object> params);
}
