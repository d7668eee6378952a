package unnamed;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * A HostnameVerifier that checks the peer certificate against the host name.
 */
public class CertificateHostnameVerifier implements HostnameVerifier {
    /**
     * verify.
     *
     * @param hostName Host name.
     * @param sslSession SSL session.
     * @return true/false.
     */
    @Override
    public final boolean verify(final String hostName, final SSLSession sslSession) {
        try {
            // Only the leaf certificate is checked. An unverified peer throws
            // SSLPeerUnverifiedException, a subclass of SSLException, so it is rejected below.
            Certificate certificate = sslSession.getPeerCertificates()[0];
            X509Certificate certificate2 = (X509Certificate) certificate;
            //将证书的subjectDN转换为字串并写入到日志中
            String subjectDn = certificate2.getSubjectDN().getName();
            Logs.logInfo("", "verify: certificate is : " + subjectDn);
            // A thrown SSLException rejects the host; other exceptions propagate to the caller.
            CertificateChecker.checkCertificate(hostName, certificate2, true);
        } catch (SSLException exception) {
            Logs.logDebug("", "SSLException : " + exception.getMessage());
            return false;
        }
        return true;
    }
}
