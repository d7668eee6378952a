/*
 * Starts the desk icon badge query: getDeskNumInfo passes a new DeskNumRunnable for the given
 * context to startThread, which is inherited from BaseHttpManager.
 */
package com.jallevio.client.desknum.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;

public class DeskNumManager extends BaseHttpManager {
    
    public static String TAG ="DeskNumManager";
    
    /**
     * 查询桌面图标角标信息
     * 
     * @param context
     */
    public void getDeskNumInfo(Context context) {
        startThread(new DeskNumRunnable(context));
    }
    
}
