// Stand-in for the renamed AR/3D SDK's engine listener (com.drasarex.jallevio.listener.EngineListener).
package com.drasarex.jallevio.listener;

import com.drasarex.jallevio.core.ColorSelect;

public interface EngineListener {
    void clickColorButton(ColorSelect colorButton);
}
