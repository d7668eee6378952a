/*
 * Starts a QR scan through the scanning library's singleton and acts only in the failure callback,
 * which routes what was scanned. A result ending in "member/tcsProductIndex" opens as a product
 * page, and a failure of type 4001 is handed by intent to a fixed external package. Success
 * callbacks only log. The context given at construction both starts the scan and launches these
 * follow-up screens.
 */
package com.jallevio.client.login.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.qrcode.logic.IScanQrcodeListener;
import com.huawei.qrcode.logic.ScanQrcodeManger;
import com.jallevio.client.R;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.UIUtils;

/**
 * 扫码登录
 */
public class ScanCodeLoginManager {
    private static final String TAG = "ScanCodeLoginManager";
    /**
     * 扫码页面回调用于区分是否从商城得扫码跳出的intent
     */
    private final static String ACCTION_JUMP_FROM_QRCODE = "com.huawei.intent.action.QRCODE";
    private Context context;

    public ScanCodeLoginManager(Context mContext) {
        context = mContext;
    }

    /**
     * Returns as soon as the scan is started; all follow-up work happens later in the listener's
     * callbacks.
     */
    public void getScanCodeLogin() {

        //扫码登录
        ScanQrcodeManger.getInstance().startScanQrcode(context, "", false,
                "", new IScanQrcodeListener() {

                    @Override
                    public void onAnalyzeSuccessCallBack(Intent intent) {
                        LogMaker.info(TAG, "onAnalyzeSuccessCallBack");
                    }

                    @Override
                    public void onScanFailCallBack(int type, String result, String externalValue) {
                        try {
                            LogMaker.info(TAG, "onScanFailCallBack" + type + result + externalValue);
                            // This check runs first, so a result ending in the product path opens
                            // the page whatever the type, even 4001; any other type with a
                            // non-matching result is only logged.
                            if (!TextUtils.isEmpty(result) && result.endsWith("member/tcsProductIndex")) {
                                UIUtils.startActivityByPrdUrl(context, result);
                            } else if (4001 == type) {
                                // The intent passes the failure type and the raw scanned text
                                // under "errType" and "QRCode_errContent" for the receiving
                                // package to handle.
                                Intent intent = new Intent();
                                intent.setAction(ACCTION_JUMP_FROM_QRCODE);
                                intent.setPackage("com.huawei.hwid");
                                intent.putExtra("errType", type);
                                intent.putExtra("QRCode_errContent", result);
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            // Any exception from either launch, such as no activity resolving the
                            // intent, ends here with a toast and a log line.
                            com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(context, R.string.scan_code_fail);
                            LogMaker.error(TAG, e.toString());
                        }
                    }

                    @Override
                    public void onScanSuccessCallBack(String result) {
                        LogMaker.info(TAG, "onScanSuccessCallBack" + result);
                    }
                });
    }
}
