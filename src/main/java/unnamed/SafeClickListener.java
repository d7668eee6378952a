package unnamed;

import android.view.View;

import com.jallevio.client.framework.view.click.BaseNotRepeatClickListener;

/**
 * 限制短时间快速点击处理
 */

public abstract class SafeClickListener extends BaseNotRepeatClickListener implements View.OnClickListener {

    public abstract void onSafeClick(View view);

    @Override
    public void onClick(View v) {
        // Clicks refused by checkRepeatClick are dropped, not queued for later.
        if (checkRepeatClick()) {
            onSafeClick(v);
        }
    }

}
