/*
 * Activity registered with DRouter under "/ar/godotapp" that runs XrMainActivity's creation and
 * then logs its end.
 */
package com.syvora.game.page;

import android.os.Bundle;

import com.android.logmaker.LogMaker;
import com.didi.drouter.annotation.Router;

@Router(path = "/ar/godotapp")
public class GodotApp extends XrMainActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogMaker.Companion.info("GodotApp", "onCreate end.");
    }
}
