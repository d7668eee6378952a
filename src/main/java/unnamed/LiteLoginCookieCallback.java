/*
 * Cookie callback for lite login. Before each non-null request it adds cookie headers through
 * BaseUtils, using the application context. The constructor passes false to the base class and
 * turns lite-login mode on.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;

import android.content.Context;

import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.base.BaseSaveCookieCallback;
import com.jallevio.client.framework.utils.BaseUtils;

/** 
 * LiteLoginCookieCallback Cookie回调类
 */
public class LiteLoginCookieCallback extends BaseSaveCookieCallback {
    public Context appContext = CommonApplication.getInstance().getApplicationContext();

    public LiteLoginCookieCallback() {
        super(false);
        setLiteLogin(true);
    }

    @Override
    public void beforeRequest(HttpRequest request) {
        if (request != null) {
            BaseUtils.getCookieHeaders(appContext, request, true);
        }
    }
}
