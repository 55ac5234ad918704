/*
 * Privacy levels that each carry an integer JavaScript code, with a lookup from that code back to
 * the level.
 */
package app.beacon.config;

public enum PrivacyMode {

	OFF(0),

	PERFORMANCE(1),

	USER_BEHAVIOR(2);

	public final int javaScriptValue;

	PrivacyMode(int javaScriptValue) {
		this.javaScriptValue = javaScriptValue;
	}

	/**
	 * Any value other than 0 or 1, such as 7 or -1, maps to USER_BEHAVIOR.
	 */
	public static PrivacyMode castJavaScriptValue(int javaScriptValue) {
		if (javaScriptValue == OFF.getJavaScriptValue()) {
			return OFF;
		}
		if (javaScriptValue == PERFORMANCE.getJavaScriptValue()) {
			return PERFORMANCE;
		}
		return USER_BEHAVIOR;
	}

	public int getJavaScriptValue() {
		return javaScriptValue;
	}

}
