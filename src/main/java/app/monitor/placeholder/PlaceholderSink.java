/*
 * Takes placeholder actions to aggregate and chooses the user action a screen load joins.
 */
package app.monitor.placeholder;

import app.action.PlaceholderAction;
import app.action.UserAction;
import app.net.session.SessionContext;

public interface PlaceholderSink {

    void aggregatePlaceholder(PlaceholderAction placeholderAction);

    UserAction determineUserAction(String activityName, SessionContext sessionContext);
}
