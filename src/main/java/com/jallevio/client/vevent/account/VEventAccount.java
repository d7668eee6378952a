/*
 * Turns a login record into a WritableMap and sends it as the login event. A null record is logged
 * and dropped, so nothing is sent. isLogin is always present, while the avatar, nickName and
 * userName keys appear only when their values are non-empty.
 */
package com.jallevio.client.vevent.account;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.vevent.NativeVEventEmitter;
import com.jallevio.client.vevent.VEventNativeType;
import com.jallevio.client.vevent.account.model.LoginData;

public class VEventAccount {
    public static void emitLogin(LoginData loginData){
        if (loginData==null){
            Log.e(VEventNativeType.tag,"loginData == null");
            return;
        }
        WritableMap eventData = Arguments.createMap();
        eventData.putBoolean("isLogin",loginData.isLogin());
        // TextUtils.isEmpty treats null and "" alike, so an empty avatar leaves the key out rather
        // than sending an empty string.
        if (!TextUtils.isEmpty(loginData.getAvatar())){
            eventData.putString("avatar",loginData.getAvatar());
        }
        if (!TextUtils.isEmpty(loginData.getNickName())){
            eventData.putString("nickName",loginData.getNickName());
        }
        if (!TextUtils.isEmpty(loginData.getUserName())){
            eventData.putString("userName",loginData.getUserName());
        }
        NativeVEventEmitter.send(VEventNativeType.loginEvent,eventData);
    }
}
