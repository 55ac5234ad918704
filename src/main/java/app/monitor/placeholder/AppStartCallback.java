package app.monitor.placeholder;

/**
 * Told how a placeholder of the app start ended.
 */
public interface AppStartCallback {

    void cancelAppStart();

    void appStartStopped();
}
