/*
 * Picks the initial server ID: a random negative value when the configuration enables startup load
 * balancing, otherwise 1.
 */
package app.beacon.config;

import app.net.random.RandomSource;

public class ServerIdProvider {

	public static RandomSource randomSource = new RandomSource();

	public int getDefaultServerId(Configuration initialConfiguration) {
		if (initialConfiguration != null && initialConfiguration.startupLoadBalancing) {
			// random negative server id in the range -2 .. -32768
			return -randomSource.generateRandom().nextInt(Short.MAX_VALUE) - 2;
		}
		// Also reached when the configuration is null.
		return 1;
	}

}
