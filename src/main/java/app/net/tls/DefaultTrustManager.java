/*
 * Wraps the first X509 trust manager produced by the platform's default-algorithm
 * TrustManagerFactory for a given key store. Client checks are passed through unchanged, and
 * single-certificate server chains get a shortcut. The accepted issuers are read once at
 * construction and reused by that shortcut.
 */
package app.net.tls;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class DefaultTrustManager implements X509TrustManager {
    public X509TrustManager trustManager = null;
    public X509Certificate[] acceptedIssuers = null;

    /**
     * A null key store yields the platform default trust material; if the factory offers no
     * X509TrustManager, the constructor throws NoSuchAlgorithmException.
     */
    public DefaultTrustManager(KeyStore localKeyStore) throws NoSuchAlgorithmException, KeyStoreException {
        final String algorithm = TrustManagerFactory.getDefaultAlgorithm();
        final TrustManagerFactory factory = TrustManagerFactory.getInstance(algorithm);
        factory.init(localKeyStore);
        trustManager = findX509TrustManager(factory);
        if (trustManager == null) {
            throw new NoSuchAlgorithmException("no trust manager found");
        }
        acceptedIssuers = trustManager.getAcceptedIssuers();
    }

    /**
     * Returns the first X509TrustManager in the factory's order, or null if there is none.
     */
    public final X509TrustManager findX509TrustManager(TrustManagerFactory tmf) {
        TrustManager tms[] = tmf.getTrustManagers();
        for (int i = 0; i < tms.length; i++) {
            if (tms[i] instanceof X509TrustManager) {
                return (X509TrustManager)tms[i];
            }
        }
        return null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        trustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // a single certificate that is itself an accepted issuer is trusted if still valid
        if((chain != null) && (chain.length == 1) && (chain[0] != null)){
            // An expired or not-yet-valid certificate throws here, before any issuer comparison or
            // delegation.
            chain[0].checkValidity();
            X509Certificate[] accIssuers = this.getAcceptedIssuers();
            if(accIssuers != null){
                for(int i = 0; i < accIssuers.length; i++){
                    if(chain[0].equals(accIssuers[i])){
                        return;
                    }
                }
            }
        }
        // Reached for chains longer than one certificate, for null or empty chains, and for a
        // single certificate that equals no accepted issuer.
        trustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return(acceptedIssuers);
    }
}
