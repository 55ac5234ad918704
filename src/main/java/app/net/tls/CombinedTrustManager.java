/*
 * Trusts a certificate chain when either the platform's default trust material or an optional
 * caller-supplied key store accepts it. The constructor builds one DefaultTrustManager for each
 * source and merges their accepted issuers. checkClientTrusted and checkServerTrusted both route
 * through checkTrusted, which asks the default manager first. It turns to the key store manager
 * only after the default manager rejects the chain.
 */
package app.net.tls;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.X509TrustManager;

public class CombinedTrustManager implements X509TrustManager {
    public X509TrustManager storeTrustManager = null;
    public X509TrustManager defaultTrustManager = null;
    public boolean skipValidation = false;
    public X509Certificate[] acceptedIssuers;

    /**
     * A null keyStore leaves storeTrustManager null, so only the default trust material counts.
     * Issuers are appended with the default manager's first and duplicates are kept, so a
     * certificate present in both sources appears twice.
     */
    public CombinedTrustManager(KeyStore keyStore, boolean skipValidation)
            throws NoSuchAlgorithmException, KeyStoreException {
        this.skipValidation = skipValidation;
        List<X509Certificate> installedIssuers = new ArrayList<X509Certificate>();
        // Passing null makes the underlying TrustManagerFactory load the platform's default trust
        // material.
        defaultTrustManager = new DefaultTrustManager(null);
        if (defaultTrustManager != null) {
            for (X509Certificate cert : defaultTrustManager.getAcceptedIssuers()) {
                installedIssuers.add(cert);
            }
        }
        else {
            throw new NoSuchAlgorithmException("No global trust manager found");
        }
        if (keyStore != null) {
            storeTrustManager = new DefaultTrustManager(keyStore);
            if (storeTrustManager != null) {
                for (X509Certificate cert : storeTrustManager.getAcceptedIssuers()) {
                    installedIssuers.add(cert);
                }
            }
            else {
                throw new NoSuchAlgorithmException("No local trust manager found");
            }
        }

        // The array is sized from the list, so toArray fills and returns this same array.
        acceptedIssuers = new X509Certificate[installedIssuers.size()];
        acceptedIssuers = installedIssuers.toArray(acceptedIssuers);
    }

    public final void checkTrusted(X509Certificate[] chain, String authType, boolean isServer) throws CertificateException {
        if (isServer) {
            try {
                defaultTrustManager.checkServerTrusted(chain, authType);
            }
            catch (CertificateException e) {
                if (storeTrustManager != null) {
                    storeTrustManager.checkServerTrusted(chain, authType);
                }
                else {
                    throw e;
                }
            }
        }
        else {
            try {
                defaultTrustManager.checkClientTrusted(chain, authType);
            }
            catch (CertificateException e) {
                if (storeTrustManager != null) {
                    storeTrustManager.checkClientTrusted(chain, authType);
                }
                else {
                    throw e;
                }
            }
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        checkTrusted(chain, authType, false);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        checkTrusted(chain, authType, true);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return acceptedIssuers;
    }
}
