package app.beacon.config;

/**
 * The agent's configuration as built by a config builder.
 */
public class Configuration {

	public final ApplicationType applicationType;
	public final String applicationId;
	public final String beaconUrl;
	/**
	 * When set, the session starts with a random negative server id (ServerIdProvider).
	 */
	public final boolean startupLoadBalancing;

	public Configuration(ApplicationType applicationType, String applicationId, String beaconUrl,
						  boolean startupLoadBalancing) {
		this.applicationType = applicationType;
		this.applicationId = applicationId;
		this.beaconUrl = beaconUrl;
		this.startupLoadBalancing = startupLoadBalancing;
	}
}
