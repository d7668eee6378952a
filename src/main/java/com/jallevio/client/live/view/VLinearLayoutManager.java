package com.jallevio.client.live.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout manager of the live room's comment list.
 */
public class VLinearLayoutManager extends LinearLayoutManager {
    public VLinearLayoutManager(Context context) {
        super(context);
    }
}
