/*
 * Builds TLS socket factories for HTTPS connections. One comes from a fresh TLS context
 * initialized with ServerTrustManager on each call. The other is a BradeRenSSLFactory built once
 * and cached in a static field. Construction errors are logged rather than thrown, so callers may
 * get null back.
 */
package com.huawei.zhixuan.vmalldata.xutils;

import android.util.Log;

import com.huawei.zhixuan.vmalldata.BuildConfig;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 *
 *  NetworkUtil
 *
 */
public class NetworkUtil {
    private static final String TAG = "NetWorkUtils";

    private static SSLContext mSSLContext;

    private static SSLSocketFactory braderenSSlFactory;

    /**
     * Returns null only when getSSLContext yields no context, logging that case in debug builds.
     */
    public static SSLSocketFactory getOJallevioSSF() {
        SSLContext sslContext = getSSLContext();
        if (sslContext == null) {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "Error:Can't Get SSLContext!");
            }
            return null;
        }
        return sslContext.getSocketFactory();
    }

    /**
     * Creates and initializes a new TLS context on every call and stores it in the shared static
     * field. If getInstance throws, the field keeps what an earlier call stored, so the result is
     * null only when no earlier call got that far.
     */
    private static SSLContext getSSLContext() {
        try {
            mSSLContext = SSLContext.getInstance("TLS");
            mSSLContext.init(null, new TrustManager[]{new ServerTrustManager()}, new SecureRandom());
        } catch (KeyManagementException e) {
            Log.e(TAG, "got ssl KeyManagementException error");
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "got ssl NoSuchAlgorithmException error");
        }
        return mSSLContext;
    }

    /**
     * get braderen SSLSocketFactory
     *
     * @return SSLSocketFactory
     */
    public static SSLSocketFactory getBradeRenSSFactory() {
        // Once built, the same factory is returned. A failed construction leaves the field null,
        // so the next call tries again.
        if (braderenSSlFactory != null) {
            return braderenSSlFactory;
        }

        try {
            braderenSSlFactory = new BradeRenSSLFactory();
        } catch (KeyManagementException e) {
            Log.d(TAG, "Error:KeyManagementException!");
        } catch (UnrecoverableKeyException e) {
            Log.d(TAG, "Error:UnrecoverableKeyException!");
        } catch (NoSuchAlgorithmException e) {
            Log.d(TAG, "Error:NoSuchAlgorithmException!");
        } catch (KeyStoreException e) {
            Log.d(TAG, "Error:KeyStoreException!");
        }
        return braderenSSlFactory;
    }
}
