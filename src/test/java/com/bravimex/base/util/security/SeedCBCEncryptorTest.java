/*
 * Verifies the SEED CBC helpers against CBC rebuilt by hand from the Bouncy Castle SEED block
 * engine. In that reconstruction each ciphertext block is one ECB encryption of the plaintext
 * block XORed with the IV or the previous ciphertext block. The second test checks the encoder's
 * two blocks that way, then the decode round trip, and then sends an encoded and a plain password
 * to the replacement server's membership check.
 */
package com.bravimex.base.util.security;

import static org.junit.Assert.*;

import android.content.Context;
import app.api2.ApiFactory;
import app.core.base.util.crypto.SeedCipher;
import app.model.BaseResponse;
import com.bravimex.bodykeykorea.Backend;
import java.util.Arrays;
import java.util.Base64;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SEED cipher that the Amway / ABO password check rests on. */
@RunWith(RobolectricTestRunner.class)
public class SeedCBCEncryptorTest {

    /**
     * Reads two hex digits per byte, upper or lower case. An odd final digit is dropped.
     */
    static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /**
     * init(true) selects encryption. Exactly one 16-byte block is processed, with no padding or
     * chaining.
     */
    static byte[] ecb(byte[] key, byte[] block) {
        SEEDEngine e = new SEEDEngine();
        e.init(true, new KeyParameter(key));
        byte[] out = new byte[16];
        e.processBlock(block, 0, out, 0);
        return out;
    }

    /**
     * XORs the 16 bytes of a starting at from with the first 16 bytes of b. a must hold at least
     * from + 16 bytes.
     */
    static byte[] xor(byte[] a, int from, byte[] b) {
        byte[] out = new byte[16];
        for (int i = 0; i < 16; i++) out[i] = (byte) (a[from + i] ^ b[i]);
        return out;
    }

    /** RFC 4269 (KISA SEED) B.1 and B.2: with a zero IV the first CBC block is the published ECB ciphertext. */
    @Test
    public void seedCipherGivesThePublishedVectors() {
        String[][] vectors = {
                {"00000000000000000000000000000000", "000102030405060708090A0B0C0D0E0F", "5EBAC6E0054E166819AFF1CC6D346CDB"},
                {"000102030405060708090A0B0C0D0E0F", "00000000000000000000000000000000", "C11F22F20140505084483597E4370F43"}};
        for (String[] v : vectors) {
            byte[] key = hex(v[0]), plain = hex(v[1]), cipher = hex(v[2]);
            assertArrayEquals(cipher, ecb(key, plain));
            // The zero IV makes the first CBC block equal the plain ECB result compared just
            // above.
            byte[] cbc = SeedCipher.SEED_CBC_Encrypt(key, new byte[16], plain, 0, 16);
            assertEquals("a whole block of PKCS#7 padding follows", 32, cbc.length);
            assertArrayEquals(cipher, Arrays.copyOf(cbc, 16));
            // Decryption takes the padding block off again, returning the original 16 bytes.
            assertArrayEquals(plain, SeedCipher.SEED_CBC_Decrypt(key, new byte[16], cbc, 0, cbc.length));
        }
    }

    /**
     * encode is SEED-CBC under key1 with key2 as the IV, PKCS#7, Base64; decode gives the text back,
     * and the server's membership check accepts the password as the app sends it (a plain one not).
     */
    @Test
    public void encodeChainsUnderTheLibraryKeysRoundTripsAndIsAcceptedByTheServer() throws Exception {
        String pwd = "amway-pass-20240301";
        String sent = SeedCBCEncryptor.encode(pwd);
        // The 19-byte password is copied into 32 bytes, and bytes 19 to 31 are set to 13. This is
        // PKCS#7 padding: 32 − 19 = 13 bytes, each of value 13.
        byte[] c = Base64.getDecoder().decode(sent), p = Arrays.copyOf(pwd.getBytes("UTF-8"), 32);
        Arrays.fill(p, 19, 32, (byte) 13);
        assertEquals(32, c.length);
        // In the first block, key2 acts as the IV and is XORed into plaintext bytes 0 to 15 before
        // ECB under key1.
        assertArrayEquals(ecb(SeedCBCEncryptor.key1Bytes, xor(p, 0, SeedCBCEncryptor.key2Bytes)), Arrays.copyOf(c, 16));
        // The second block chains on the first ciphertext block in place of the IV, using
        // plaintext bytes 16 to 31.
        assertArrayEquals(ecb(SeedCBCEncryptor.key1Bytes, xor(p, 16, Arrays.copyOf(c, 16))), Arrays.copyOfRange(c, 16, 32));
        assertEquals(pwd, SeedCBCEncryptor.decode(sent));

        Context app = RuntimeEnvironment.getApplication();
        String url = Backend.start().url();
        ApiFactory.UserService api = ApiFactory.user(app, url);
        // execute() runs the request synchronously on the test thread, and the encoded password is
        // expected to come back with IsSuccess set.
        BaseResponse ok = api.checkAbo(url, "10101009", SeedCBCEncryptor.encode("abo1234!")).execute().body();
        assertTrue(ok.ErrorMsg, ok.IsSuccess);
        // Sent in plain, the same password is refused, and the answer carries the server's error
        // code instead of success.
        assertEquals("MSGCODE26", api.checkAbo(url, "10101009", "abo1234!").execute().body().ErrorMsg);
    }
}
