/*
 * Builds SSL sockets from a TLSv1.2 SSLContext that is initialised with a ServerTrustManager and
 * no key managers. Every socket it hands out is limited to TLSv1.2 and to the supported cipher
 * suites whose names contain none of a list of weak-algorithm substrings. Each createSocket
 * overload ends in one of two paths: a plain host and port, or layering over an existing socket.
 * Both paths run setSSLEnabled before returning, so the limits apply whichever overload a client
 * calls.
 */
package com.huawei.braderen.vmalldata.xutils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class BradeRenSSLFactory extends SSLSocketFactory {
    private static final String PROTOCOL = "TLSv1.2";
    /**
     * Despite the name, these are substrings to exclude. setSSLEnabled drops every supported suite
     * whose name contains any of them, and String.contains matches case-sensitively, which is why
     * both "ANON" and "anon" appear.
     */
    private static final String[] ENABLED_CIPHER_SUITES = {"CBC", "TLS_RSA", "TEA", "SHA0", "MD2", "MD4", "RIPEMD",
            "aNULL", "eNULL", "RC4", "DES", "DESX", "DES40", "RC2", "MD5", "ANON", "anon", "NULL",
            "TLS_EMPTY_RENEGOTIATION_INFO_SCSV"};
    /**
     * Created during field initialisation, so a platform without TLSv1.2 makes the constructor
     * throw NoSuchAlgorithmException. The one context is shared by all sockets from this factory.
     */
    private SSLContext sslContext = SSLContext.getInstance(PROTOCOL);

    public BradeRenSSLFactory() throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
            KeyStoreException {
        // Null key managers and a null SecureRandom let the installed providers supply defaults
        // for those parts; only the trust managers are given here.
        sslContext.init(null, new TrustManager[] {new ServerTrustManager()}, null);
    }

    /**
     * 只启用 TLSv1.2,并移除名称中包含弱算法关键字的加密套件
     *
     * @param builderHttpClient 需要设置的 SSL 套接字
     */
    private void setSSLEnabled(SSLSocket builderHttpClient) {
        String[] supportedSuites = builderHttpClient.getSupportedCipherSuites();
        List<String> suites = new ArrayList<>();
        suites.addAll(Arrays.asList(supportedSuites));
        List<String> weakSuites = new ArrayList<>();
        // A suite that matches several patterns is added once per match. For example,
        // TLS_RSA_WITH_AES_128_CBC_SHA matches both "CBC" and "TLS_RSA". removeAll removes every
        // occurrence, so the duplicates do no harm.
        for (String suite : supportedSuites) {
            for (String weakPattern : ENABLED_CIPHER_SUITES) {
                if (suite.contains(weakPattern)) {
                    weakSuites.add(suite);
                }
            }
        }
        suites.removeAll(weakSuites);
        String[] enabledCipherSuites = new String[suites.size()];
        suites.toArray(enabledCipherSuites);
        // Protocol and suites are set before the socket is returned. If the filter leaves the
        // suite array empty, no handshake can succeed.
        builderHttpClient.setEnabledProtocols(new String[] {PROTOCOL});
        builderHttpClient.setEnabledCipherSuites(enabledCipherSuites);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port);
        setSSLEnabled(sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress address, int localPort) throws IOException,
            UnknownHostException {
        // Routed through createSocket(host, port) so the same protocol and suite limits are
        // applied.
        return createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException {
        // The address is turned into its literal IP string, so the SSL layer receives the IP
        // rather than a DNS name as the host.
        return createSocket(address.getHostAddress(), port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        return createSocket(address.getHostAddress(), port);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean isClose) throws IOException {
        // Layers TLS over an already-connected socket. isClose is passed through and decides
        // whether closing the SSL socket also closes the underlying one.
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, isClose);
        setSSLEnabled(sslSocket);
        return sslSocket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return null;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return null;
    }
}
