package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.jallevio.client.framework.router.VMRouter;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

/**
 * The click support that the UIKit pages add to their Tangram engine: a cell that takes its own
 * clicks (BaseCell.onClick) opens the link it carries ("actionLinks"). Written from its callers.
 */
public final class ClickListenerHolder extends SimpleClickSupport {
    public static final ClickListenerHolder INSTANCE = new ClickListenerHolder();

    private ClickListenerHolder() {
        setOptimizedMode(true);
    }

    @Override
    public void defaultClick(View targetView, BaseCell cell, int eventType) {
        String link = cell.optStringParam("actionLinks");
        if (!TextUtils.isEmpty(link)) {
            VMRouter.navigation(targetView.getContext(), link);
        }
    }
}
