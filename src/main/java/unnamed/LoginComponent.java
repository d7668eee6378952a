/*
 * Gives static access to the login component found through the router, plus a login-state check
 * and navigation to a single H5 page. The component is looked up once and then cached. The
 * native-login and account-settings calls do nothing when no login component can be found.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.login.IComponentLogin;

public class LoginComponent {
    public static IComponentLogin loginComponent;

    public static IComponentLogin getLoginComponent() {
        // A failed lookup is not cached, so each later call routes again until a matching
        // component is returned.
        if (loginComponent == null) {
            IComponent router = VMRouter.navigation("/component_login/login");
            if (router instanceof IComponentLogin) {
                loginComponent = (IComponentLogin) router;
            }
        }
        return loginComponent;
    }

    public static boolean isLoggedIn(Context mContext) {
        return LoginUtils.isUserLoggedIn(mContext);
    }

    public static void loginNative(Context context, int requestCode) {
        if (getLoginComponent() != null) {
            loginComponent.nativeLogin2(context, requestCode);
        }
    }

    public static void openAccountSettings(Activity activity, int requestCode) {
        if (getLoginComponent() != null) {
            loginComponent.toAccountSetPage2(activity, requestCode);
        }
    }

    public static void openSinglePage(Activity activity, Bundle param, int requestCode) {
        // Unlike the login and account calls, this needs no login component; param is handed to
        // the target page as the postcard's bundle.
        VMPostcard vmPostcard = new VMPostcard("/commonh5/singlepage");
        vmPostcard.mBundle = param;
        VMRouter.navigation(activity, vmPostcard, requestCode);
    }
}
