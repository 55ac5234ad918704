/*
 * Wraps a TLS SSLSocketFactory built from the given key and trust managers and passes every
 * created socket through enableAllProtocols. Each createSocket overload calls the same-signature
 * method on the wrapped factory, then switches on all supported protocols whose name does not
 * start with SSL. Cipher-suite queries pass straight through to the wrapped factory.
 */
package app.net.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * SocketFactory for TLS connections that enables every TLS protocol the
 * created socket supports.
 */
public class TlsSocketFactory extends SSLSocketFactory {

    /**
     * Factory from the SSLContext made in the constructor; all socket creation goes through it.
     */
    public final SSLSocketFactory delegate;

    public TlsSocketFactory(KeyManager[] keyManagers, TrustManager[] trustManagers) throws NoSuchAlgorithmException, KeyManagementException {
        // Asks for a general TLS context rather than one fixed version; which versions a socket
        // offers is set per socket in enableAllProtocols.
        SSLContext context = SSLContext.getInstance("TLS");

        // A null key or trust manager array makes the context fall back to the platform defaults
        // for that role.
        context.init(keyManagers, trustManagers, new SecureRandom());

        this.delegate = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    public Socket createSocket() throws IOException {
        Socket socket = delegate.createSocket();
        return enableAllProtocols(socket);
    }

    /**
     * Layers TLS over an already connected socket; autoClose decides whether closing the TLS
     * socket also closes s.
     */
    public Socket createSocket(Socket s, String host, int port,
                               boolean autoClose) throws IOException {
        Socket socket = delegate.createSocket(s, host, port, autoClose);
        return enableAllProtocols(socket);
    }

    public Socket createSocket(String host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        return enableAllProtocols(socket);
    }

    public Socket createSocket(String host, int port, InetAddress localHost,
                               int localPort) throws IOException {
        Socket socket = delegate.createSocket(host, port, localHost, localPort);
        return enableAllProtocols(socket);
    }

    public Socket createSocket(InetAddress address, int port) throws IOException {
        Socket socket = delegate.createSocket(address, port);
        return enableAllProtocols(socket);
    }

    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException {
        Socket socket = delegate.createSocket(address, port, localAddress,
                localPort);
        return enableAllProtocols(socket);
    }

    /**
     * Sockets that are not SSLSocket come back unchanged.
     */
    public static Socket enableAllProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSock = (SSLSocket) socket;
            List<String> recommendedProtocolToUse = new ArrayList<String>();
            for (String protocol : sslSock.getSupportedProtocols()) {
                // Uppercases with the root locale so the prefix test does not depend on the device
                // locale; for example SSLv3 is dropped while TLSv1.2 is kept.
                if (protocol != null && !protocol.toUpperCase(java.util.Locale.ROOT).startsWith("SSL")) {
                    recommendedProtocolToUse.add(protocol);
                }
            }
            // If every supported protocol starts with SSL, the socket keeps its existing enabled
            // list instead of being given an empty one.
            if (!recommendedProtocolToUse.isEmpty()) {
                sslSock.setEnabledProtocols(recommendedProtocolToUse.toArray(new String[0]));
            }
        }

        // Returns the same socket object that was passed in, now configured.
        return socket;
    }
}
