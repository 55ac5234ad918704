package app.beacon.config;

public class ConfigBuilder extends BaseConfigBuilder {

	/**
	 * Creates a new {@link ConfigBuilder} with required parameters.
	 *
	 * @param applicationId - the ID of your application
	 * @param beaconUrl     - the beacon URL of your Dynatrace tenant
	 */
	public ConfigBuilder(String applicationId, String beaconUrl) {
		// Every configuration made through this builder gets application type SAAS.
		super(ApplicationType.SAAS, applicationId, beaconUrl);
	}

}
