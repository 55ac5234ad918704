package app.core.base.util.crypto;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import java.util.Arrays;

/**
 * SEED (128-bit key, 16-byte IV) in CBC mode with PKCS#7 padding, on BouncyCastle's SEED engine.
 */
public class SeedCipher {

    public static byte[] SEED_CBC_Encrypt(byte[] key, byte[] iv, byte[] message, int offset, int length) {
        return process(true, key, iv, message, offset, length);
    }

    /**
     * Throws IllegalArgumentException when the input is not a whole number of blocks or its padding
     * is wrong (wrong key or IV).
     */
    public static byte[] SEED_CBC_Decrypt(byte[] key, byte[] iv, byte[] message, int offset, int length) {
        return process(false, key, iv, message, offset, length);
    }

    public static byte[] process(boolean encrypt, byte[] key, byte[] iv, byte[] message, int offset, int length) {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(new SEEDEngine()), new PKCS7Padding());
        cipher.init(encrypt, new ParametersWithIV(new KeyParameter(key), iv));

        byte[] out = new byte[cipher.getOutputSize(length)];
        int size = cipher.processBytes(message, offset, length, out, 0);
        try {
            size += cipher.doFinal(out, size);
        } catch (InvalidCipherTextException e) {
            throw new IllegalArgumentException(e);
        }
        return size == out.length ? out : Arrays.copyOf(out, size);
    }
}
