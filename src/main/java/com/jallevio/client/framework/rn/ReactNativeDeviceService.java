/*
 * Serves device, network, app and user identifiers to the React Native layer through IRnDevice.
 * Each getter computes its value on every call, and nothing is cached. Values come from the held
 * Context, from device and network utilities, from SharedPerformanceManager preferences, or from
 * fixed constants. Several getters turn blank lookups into an empty string. getCurrentActivity
 * supplies the activity used by setTombStyle and isMagicWindowEnabled, and the OAID is the one
 * value delivered asynchronously, through a callback.
 */
package com.jallevio.client.framework.rn;

import com.jallevio.client.framework.utils.BuildEx;
import com.jallevio.client.framework.utils2.NetUtil;
import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.rn.device.IRnDevice;

import com.jallevio.client.framework.utils.EmuiUtils;
import unnamed.DateUtils;
import unnamed.DeviceUtils;
import com.jallevio.client.framework.utils.AppUtils;
import unnamed.PackageUtils;
import unnamed.ResultCallback8;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.UIViewUtils;

public class ReactNativeDeviceService implements IRnDevice {
    private static final String TAG = "ReactNativeDeviceService";

    private static final String OS_HARMONYOS = "HarmonyOS";
    private static final String OS_ANDROID = "Android";
    private static final String COUNTRY_CODE = "CN";
    private static final String DEFAULT_AT = "10";
    private static final int MCC_LENGTH = 3;

    /**
     * Context used by the utility and preference lookups, held for the lifetime of the service.
     */
    private Context mContext;

    public ReactNativeDeviceService(Context context) {
        mContext = context;
    }

    @Override
    public String getNet() {
        // A blank result, as judged by BaseUtils.isBlankString, is replaced by an empty string.
        String network = com.jallevio.client.apm.utils.NetworkUtils.getNetworkType(mContext);
        if (BaseUtils.isBlankString(network)) {
            network = "";
        }
        return network;
    }

    @Override
    public String getNetworkOperatorMcc() {
        // The operator string is split into three MCC characters and an MNC made of the rest, and
        // it must be at least five characters long. For "12345" this returns "123", while a
        // four-character value returns an empty string.
        String result = NetUtil.getNetworkOperator(mContext);
        if (BaseUtils.isBlankString(result) || result.length() <= MCC_LENGTH + 1) {
            return "";
        } else {
            return result.substring(0, MCC_LENGTH);
        }
    }

    @Override
    public String getNetworkOperatorMnc() {
        // Uses the same length check as getNetworkOperatorMcc and returns everything after the
        // first three characters, for example "45" from "12345".
        String result = NetUtil.getNetworkOperator(mContext);
        if (BaseUtils.isBlankString(result) || result.length() <= MCC_LENGTH + 1) {
            return "";
        } else {
            return result.substring(MCC_LENGTH);
        }
    }

    @Override
    public String getOperator() {
        String operator = NetUtil.getCellularOperatorType(mContext);
        if (BaseUtils.isBlankString(operator)) {
            operator = "";
        }
        return operator;
    }

    @Override
    public String getOsVersion() {
        if (UIViewUtils.isHarmonyOs()) {
            return EmuiUtils.getHarmonyOsVersion();
        } else {
            return DeviceUtils.getOsVersion();
        }
    }

    @Override
    public String getUd() {
        // An id is looked up only when DeviceUtils.isEmotionUi() is true. BaseUtils.getUdid() is
        // preferred, and if it is blank the encrypted "udid" preference is read, defaulting to
        // empty; any other device gets an empty string.
        String ud = "";
        if (DeviceUtils.isEmotionUi()) {
            if (!BaseUtils.isBlankString(BaseUtils.getUdid())) {
                ud = BaseUtils.getUdid();
            } else {
                ud = SharedPerformanceManager.getInstance(mContext).getEncryptString("udid", "");
            }
        }
        return ud;
    }

    @Override
    public boolean isMagicWindowEnabled() {
        Activity activity = getCurrentActivity();
        // Falls back to the held context when no current activity is available.
        Context currentContext = activity == null ? mContext : activity;
        return UIViewUtils.isInMagicWindow(currentContext);
    }

