/*
 * Hands out a new java.util.Random on each call, each with its own seed.
 */
package app.net.random;

import java.util.Random;

public class RandomSource {

    public Random generateRandom() {
        return new Random();
    }
}
