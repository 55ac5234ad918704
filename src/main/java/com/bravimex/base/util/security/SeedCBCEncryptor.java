/*
 * Encrypts and decrypts strings with SEED in CBC mode, using two strings returned by native
 * methods as the first two cipher arguments and Base64 as the text form. The static block loads
 * the native library before the key fields initialize, since their initializers call those native
 * methods. encode and decode are inverses, and encode produces unwrapped Base64.
 */
package com.bravimex.base.util.security;

import android.util.Base64;

import app.core.base.util.crypto.SeedCipher;

public class SeedCBCEncryptor {
    static {
        System.loadLibrary("amwaykeys");
    }

    public static native String getBravimexJMKey1();
    public static native String getBravimexJMKey2();

    public static String key1 = getBravimexJMKey1();
    public static String key2 = getBravimexJMKey2();

    public static final byte[] key1Bytes = key1.getBytes();
    public static final byte[] key2Bytes = key2.getBytes();

    public static String decode(String input) {
        byte[] decoded = Base64.decode(input, Base64.DEFAULT);
        byte[] decrypted = SeedCipher.SEED_CBC_Decrypt(key1Bytes, key2Bytes, decoded, 0, decoded.length);
        // Bytes and text are converted with the platform default charset in both directions.
        return new String(decrypted);
    }

    public static String encode(String input) {
        byte[] encoded = SeedCipher.SEED_CBC_Encrypt(key1Bytes, key2Bytes, input.getBytes(), 0, input.getBytes().length);
        byte[] base64 = Base64.encode(encoded, Base64.NO_WRAP);
        return new String(base64);
    }
}
