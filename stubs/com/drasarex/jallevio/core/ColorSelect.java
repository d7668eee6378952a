// Stand-in for the renamed AR/3D SDK's colour choice (com.drasarex.jallevio.core.ColorSelect) that
// its engine hands to EngineListener.clickColorButton.
package com.drasarex.jallevio.core;

public class ColorSelect {
    public int index;
}
