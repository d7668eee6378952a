package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.jallevio.client.base.fragment.JallevioWapActivityBase;
import com.jallevio.client.framework.utils2.ViewUtils;

/**
 * Status bar and window-edge measures of the pages.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /**
     * Height of a list that shows all its rows: rows times the row height.
     */
    public static int calculateListHeight(int rowHeight, int rowCount) {
        return rowHeight * rowCount;
    }

    /**
     * Whether a page of the main screen skips its reload on resume: the main screen shows another
     * tab than the cart (index 3).
     */
    public static boolean shouldSkipRefresh(Context context) {
        return context instanceof JallevioWapActivityBase
            && ((JallevioWapActivityBase) context).getCurrentTabIndex() != 3;
    }

    /**
     * Light (dark-icon) status bar for a page that fills the screen (large screens and landscape),
     * the default bar otherwise.
     */
    public static void updateStatusBar(Activity activity, boolean fullScreenLayout) {
        ViewUtils.setActivityLightStatusBar(activity, fullScreenLayout);
    }

    /**
     * Dark navigation-bar buttons on a light bar (isLight), or the default light buttons.
     */
    public static void setNavigationBarLight(Activity activity, boolean isLight) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        flags = isLight ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * How far the list has scrolled, in px: the rows above the first visible one (taken at its
     * height) plus the part of the first visible row scrolled off.
     */
    public static int getScrollY(AbsListView listView) {
        View first = listView == null ? null : listView.getChildAt(0);
        if (first == null) {
            return 0;
        }
        return listView.getFirstVisiblePosition() * first.getHeight() - first.getTop();
    }

    /**
     * Moves the drawer's top edge topDp below the top of the window, under the search bar.
     */
    public static void adjustDrawerTop(Activity activity, DrawerLayout drawerLayout, int topDp) {
        if (drawerLayout != null && drawerLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) drawerLayout.getLayoutParams();
            params.topMargin = CommonUtils2.dpToPx(activity, topDp);
            drawerLayout.setLayoutParams(params);
        }
    }

    /**
     * Pads the drawer's content topDp from its top edge.
     */
    public static void setDrawerPadding(Activity activity, DrawerLayout drawerLayout, int topDp) {
        if (drawerLayout != null) {
            drawerLayout.setPadding(drawerLayout.getPaddingLeft(), CommonUtils2.dpToPx(activity, topDp),
                drawerLayout.getPaddingRight(), drawerLayout.getPaddingBottom());
        }
    }

    /**
     * Lets go of a page's view tree (VRPageActivity on destroy): drops each background's callback
     * and removes the children of every group.
     */
    public static void unbind(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AbsListView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbind(group.getChildAt(i));
            }
            group.removeAllViews();
        }
    }

    /**
     * Whether any part of the view is on the screen now (shown, attached and not scrolled away).
     */
    public static boolean isViewVisible(View view) {
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
