/*
 * Gates device, network operator, OS, channel and model values behind one static privacy flag.
 * Each string getter returns an empty string while the flag is false, and the ones taking a
 * Context also return empty for a null context. setPrivacyAgreed persists the flag to shared
 * preferences, updates the volatile in-memory field so other threads see it, and forwards it to
 * SpanReporter. The class also requests or rejects location permission according to the flag and
 * restarts the app when the service mode is switched.
 */
package unnamed;

import com.jallevio.client.framework.utils2.NetUtil;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.apm.utils.EmuiUtils;

import com.jallevio.client.apm.utils.BuildInfoUtils;

import android.content.Context;
import android.os.Build;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.rn.RnPermissionUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils.AppUtils;

public class DeviceInfoHelper {

    /**
     * privacy agree
     */
    public static volatile boolean privacyAgreed = false;

    /**
     * getDeviceIdentifier
     *
     * @return String only when hasAgreePrivacy && context != null
     */
    public static String getDeviceIdentifier(Context context) {
        String udid = "";
        if (privacyAgreed && context != null) {
            udid = BaseUtils.getUdid();
        }
        return udid;
    }

    /**
     * getDeviceSerial
     *
     * @return String only when hasAgreePrivacy && context != null
     */
    public static String getDeviceSerial(Context context) {
        String udid = "";
        if (privacyAgreed && context != null) {
            udid = BaseUtils.getDid(context);
        }
        return udid;
    }

    /**
     * requestLocationPermission
     */
    public static void requestLocationPermission() {
        // Without agreement, the location permission is rejected through the same utility instead
        // of being requested.
        if (privacyAgreed) {
            RnPermissionUtils.getInstance().requestLocation();
        } else {
            RnPermissionUtils.getInstance().rejectLocation();
        }
    }

    /**
     * getPhoneHead
     *
     * @return String only when hasAgreePrivacy
     */
    public static String getPhoneHead(Context context) {
        String head = "";
        if (privacyAgreed && context != null) {
            String phoneNumber = NetUtil.getNetworkOperator(context);
            // Needs more than four characters, so a four-character value gives empty; for "ABCDE"
            // the head is "ABC".
            if (!BaseUtils.isBlankString(phoneNumber) && phoneNumber.length() > 4) {
                head = phoneNumber.substring(0, 3);
            }
        }
        return head;
    }

    /**
     * getPhoneTail
     *
     * @return String only when hasAgreePrivacy
     */
    public static String getPhoneTail(Context context) {
        String tail = "";
        if (privacyAgreed && context != null) {
            String phoneNumber = NetUtil.getNetworkOperator(context);
            if (!BaseUtils.isBlankString(phoneNumber) && phoneNumber.length() > 4) {
                // Takes everything after the first three characters, so "ABCDE" gives "DE"; head
                // plus tail rebuild the full value.
                tail = phoneNumber.substring(3);
            }
        }
        return tail;
    }

    /**
     * getOsName
     *
     * @return String only when hasAgreePrivacy
     */
    public static String getOsName() {
        String name = "";
        if (privacyAgreed) {
            // The HarmonyOS check comes first; any other system is reported as Android.
            if (EmuiUtils.isHarmonyOs()) {
                name = "HarmonyOS";
            } else {
                name = "Android";
            }
        }
        return name;
    }

    /**
     * getOsVersion
     *
     * @return String only when hasAgreePrivacy
     */
    public static String getOsVersion() {
        String version = "";
        if (privacyAgreed) {
            if (EmuiUtils.isHarmonyOs()) {
                // The version source depends on the system: the EMUI display version on HarmonyOS,
                // otherwise the Build release.
                version = EmuiUtils.getDisplayVersion();
            } else {
                version = BuildInfoUtils.getRelease();
            }
        }
        return version;
    }

    /**
     * getAppChannel
     *
     * @return String only when hasAgreePrivacy && context != null
     */
    public static String getAppChannel(Context context) {
        String curAppTid = "";
        if (privacyAgreed && context != null) {
            curAppTid = BaseUtils.getShareTid(context);
        }
        return curAppTid;
    }

    /**
     * switch service mode
     */
    public static void switchServiceMode() {
        Context context = JallevioFrameworkApplication.getInstance().getCurrentActivity();
        // The restart is scheduled 3500 ms ahead, which leaves time for the toast below to be
        // shown first.
        AppUtils.restartDelayed(context, 3500L);
        ToastUtils.getInstance().showShortToast(context, context.getResources().getString(R.string.jallevio_service_mode_switched_toast));
    }

    /**
     * setPrivacyAgreed
     */
    public static void setPrivacyAgreed(boolean privacyAgreed){
        // The value is persisted under "agree_privacy_policy" first, then the in-memory flag is
        // set, then SpanReporter is updated so reporting follows the same choice.
        SharedPerformanceManager.getDefaultInstance().putBoolean("agree_privacy_policy", privacyAgreed);
        DeviceInfoHelper.privacyAgreed = privacyAgreed;
        SpanReporter.getInstance().setPrivacyAgreed(privacyAgreed);
    }

    /**
     * getAdId
     */
    public static String getAdId() {
        // The value comes from DeviceUtils.getBrand; callers get an empty string before agreement.
        return privacyAgreed ? DeviceUtils.getBrand() : "";
    }

    /**
     * getAnonymousId
     */
    public static String getAnonymousId(Context context) {
        return privacyAgreed ? DeviceUtils.getDeviceKind(context) : "";
    }

    /**
     * getDeviceModel
     */
    public static String getDeviceModel() {
        return privacyAgreed ? Build.MODEL : "";
    }

    /**
     * getRomVersion
     */
    public static String getRomVersion() {
        // Uses the framework's EmuiUtils rather than the apm EmuiUtils imported above, hence the
        // fully qualified name.
        return privacyAgreed ? com.jallevio.client.framework.utils.EmuiUtils.getBuildDisplayVersion() : "";
    }

    /**
     * isPrivacyAgreed
     */
    public static boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    /**
     * shouldShowPrivacy
     */
    public static boolean shouldShowPrivacy(){
        // True only when not yet agreed and the preferences manager reports that no privacy sign
        // is needed; if agreement is already given, the result is false.
        return !privacyAgreed && !SharedPerformanceManager.getDefaultInstance().needsPrivacySign();
    }
}
