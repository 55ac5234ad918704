/*
 * Process-wide settings for HTTPS use, client keys and extra beacon headers, held in static fields
 * shared by all callers.
 */
package app.net.http;

import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.KeyManager;

public class HttpConfig {

    public static final String MAKRO_NOW = "__tsNow__";
    public static boolean bGHttps = true;
    public static boolean bGHttpsAnyCert = false;
    public static KeyStore keyStore;
    public static KeyManager[] keyMgrs;

    /**
     * Volatile so a newly assigned map is seen by other threads.
     */
    public static volatile Map<String, String> customBeaconHeaders;
}
