package app.models;

/**
 * 64-bit hashing helpers: an xorshift mix for longs and FNV-1a for character sequences.
 */
public final class Hashing {

    /**
     * Each xor-shift step is invertible, so distinct inputs never collide. For example, 0 gives 0
     * and 1 gives 0x2200011.
     */
    public static long hashLong64Bit(long input) {
        long hash = input;

        hash ^= (hash << 21);
        hash ^= (hash >>> 35);
        hash ^= (hash << 4);

        return hash;
    }

    /**
     * A null sequence gives 0.
     */
    public static long hashString64Bit(CharSequence bytes) {
        if (bytes == null) {
            return 0;
        }

        long hash = 0xcbf29ce484222325L;
        for (int i = 0, len = bytes.length(); i < len; ++i) {
            // Each UTF-16 char is mixed in whole, not byte by byte.
            hash ^= ((int) bytes.charAt(i));
            // Overflow wraps modulo 2^64, which the FNV multiply relies on.
            hash *= 1099511628211L;
        }

        return hash;
    }
}
