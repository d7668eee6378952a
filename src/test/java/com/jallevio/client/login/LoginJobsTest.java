/*
 * Drives two sign-in paths: the login component fetched by its route /component_login/login, and a
 * LoginRequest whose failure path is called by hand. The component test turns on "not remind",
 * then starts a native login for a result and a background login. It expects the member still
 * signed out and no activity started. The request test checks how onFail words the failure for its
 * callback.
 */
package com.jallevio.client.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.runnable.LoginRequest;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.login.IComponentLogin;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;

/**
 * Sign-in as the app reaches it: the login component through its route. The account service is a
 * stand-in that answers "not signed in", so every sign-in ends signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    @Test
    public void signingInThroughTheLoginComponentAnswersNotSignedIn() {
        SharedPerformanceManager.getInstance(RuntimeEnvironment.getApplication()).setNotRemind(Boolean.TRUE);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        IComponent component = VMRouter.navigation("/component_login/login");
        // The component is used as the failure message, so a failed check shows what the route
        // returned.
        assertTrue(String.valueOf(component), component instanceof IComponentLogin);
        IComponentLogin login = (IComponentLogin) component;
        assertFalse(login.isLogin());

        LoginComponentUtils.nativeLoginForResult(page, 74);
        login.backgroundLogin(page);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isLogin());
        assertFalse(LoginUtils.isUserLoggedIn(page));
        // Neither login call may start an activity from the page.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aLoginRequestThatFailsOnTheNetworkTellsItsCallbackOfTheFailure() {
        AtomicReference<Object> answer = new AtomicReference<>();
        LoginRequest request = new LoginRequest();
        request.callback = new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                answer.set("success");
            }

            @Override
            public void onFail(int failCode, String msg) {
                answer.set(failCode + " " + msg);
            }
        };
        // prepareRequest only gives the request a URL here. No network call happens, since onFail
        // below is invoked directly.
        request.prepareRequest().setUrl(URLConstants.BASE_URL + "mcp/queryUserInfo");
        request.onFail(-1, new java.io.IOException("timeout"));
        // The callback gets the code -1 and the exception's toString, class name then message, so
        // the answer reads "-1 java.io.IOException: timeout".
        assertEquals("-1 java.io.IOException: timeout", answer.get());
    }
}
