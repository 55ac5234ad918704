// Stand-in for the app's native library amwaykeys (System.loadLibrary("amwaykeys") in
// com.bravimex.base.util.security.SeedCBCEncryptor), which is not in the tree and no registry serves.
// Under Robolectric the class is instrumented (robolectric.properties: instrumentedPackages), so its
// loadLibrary call does nothing and its two native key getters answer here, with the replacement
// server's keys (server.ReplacementServer.AMWAY_KEY1/2), which that server decrypts the password with.
package stubs.amwaykeys;

import com.bravimex.base.util.security.SeedCBCEncryptor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import server.ReplacementServer;

@Implements(SeedCBCEncryptor.class)
public class ShadowSeedCBCEncryptor {

    @Implementation
    protected static String getBravimexJMKey1() {
        return ReplacementServer.AMWAY_KEY1;
    }

    @Implementation
    protected static String getBravimexJMKey2() {
        return ReplacementServer.AMWAY_KEY2;
    }
}
