// Stand-in for the Godot 3.2 host activity (org.godotengine.godot.FullScreenGodotApp): a full-screen frame that
// holds the engine's fragment (Godot), where the game and its modules' views show.
package org.godotengine.godot;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

public class FullScreenGodotApp extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        layout.setId(View.generateViewId());
        setContentView(layout);
        getSupportFragmentManager().beginTransaction().replace(layout.getId(), new Godot())
            .commitNowAllowingStateLoss();
    }
}
