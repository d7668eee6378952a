package com.jallevio.client.utils.selectable;

import android.content.Context;
import android.widget.TextView;

/**
 * Keeps the message text that a press is about to select (copy) and the page it lies on, until the
 * press ends elsewhere or the page releases it on leaving.
 */
public final class SelectableManager {
    private static final SelectableManager INSTANCE = new SelectableManager();

    private TextView preSelectText;

    private Context context;

    private SelectableManager() {
    }

    public static SelectableManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setPreSelectText(TextView textView, Context context) {
        this.preSelectText = textView;
        this.context = context;
    }

    /**
     * Drops the held text view and page, so a closed page is not kept alive.
     */
    public synchronized void release() {
        preSelectText = null;
        context = null;
    }
}
