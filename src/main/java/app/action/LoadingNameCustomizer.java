/*
 * Keeps the text after the last dot of the activity name, or all of it when there is no dot, and
 * prefixes "Loading ", so "a.b.MainActivity" becomes "Loading MainActivity".
 */
package app.action;

public class LoadingNameCustomizer implements NameCustomizer {
    @Override
    public String customize(String activityName) {
        activityName = activityName.substring(activityName.lastIndexOf(".") + 1);
        return "Loading " + activityName;
    }
}
