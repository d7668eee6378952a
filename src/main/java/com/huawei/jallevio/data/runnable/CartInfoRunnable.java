/*
 * Loads the shopping cart over HTTP on the calling thread and publishes the resulting CartInfo on
 * the default EventBus. getData reads the stored uid and cartId. If both are empty it posts an
 * empty cart with error code 1. Otherwise it fetches and parses the cart through getCartInfo,
 * groups the items by shop and posts them. When a logged-in user gets an empty cart with error
 * code at most 1, it does not post yet. It starts a background login-status request, and
 * loginCallBack then either posts the cart already held in the cartInfo field or starts a
 * background forced login.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.bean.CartInfo;
import com.huawei.jallevio.data.bean.CartRespEntity;
import com.huawei.jallevio.data.utils.ShopCartUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.jallevio.client.framework.callback.SaveCookieCallback;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.login.AccountLoginLogic;
import com.jallevio.client.framework.login.LoginUtils;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.runnable.BaseRunnable;
import com.jallevio.client.framework.runnable.LoginRequest;
import com.jallevio.client.framework.runnable.LoginStatusRequest;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.login.IComponentLogin;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CartInfoRunnable extends BaseRunnable {
    /**
     * Static, so it is shared by every instance: once set, later getData calls skip the
     * login-status check.
     */
    public static boolean loginStatusRequested;

    public Context context;

    public boolean isLogin;

    public CartInfo cartInfo;

    public String uid;

    public String cartId;

    /**
     * Invoked through the member-status callback built in getLoginStatus, after getData has
     * already stored the fetched cart in cartInfo.
     */
    public AccountLoginLogic.LoginCallBack loginCallBack = new AccountLoginLogic.LoginCallBack() {

        @Override
        public void onResult(boolean isSuccess, int errorCode) {
            if (isSuccess) {
                postCartInfo();
            } else {
                forceLogin();
            }
        }
    };

    public CartInfoRunnable(Context mContext) {
        super(mContext, URLConstants.BASE_URL + "mcp/queryCart");
        this.context = mContext;
        // Captured once at construction and handed to SaveCookieCallback; getData checks the login
        // state again on its own.
        this.isLogin = LoginUtils.isLoggedIn(mContext);
    }

    @Override
    public HttpRequest buildHttpRequest(String url) {
        // The cookie callback is installed before the base request is built; the trace header is
        // added only when an e2e id exists, and the timeout is 15000 ms.
        setTypedCallback(new SaveCookieCallback(true, isLogin));
        super.buildHttpRequest(url);
        Map<String, String> headers = new HashMap<>();

        if (!TextUtils.isEmpty(getmE2eId())) {
            headers.put("X-E2E-Trace", "e2eId=" + getmE2eId() + ";spanId=" + getmSpanId());
        }
        mHttpRequest.addHeaders(headers).setTimeout(15000);
        return mHttpRequest;
    }

    public final void getLoginStatus() {
        loginStatusRequested = true;
        // The request is queued off the calling thread, and its outcome reaches loginCallBack
        // rather than returning here.
        ThreadModeCallback.runInBackground(new Runnable() {
            @Override
            public void run() {
                LoginRequest request = new LoginStatusRequest(
                        new AccountLoginLogic(loginCallBack, 0).createMemberStatusCallBack(context),
                        context);
                HttpManager.enqueue(request.prepareRequest(), request.getHttpCallback());
            }
        });
    }

    public final CartInfo getCartInfo() {
        HttpRequest httpRequest = buildHttpRequest(buildQueryUrl());
        HttpResponse response = HttpManager.execute(httpRequest);
        // A null response becomes an empty string, which parseCartResponse turns into error code
        // 2.
        String result = response != null ? response.getText() : "";
        generateSpan(buildQueryUrl());
        CartRespEntity cartResponse = ShopCartUtils.parseCartResponse(result, gson, context);
        // Not null, because parseCartResponse attaches a CartInfo on every path.
        return cartResponse.getCartInfo();
    }

    public final String buildQueryUrl() {
        LinkedHashMap<String, String> queryParams = Utils.getDefaultParams();
        queryParams.put("machineModel", Utils.getSystemModel());
        // Uses the url passed to the base constructor, BASE_URL plus mcp/queryCart, with the
        // default parameters and machineModel appended.
        return Utils.buildUrlWithParams(url, queryParams);
    }

    @Override
    public void getData() {
        uid = spManager.getEncryptString("uid", "");
        cartId = spManager.getEncryptString("cartId", "");

        // With neither identifier stored, no request is sent and an empty cart carrying error code
        // 1 is posted.
        if (TextUtils.isEmpty(uid) && TextUtils.isEmpty(cartId)) {
            cartInfo = new CartInfo();
            cartInfo.resetErrorCode(1);
        } else {
            cartInfo = getCartInfo();
            ShopCartUtils.groupItemsByShop(cartInfo);
            // An empty cart for a logged-in user may mean the session expired: check the login status once
            if (cartInfo.getOriginalTotalNumber() == 0 && !loginStatusRequested && cartInfo.obtainErrorCode() <= 1
                && LoginUtils.isLoggedIn(context)) {
                // Returns without posting: the cart is posted later only if the status check
                // succeeds, and a failed check leads to forceLogin instead.
                getLoginStatus();
                return;
            }
        }
        postCartInfo();
    }

    public final void postCartInfo() {
        if (cartInfo == null) {
            return;
        }
        // organizeItems can drop unsupported items; if none remain, the cart is posted with error
        // code 1 even when the server reported success.
        cartInfo.setNeedRequestOthers(true);
        ShopCartUtils.organizeItems(cartInfo);
        if (Utils.isListEmpty(cartInfo.getItemInfos())) {
            cartInfo.resetErrorCode(1);
        }
        LogMaker.Companion.info("CartInfoRunnable", "getData2 post eventbus");
        EventBus.getDefault().post(cartInfo);
    }

    public final void forceLogin() {
        ThreadModeCallback.runInBackground(new Runnable() {
            @Override
            public void run() {
                // If the router returns anything that is not an IComponentLogin, nothing happens.
                IComponent componentService = VMRouter.navigation("/component_login/login");
                if (componentService instanceof IComponentLogin) {
                    IComponentLogin component = (IComponentLogin) componentService;
                    component.backgroundForceLogin(context, 10099);
                }
            }
        });
    }
}
