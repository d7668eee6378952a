/*
 * A lazily created singleton that launches AuthV2Activity from any Context. FLAG_ACTIVITY_NEW_TASK
 * lets a non-Activity context start it, and an ActivityNotFoundException is logged instead of
 * reaching the caller.
 */
package com.jallevio.client.wlapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.android.logmaker.LogMaker;

public class AuthV2Helper {

    public static volatile AuthV2Helper instance;

    /**
     * Double-checked locking on the volatile field creates one instance on first use, even when
     * several threads call at once.
     */
    public static AuthV2Helper getInstance() {
        if (null == instance) {
            synchronized (AuthV2Helper.class) {
                if (null == instance) {
                    instance = new AuthV2Helper();
                }
            }
        }
        return instance;
    }

    /**
     * 打开授权页
     * @param context 上下文
     */
    public void openAuthActivity(Context context) {
        LogMaker.Companion.debug("AuthV2Helper", "market toAuthV2Activity");
        try {
            Intent intent = new Intent(context, AuthV2Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogMaker.Companion.error("AuthV2Helper", "toAuthV2Activity failed.");
        }
    }
}
