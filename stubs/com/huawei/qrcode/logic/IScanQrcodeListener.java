// Stand-in for the Huawei QR code scan SDK com.huawei.qrcode.logic.IScanQrcodeListener: told how a
// scan ends.
package com.huawei.qrcode.logic;

import android.content.Intent;

public interface IScanQrcodeListener {
    void onAnalyzeSuccessCallBack(Intent intent);

    void onScanFailCallBack(int type, String result, String externalValue);

    void onScanSuccessCallBack(String result);
}
