/*
 * Builds and sends the authorization request as an explicit intent: sendReq first checks that the
 * target app is installed and new enough, serializes the request into a Bundle, and hands it to
 * sendIntent, which adds caller identity extras and starts the target activity. Req and Resp are
 * the request and response payloads, and Args carries content, target package and extras between
 * the two steps.
 */
package com.huawei.works.auths.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.works.auths.utils.Utils;

public class WeLinkAuthReq {

    /**
     * Returns 0 on success, 1 when the target app is missing, and 2 when its version is too old or
     * the activity could not be started, so a 2 alone does not tell which step failed.
     */
    public static int sendReq(Context context, BaseReq baseReq) {
        int result = Utils.checkWeLinkApp(context);
        if (result != 0) {
            Log.e("Utils", "sendReq to welink app failed, not installed check failed");
            return result;
        }
        Bundle bundle = new Bundle();
        baseReq.writeToBundle(bundle);
        Args args = new Args();
        args.extras = bundle;
        args.content = "welink://sendreq?appid=" + context.getPackageName();
        args.packageName = Utils.getWeLinkPackageName();
        if (sendIntent(context, args)) {
            return 0;
        }
        return 2;
    }

    public static boolean sendIntent(Context context, Args args) {
        if (context == null) {
            Log.e("Utils", "send fail, invalid argument");
            return false;
        }
        Intent intent = new Intent();
        // Explicit component in the environment's package; if that activity does not exist,
        // startActivity throws and the catch below returns false.
        intent.setClassName(args.packageName, "huawei.w3.ui.welcome.W3SplashScreenActivity");
        Bundle bundle = args.extras;
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        String packageName = context.getPackageName();
        intent.putExtra("_wlapi_req_auth_from_app_package", packageName);
        // SHA-256 fingerprint of this app's signing certificate, or an empty string if it could
        // not be read.
        intent.putExtra("_wlapi_req_auth_signature", Utils.getAppSignature(context));
        intent.putExtra("_wlapi_req_auth_app_package", packageName);
        intent.putExtra("_wlapi_req_auth_content", args.content);
        intent.putExtra("target", 109);
        intent.putExtra("appName", Utils.getApplicationName(context));
        intent.putExtra("appVersionCode", Utils.getApplicationVersionCode(context));
        try {
            // Android requires NEW_TASK when an activity is started from a context that is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("Utils", "send fail, ex = " + e.getMessage());
            return false;
        }
        Log.d("Utils", "send message, intent=" + intent);
        return true;
    }

    public static class Req extends BaseReq {

        public String clientId;

        public Req() {
            super();
        }

        @Override
        public void writeToBundle(Bundle bundle) {
            super.writeToBundle(bundle);
            // A null clientId is stored as a null value rather than left out.
            bundle.putString("_wlapi_req_auth_client_id", clientId);
        }

        @Override
        public int getType() {
            return BaseReq.TYPE_AUTH;
        }

    }

    public static class Resp extends BaseResp {

        public String authCode;

        /**
         * Missing keys leave authCode null.
         */
        public Resp(Bundle bundle) {
            readFromBundle(bundle);
            this.authCode = bundle.getString("_wlapi_resp_auth_code");
        }

    }

    public static class Args {
        public String content;
        public String packageName;
        public Bundle extras;

        @Override
        public final String toString() {
            return "content:" + content + ", bundle:" + extras + ", welinkPackageName:" + packageName;
        }
    }
}
