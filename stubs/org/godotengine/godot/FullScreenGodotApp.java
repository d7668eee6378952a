// Stand-in for the Godot 3.2 host activity (org.godotengine.godot.FullScreenGodotApp). The engine
// can't run in this host, so the activity shows an empty full-screen frame where the game would be.
package org.godotengine.godot;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

public class FullScreenGodotApp extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
