/*
 * Builds the app's configuration from a fixed application ID and beacon URL through ConfigBuilder.
 */
package app.beacon.config;

public final class ApiConfig {

	public static Configuration getConfiguration() {
		ConfigBuilder builder = new ConfigBuilder(
				"YOUR_APPLICATION_ID",
				"https://beacon.example/mbeacon");
		return builder.buildConfiguration();
	}

}
