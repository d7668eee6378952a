package unnamed;

import android.view.View;

/**
 * 限制短时间快速点击处理
 */

public abstract class SafeClickListener extends ClickGuard implements View.OnClickListener {

    public abstract void onSafeClick(View view);

    @Override
    public void onClick(View v) {
        // Clicks refused by isClickAllowed are dropped, not queued for later.
        if (isClickAllowed()) {
            onSafeClick(v);
        }
    }

}
