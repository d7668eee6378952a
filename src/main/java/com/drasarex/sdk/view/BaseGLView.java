/*
 * Contract for a GL view with reset, pause and resume, a portrait toggle and an AR-enabled query;
 * screenShot returns nothing, so a listener from setScreenShotListener is its only route for image
 * data.
 */
package com.drasarex.sdk.view;

import com.drasarex.jallevio.listener.DestroyCallBack;
import com.drasarex.jallevio.listener.ResultCallBack;
import com.drasarex.jallevio.listener.ScreenShotListener;

public interface BaseGLView {

    void reset();

    void screenShot();

    void setPortrait(boolean isPortrait);

    void setScreenShotListener(ScreenShotListener listener);

    void onDestroy(DestroyCallBack callBack);

    void changeColor(String colorIndex, ResultCallBack callBack);

    void resume();

    void pause();

    boolean isAREnabled();
}
