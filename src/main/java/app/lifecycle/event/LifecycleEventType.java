package app.lifecycle.event;

/**
 * The steps of a screen's load that the lifecycle trackers report.
 */
public enum LifecycleEventType {
    CREATED,
    STARTED,
    RESUMED
}
