package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the smart-home tab SDK's manager (an outside SDK that no registry serves): it builds
 * the view of the smart-home tab. This plain stand-in shows one placeholder line in that view and
 * keeps the host, visibility and load state that the app hands it. Called members only.
 */
public class HomeTabManager {
    private static final HomeTabManager INSTANCE = new HomeTabManager();

    private Activity activity;

    private Fragment fragment;

    private View view;

    private boolean visible;

    private boolean loaded;

    public static HomeTabManager getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState,
        ImageLoaderCallback imageLoader) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        TextView text = new TextView(inflater.getContext());
        text.setText("Smart home");
        text.setGravity(Gravity.CENTER);
        root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        view = root;
        return root;
    }

    public void destroyView() {
        view = null;
    }

    public void loadData() {
        loaded = true;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void scrollToTop() {
        if (view != null) {
            view.scrollTo(0, 0);
        }
    }

    public void onConfigurationChanged() {
        if (view != null) {
            view.requestLayout();
        }
    }
}
