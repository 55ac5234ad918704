package app.action;

/**
 * Turns an activity class name into the user action's display name.
 */
public interface NameCustomizer {

    /**
     * Customize the raw name for use in UserAction
     *
     * @param activityName Fully qualified class name of the activity
     * @return the activity name that will be used.
     */
    String customize(String activityName);
}
