/*
 * Package-manager helpers for the auth flow: they resolve the target package from the global
 * environment, probe whether that package is installed and above the minimum version, check the
 * token on returned intents, and describe the calling app by name, version code and a
 * signing-certificate hash. Every method is static, and the ones that resolve the target package
 * read Constants.environment at call time, so their results change after a new WeLinkAuthApi is
 * constructed.
 */
package com.huawei.works.auths.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.works.auths.constants.Constants;

import java.security.MessageDigest;
import java.util.Locale;

public class Utils {

    @SuppressLint("PackageManagerGetSignatures")
    public static int checkWeLinkApp(Context context) {
        PackageInfo info = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            info = packageManager.getPackageInfo(Utils.getWeLinkPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Utils", "checkWLApp, exception: " + e.getMessage());
        }
        if (info == null) {
            return 1;
        }
        if (!isVersionSupported(info)) {
            return 2;
        }
        return 0;
    }

    /**
     * True only when the intent is non-null and its wl_token_key extra is non-empty and exactly
     * equal to token; any null or empty value gives false.
     */
    public static boolean checkIntentToken(Intent intent, String token) {
        if (intent != null) {
            String intentToken = intent.getStringExtra("wl_token_key");
            if (!TextUtils.isEmpty(intentToken) && intentToken.equals(token)) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static boolean isWeLinkSupportAuth(Context context) {
        PackageInfo info = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            info = packageManager.getPackageInfo(Utils.getWeLinkPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Utils", "checkWeLinkSupportAuth, exception: " + e.getMessage());
        }
        if (info == null) {
            return false;
        }
        return isVersionSupported(info);
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static boolean isWeLinkAppInstalled(Context context) {
        boolean result = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(Utils.getWeLinkPackageName(), PackageManager.GET_SIGNATURES);
            if (info != null) {
                result = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Utils", "isWeLinkAppInstalled, exception: " + e.getMessage());
        }
        return result;
    }

    /**
     * Produces the colon-separated uppercase hex of the SHA-256 digest of the first signature, so
     * a 32-byte digest gives 95 characters. Any exception, such as a missing signature array or
     * digest algorithm, returns an empty string.
     */
    public static String getAppSignature(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info == null) {
                return "";
            }
            byte[] certificate = info.signatures[0].toByteArray();
            if (certificate == null || certificate.length == 0) {
                return "";
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(certificate);
            certificate = digest.digest();
            return bytesToHex(certificate);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Each byte is masked to 0..255, upper-cased and padded to two digits, with colons only
     * between bytes: {0x0A, 0xFF} gives "0A:FF", and an empty array gives an empty string.
     */
    public static String bytesToHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        int count = data.length;
        for (int i = 0; i < count; i++) {
            String ss = Integer.toHexString(data[i] & 0xFF).toUpperCase(Locale.US);
            if (ss.length() == 1) {
                sb.append("0");
            }
            sb.append(ss);
            if (i != count - 1) {
                sb.append(":");
            }
        }
        return sb.toString();
    }

    /**
     * Returns 0 if this app's own package cannot be found.
     */
    public static int getApplicationVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Utils", "[getApplicationVersionCode] get version code fail.", e);

        }
        return 0;
    }

    /**
     * Joins package name and label with a dot, e.g. package com.example.app with label Notes gives
     * "com.example.app.Notes"; returns an empty string when the package is not found.
     */
    public static String getApplicationName(Context context) {
        PackageManager packageManager = context.getPackageManager();

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return packageInfo.packageName + "." + packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Utils", "[getApplicationName] get version name fail.", e);
            return "";
        }
    }

    /**
     * Any environment value other than ENV_UAT, including unknown ones, selects the production
     * package.
     */
    public static String getWeLinkPackageName() {
        if (Constants.environment != Constants.ENV_UAT) {
            return "com.huawei.works";
        }
        return "com.huawei.works.uat";
    }

    /**
     * The version must be strictly greater than the threshold: versionCode 601 is rejected and 602
     * is accepted.
     */
    public static boolean isVersionSupported(PackageInfo info) {
        int mustServiceVerCode = 601;
        if (info.versionCode <= mustServiceVerCode) {
            return false;
        }
        return true;
    }

}
