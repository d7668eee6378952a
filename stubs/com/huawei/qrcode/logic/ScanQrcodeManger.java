// Stand-in for the Huawei QR code scan SDK com.huawei.qrcode.logic.ScanQrcodeManger: the scanner is
// the account app's camera screen, which a plain host has none of, so a scan ends at once in the
// listener's failure with SCANNER_UNAVAILABLE and no result.
package com.huawei.qrcode.logic;

import android.content.Context;

public class ScanQrcodeManger {
    public static final int SCANNER_UNAVAILABLE = -1;

    private static final ScanQrcodeManger INSTANCE = new ScanQrcodeManger();

    public static ScanQrcodeManger getInstance() {
        return INSTANCE;
    }

    public void startScanQrcode(Context context, String appId, boolean isLogin, String extra,
            IScanQrcodeListener listener) {
        if (listener != null) {
            listener.onScanFailCallBack(SCANNER_UNAVAILABLE, "", "");
        }
    }
}
