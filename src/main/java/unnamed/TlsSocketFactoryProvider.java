/*
 * Lazily builds one shared TLS socket factory. Its trust manager is loaded from a bundled BKS
 * asset, it uses a fixed cipher-suite list, and its random source comes from
 * SecureRandomProvider2. getSocketFactory uses double-checked locking on a volatile cache, so
 * concurrent callers share one instance and later calls skip construction. closeQuietly releases
 * the asset stream whether or not loading succeeds.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public class TlsSocketFactoryProvider {

    // 密钥套件列表
    public static final String[] cipherSuites = new String[] {
            "TLS_EMPTY_RENEGOTIATION_INFO_SCSV",
            "TLS_DHE_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_DHE_RSA_WITH_AES_256_GCM_SHA384",
            "TLS_DHE_DSS_WITH_AES_128_GCM_SHA256",
            "TLS_DHE_DSS_WITH_AES_256_GCM_SHA384",
            "TLS_PSK_WITH_AES_128_GCM_SHA256",
            "TLS_PSK_WITH_AES_256_GCM_SHA384",
            "TLS_DHE_PSK_WITH_AES_128_GCM_SHA256",
            "TLS_DHE_PSK_WITH_AES_256_GCM_SHA384",
            "TLS_DHE_PSK_WITH_CHACHA20_POLY1305_SHA256",
            "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384",
            "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
            "TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256",
            "TLS_ECDHE_PSK_WITH_CHACHA20_POLY1305_SHA256",
            "TLS_ECDHE_PSK_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_PSK_WITH_AES_256_GCM_SHA384",
            "TLS_ECDHE_PSK_WITH_AES_128_CCM_SHA256",
            "TLS_DHE_RSA_WITH_AES_128_CCM",
            "TLS_DHE_RSA_WITH_AES_256_CCM",
            "TLS_DHE_RSA_WITH_AES_128_CCM_8",
            "TLS_DHE_RSA_WITH_AES_256_CCM_8",
            "TLS_DHE_RSA_WITH_CHACHA20_POLY1305_SHA256",
            "TLS_PSK_WITH_AES_128_CCM",
            "TLS_PSK_WITH_AES_256_CCM",
            "TLS_DHE_PSK_WITH_AES_128_CCM",
            "TLS_DHE_PSK_WITH_AES_256_CCM",
            "TLS_PSK_WITH_AES_128_CCM_8",
            "TLS_PSK_WITH_AES_256_CCM_8",
            "TLS_PSK_DHE_WITH_AES_128_CCM_8",
            "TLS_PSK_DHE_WITH_AES_256_CCM_8",
            "TLS_ECDHE_ECDSA_WITH_AES_128_CCM",
            "TLS_ECDHE_ECDSA_WITH_AES_256_CCM",
            "TLS_ECDHE_ECDSA_WITH_AES_128_CCM_8",
            "TLS_ECDHE_ECDSA_WITH_AES_256_CCM_8",
            "TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256"};

    /**
     * Stays null until a factory is fully built; volatile so the unlocked fast-path read sees a
     * completely configured object.
     */
    public static volatile SecureSslSocketFactory cachedSocketFactory = null;

    /**
     * @param context context
     * @return tlsFactory
     * @throws KeyManagementException KeyManagementException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     */
    public static SecureSslSocketFactory getSocketFactory(
            Context context) throws KeyManagementException, NoSuchAlgorithmException {
        if (cachedSocketFactory != null) {
            return cachedSocketFactory;
        }

        synchronized (TlsSocketFactoryProvider.class) {
            // Checked again under the lock, because another thread may have built the factory
            // while this one was waiting.
            if (cachedSocketFactory != null) {
                return cachedSocketFactory;
            }

            // Stays null if the asset cannot be opened or parsed, and the factory below is then
            // built with that null value.
            SecureX509TrustManager keyStore = null;
            InputStream inStream = null;
            try {
                inStream = context.getAssets().open("hmsrootcas.bks");
                keyStore = new SecureX509TrustManager(inStream, "");
            } catch (Exception e) {
                // Any failure here is logged and swallowed, so a missing or unreadable asset does
                // not make this method throw.
                Log.e("ArsSdk", "JallevioSecureSSLSocketFactory", e);
            } finally {
                closeQuietly(inStream);
            }

            // If construction throws, the cache stays null and the next call tries again from the
            // start.
            SecureSslSocketFactory factory = new SecureSslSocketFactory(keyStore, SecureRandomProvider2.getRandom());
            factory.setCipherSuites(cipherSuites);
            // Published only after the cipher suites are set, so other threads never obtain a
            // half-configured factory.
            cachedSocketFactory = factory;
        }
        return cachedSocketFactory;
    }

    /**
     * Accepts null. An IOException on close is logged rather than thrown, so it cannot replace the
     * outcome of the load.
     */
    public static void closeQuietly(InputStream inStream) {
        if (inStream != null) {
            try {
                inStream.close();
            } catch (IOException e) {
                Log.e("ArsSdk", "JallevioSecureSSLSocketFactory is", e);
            }
        }
    }
}
