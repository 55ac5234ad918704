package app.net;

import com.bravimex.bodykeykorea.BuildConfig;

/**
 * Constants of the monitoring agent. The agent logs only in debug builds.
 */
public final class AgentConfig {

    public static final boolean DEBUG = BuildConfig.DEBUG;

    /**
     * Start of every agent log tag, for example "caa-aCallback".
     */
    public static final String LOG_PREFIX = "caa-a";
}
