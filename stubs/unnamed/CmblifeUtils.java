// Stand-in for the CMB Life (China Merchants Bank "掌上生活") pay SDK entry that the app reaches
// under this name: paying needs the CMB Life app and its server, which this host doesn't have. The
// app counts as installed only when its package is on the device; a payment is handed to it as a
// view intent of the pay data and never completes here, so the order stays unpaid.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

public class CmblifeUtils {
    public static final String CMBLIFE_PACKAGE = "com.cmbchina.ccd.pluto.cmbActivity";

    public static boolean isInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(CMBLIFE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Hands the pay data to the CMB Life app, which answers to callbackActivity with the flag.
     *
     * @return a message for the user when the payment can't be started, else null
     */
    public static String pay(Activity activity, String payData, Class<?> callbackActivity, String flag) {
        if (activity == null || TextUtils.isEmpty(payData)) {
            return "Invalid payment data";
        }
        if (!isInstalled(activity)) {
            return "Please install CMB Life first";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payData));
        intent.setPackage(CMBLIFE_PACKAGE);
        intent.putExtra("callbackActivity", callbackActivity == null ? "" : callbackActivity.getName());
        intent.putExtra("flag", flag);
        try {
            activity.startActivity(intent);
            return null;
        } catch (RuntimeException e) {
            return "CMB Life can't be opened";
        }
    }
}
