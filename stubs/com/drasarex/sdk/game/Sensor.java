// Stand-in for the renamed AR/3D SDK's motion sensor feed (com.drasarex.sdk.game.Sensor), which feeds
// device orientation to the native engine; with no engine here (jalleVioGame) it feeds nothing.
package com.drasarex.sdk.game;

import android.content.Context;

public class Sensor {
    public Sensor(Context context) {
    }

    public void start() {
    }

    public void stop() {
    }

    public void destroy() {
    }
}
