/*
 * Holds the result of making a QR code image: the bitmap, a success flag and a type string. Each
 * is set and read through plain accessors with no checks.
 */
package com.huawei.jallevio.data.bean;

import android.graphics.Bitmap;

public class QRcodeInfo
{
    /**
     * Null until setQrDrawable is called, since no constructor fills it.
     */
    private Bitmap qrDrawable;

    private boolean isSucess;

    private String type;

    public Bitmap getQrDrawable()
    {
        return qrDrawable;
    }

    public String getType()
    {
        return type;
    }

    public boolean isSucess()
    {
        return isSucess;
    }

    public void setQrDrawable(Bitmap qrDrawable)
    {
        this.qrDrawable = qrDrawable;
    }

    public void setSucess(boolean isSucess)
    {
        this.isSucess = isSucess;
    }

    public void setType(String type)
    {
        this.type = type;
    }

}