    @Override
    public void setTombStyle() {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        // A colour matrix with saturation 0 turns every pixel grey. Setting it as the paint of a
        // hardware layer on the decor view applies that filter to the whole window.
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        // An activity that implements IShowMode gets a further hook to adjust its own content
        // after the filter is in place.
        if (activity instanceof IShowMode) {
            ((IShowMode) activity).tombStyle();
        }
    }

    @Override
    public String getAcc() {
        // A fixed country code constant, not read from the device or its locale.
        return COUNTRY_CODE;
    }

    @Override
    public String getActionCode() {
        return "";
    }

    @Override
    public String getActionName() {
        return "";
    }

    @Override
    public String getAppVersionName() {
        return AppUtils.getVersionNameQuiet(mContext, false);
    }

    @Override
    public String getAt() {
        return DEFAULT_AT;
    }

    @Override
    public String getChannel() {
        return DeviceUtils.getChannel(mContext);
    }

    @Override
    public String getCode() {
        return AppUtils.getVersionCode(mContext);
    }

    @Override
    public String getContent() {
        return "";
    }

    @Override
    public String getCpsId() {
        return SharedPerformanceManager.getInstance(mContext).getCid();
    }

    /**
     * Overridable hook for the foreground activity. This version returns null, so setTombStyle
     * returns early and isMagicWindowEnabled uses the held context.
     */
    public Activity getCurrentActivity() {
        return null;
    }

    @Override
    public String getDat() {
        return String.valueOf(PackageUtils.getDateValue());
    }


    @Override
    public String getDeviceId() {
        return BaseUtils.getDid(mContext);
    }

    @Override
    public String getDeviceType() {
        // Same value as getModel.
        return DeviceUtils.getDeviceModel();
    }


    @Override
    public String getDmNumber() {
        return DeviceUtils.getBrand();
    }

    @Override
    public String getHappenTime() {
        return DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyyMMddHHmmssfff");
    }

    @Override
    public String getIdSite() {
        return "";
    }

    @Override
    public String getLanguage() {
        return AppUtils.getLanguage();
    }

    @Override
    public String getModel() {
        return DeviceUtils.getDeviceModel();
    }

    @Override
    public void getOaid(final IRnDeviceCallback<String> callback) {
        // The OAID arrives asynchronously. Empty results and failures are both reported as an
        // empty string, and a null callback is ignored.
        BaseUtils.requestOaidSafely(mContext, new ResultCallback8() {
            @Override
            public void onSuccuss(String oaid, boolean needNotify) {
                if (callback != null) {
                    callback.onCallback(TextUtils.isEmpty(oaid) ? "" : oaid);
                }
            }

            @Override
            public void onFail(String errorCode) {
                if (callback != null) {
                    callback.onCallback("");
                }
            }
        });
    }

    @Override
    public String getOsSystem() {
        // Uses the same HarmonyOS check as getOsVersion, so the OS name and the version source
        // agree.
        return UIViewUtils.isHarmonyOs() ? OS_HARMONYOS : OS_ANDROID;
    }

    @Override
    public String getOuVersion() {
        return BuildEx.emuiVersion;
    }

    @Override
    public String getPath() {
        return "";
    }

    @Override
    public String getReferer() {
        return "";
    }

    @Override
    public String getSRatio() {
        return AppUtils.getResolution(mContext);
    }

    @Override
    public String getTid() {
        // Stored encrypted, and a missing entry reads as an empty string.
        return SharedPerformanceManager.getInstance(mContext).getEncryptString("TID", "");
    }

    @Override
    public String getUid() {
        // Uses getDefaultInstance() instead of getInstance(mContext), so it depends on the shared
        // instance already existing.
        return SharedPerformanceManager.getDefaultInstance().getEncryptString("uid", "");
    }

    @Override
    public String getWi() {
        return SharedPerformanceManager.getInstance(mContext).getWi();
    }

    @Override
    public String getWifi() {
        return NetUtil.getWifiFlag();
    }

    @Override
    public boolean isMateX() {
        // Uses BaseUtils.isPadDevice, a different check from the DeviceUtils.isTablet used by
        // isPad.
        return BaseUtils.isPadDevice(mContext);
    }

    @Override
    public boolean isPad() {
        return DeviceUtils.isTablet(mContext);
    }

    /**
     * Optional interface an activity implements to react when setTombStyle greys out its window.
     */
    public interface IShowMode {
        void tombStyle();
    }
}
