/*
 * Links a PlaceholderAction under its own parent user action and registers it in the shared
 * callout table. It also creates automatic user actions from activity names after passing them
 * through the injected NameCustomizer, the same way ActionAggregator does.
 */
package app.action;

import app.monitor.placeholder.PlaceholderSink;
import app.net.CalloutRegistry;
import app.net.session.SessionContext;

public class PlaceholderAggregator implements PlaceholderSink {
    public final NameCustomizer nameCustomizer;

    public PlaceholderAggregator(NameCustomizer nameCustomizer) {
        this.nameCustomizer = nameCustomizer;
    }

    @Override
    public void aggregatePlaceholder(PlaceholderAction placeholderAction) {
        // The parent comes from the action itself, fixed when it was constructed, so no separate
        // parent argument is needed.
        placeholderAction.getParentUserAction().addChildEvent(placeholderAction);
        CalloutRegistry.getCalloutTable().addActionEvent(placeholderAction);
    }

    @Override
    public UserAction determineUserAction(String activityName, SessionContext sessionContext) {
        activityName = nameCustomizer.customize(activityName);
        return new AutoUserAction(AutoUserActionResolver.determineAutoUserAction(activityName, sessionContext));
    }
}
