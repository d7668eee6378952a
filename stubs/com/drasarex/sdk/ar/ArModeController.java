// Stand-in for the renamed AR/3D SDK's AR mode switch (com.drasarex.sdk.ar.ArModeController). AR
// tracking needs the device camera and the native engine, neither of which this host has.
package com.drasarex.sdk.ar;

public class ArModeController {
    private static final ArModeController INSTANCE = new ArModeController();

    public static ArModeController getInstance() {
        return INSTANCE;
    }

    public void startAR() {
    }

    public void stopAR() {
    }
}
