/*
 * Sends a version-update query built from the context and tag given at construction. The result
 * goes to the caller's listener through RequestSender.send.
 */
package com.huawei.jallevio.data.manager;

import android.content.Context;

import unnamed.RequestCallback;
import unnamed.RequestSender;
import com.jallevio.client.upgrade.checkversion.QueryVersionUpdateInfoRequest;

public class CheckVersionManager {
    /**
     * Derived only from the constructor tag and never changed afterwards.
     */
    private boolean isFromAboutPage = false;

    private int requestFlag;

    private Context mContext;

    /**
     * 初始化检查版本请求数据
     *
     * @param tag 请求标识，2表示从关于页面进入
     */
    public CheckVersionManager(Context context, int tag) {
        // Only tag 2 sets the flag; for any other value it stays false, while the raw tag is still
        // kept as requestFlag.
        if (2 == tag) {
            this.isFromAboutPage = true;
        }
        this.requestFlag = tag;
        this.mContext = context;
    }

    /**
     * Each call builds a new request from the same stored values, so repeated calls send identical
     * queries.
     */
    public void queryVersionUpdateInfo(RequestCallback listener) {
        RequestSender.send(new QueryVersionUpdateInfoRequest(this.mContext, this.requestFlag, this.isFromAboutPage), listener);
    }
}
