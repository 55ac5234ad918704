package app.beacon.config;

public class BaseConfigBuilder {

	public final ApplicationType applicationType;
	public final String applicationId;
	public final String beaconUrl;
	public boolean startupLoadBalancing = false;

	public BaseConfigBuilder(ApplicationType applicationType, String applicationId, String beaconUrl) {
		this.applicationType = applicationType;
		this.applicationId = applicationId;
		this.beaconUrl = beaconUrl;
	}

	/**
	 * The application id is trimmed and the beacon URL normalized (UrlUtils.buildUrl); either is
	 * null when it is not usable.
	 */
	public Configuration buildConfiguration() {
		return new Configuration(applicationType, UrlUtils.trimToNull(applicationId),
				UrlUtils.buildUrl(beaconUrl, true), startupLoadBalancing);
	}
}
