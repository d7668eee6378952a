package unnamed;

import android.view.View;

/**
 * The tag that a page keeps on its view under R.id.home_target: the target-market view that
 * UIUtils.showTargetView shows or hides.
 */
public class HomeTargetTag {
    private final View targetView;

    public HomeTargetTag(View targetView) {
        this.targetView = targetView;
    }

    public void show() {
        if (targetView != null) {
            targetView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (targetView != null) {
            targetView.setVisibility(View.GONE);
        }
    }
}
