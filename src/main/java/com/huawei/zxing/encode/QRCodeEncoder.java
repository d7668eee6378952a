/*
 * Declares a QR code encoder whose constructor and encodeQRCodeContents both throw
 * NoExtAPIException, so no instance can be created and no bitmap is ever produced.
 */
package com.huawei.zxing.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.huawei.android.util.NoExtAPIException;
import com.huawei.zxing.BarcodeFormat;

public class QRCodeEncoder {
    public QRCodeEncoder(Context context) {
        throw new NoExtAPIException("method not supported.");
    }

    public Bitmap encodeQRCodeContents(Bundle bundle, Bitmap bitmap, String content, BarcodeFormat barcodeFormat) {
        throw new NoExtAPIException("method not supported.");
    }
}
