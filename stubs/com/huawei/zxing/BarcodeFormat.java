// Stand-in for the Huawei ZXing fork com.huawei.zxing.BarcodeFormat: the barcode formats an encoder
// is asked for.
package com.huawei.zxing;

public enum BarcodeFormat {
    QR_CODE
}
