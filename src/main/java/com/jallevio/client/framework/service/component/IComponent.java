package com.jallevio.client.framework.service.component;

import android.content.Context;

/**
 * Every component interface extends this and receives the Android context in init.
 */
public interface IComponent {
    void init(Context context);
}
