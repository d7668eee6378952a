/*
 * Sends the login state to the React Native side as a LOGIN_EVENT map built from LoginData.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.vevent.NativeVEventEmitter;
import com.jallevio.client.vevent.account.model.LoginData;

public class LoginEventSender {

    public static void sendLoginState(LoginData loginData) {
        // A null login logs an error and sends no event.
        if (loginData == null) {
            Log.e(EventNames.LOG_TAG, "loginData == null");
            return;
        }
        WritableMap params = Arguments.createMap();
        // isLogin is always sent. avatar, nickName and userName are added only when non-empty, so
        // listeners must handle missing keys.
        params.putBoolean("isLogin", loginData.isLogin());
        if (!TextUtils.isEmpty(loginData.getAvatar())) {
            params.putString("avatar", loginData.getAvatar());
        }
        if (!TextUtils.isEmpty(loginData.getNickName())) {
            params.putString("nickName", loginData.getNickName());
        }
        if (!TextUtils.isEmpty(loginData.getUserName())) {
            params.putString("userName", loginData.getUserName());
        }
        NativeVEventEmitter.send(EventNames.LOGIN_EVENT, params);

    }
}
