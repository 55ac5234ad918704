package app.beacon.config;

/**
 * ConfigBuilder still passes SAAS from here to its base builder.
 */
@Deprecated
public enum ApplicationType {

	/*
	  Application Monitoring
	 */
	APP_MON,

	/*
	  Software-as-a-Service Application Monitoring
	 */
	SAAS
}
