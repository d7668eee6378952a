package com.jallevio.client.desknum;

import android.content.Context;

import com.jallevio.client.desknum.manager.DeskNumManager;

/**
 * Started by the badge alarm and job (desknum.service): fetches the launcher badge's settings again
 * (DeskNumManager), which keep whether the badge is on.
 */
public final class DeskNumIconHelper {
    private DeskNumIconHelper() {
    }

    public static void launchDeskNumIcon(Context context) {
        new DeskNumManager().getDeskNumInfo(context);
    }
}
