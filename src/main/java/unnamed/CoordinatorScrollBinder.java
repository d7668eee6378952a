/*
 * Binds a CoordinatorLayout's app bar to a refresh layout. When the given view is a
 * CoordinatorLayout, it turns off nested scrolling on the kernel's refresh layout. It then adds an
 * offset listener to each AppBarLayout child, and that listener tells the StateListener whether
 * the bar is fully expanded and whether it is fully collapsed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 监听NestCoordinatorLayout内部状态
 * 并且与SmartRefreshLayout绑定将其对应的ScrollView控制权限进行修改
 */
public class CoordinatorScrollBinder {

    /**
     * 绑定AppBarLayout状态
     */
    static public void bindAppBarListener(View view, final RefreshKernel refreshKernel,final StateListener listener) {
        try {
            if (view instanceof CoordinatorLayout) {
                refreshKernel.getRefreshLayout().setEnableNestedScroll(false);
                ViewGroup cl = (ViewGroup) view;
                for (int i = cl.getChildCount() - 1; i >= 0; --i) {
                    View child = cl.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        AppBarLayout appBarLayout = (AppBarLayout) child;
                        // A listener is added on every call, so binding the same view twice
                        // reports each offset change twice.
                        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                // The offset is 0 when expanded and minus the scroll range when
                                // collapsed. For example, with a range of 300, offset -300 gives
                                // (false, true) and offset 0 gives (true, false); a range of 0
                                // gives (true, true).
                                listener.onStateChanged(verticalOffset >= 0,verticalOffset + appBarLayout.getTotalScrollRange() <= 0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable exception) {
            // Any Throwable thrown during binding is printed and swallowed; exceptions thrown
            // later inside onOffsetChanged are outside this try.
            exception.printStackTrace();
        }
    }

}
