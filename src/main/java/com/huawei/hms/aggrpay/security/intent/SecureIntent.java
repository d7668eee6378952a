/*
 * Reads string extras from a private copy of the given intent, treating a null input as an empty
 * intent and turning any Throwable during the read into an empty string.
 */
package com.huawei.hms.aggrpay.security.intent;

import android.content.Intent;

public class SecureIntent extends Intent{

    private Intent intent;

    public SecureIntent(Intent intent) {
        intent = intent != null ? intent : new Intent();
        this.intent = new Intent(intent);
    }

    @Override
    public String getStringExtra(String name){
        String result;
        try {
            result = intent.getStringExtra(name);
        }catch (Throwable e){
            result = "";
        }
        return result;
    }

}
