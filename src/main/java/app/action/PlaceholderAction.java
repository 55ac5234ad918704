/*
 * A manual action with no event data that stands in for app start under a parent user action, and
 * takes its tag id, session and server id from that parent. Both ending paths finalize it through
 * the base close without closing children, then notify the AppStartCallback: discardAction reports
 * cancelAppStart, and close reports appStartStopped.
 */
package app.action;

import app.monitor.placeholder.AppStartCallback;
import app.net.ActionType;
import app.net.BaseAction;

public class PlaceholderAction extends BaseAction {
    public final AppStartCallback placeholderListener;
    public final UserAction parentUserAction;

    public PlaceholderAction(String
                                     name,
                             UserAction
                                     parentUserAction,
                             AppStartCallback listener) {
        super(name, ActionType.ACTION_MANUAL, parentUserAction.getTagId(),
                parentUserAction.getSession(), parentUserAction.getServerId());
        this.placeholderListener = listener;
        this.parentUserAction = parentUserAction;
    }

    @Override
    public StringBuilder createEventData() {
        return new StringBuilder();
    }

    @Override
    public void discardAction() {
        // Once the action is finalized, later discard calls return without touching the listener.
        if (isFinalized()) {
            return;
        }
        super.close(false);
        placeholderListener.cancelAppStart();
    }

    public UserAction getParentUserAction() {
        return parentUserAction;
    }

    @Override
    public void close(boolean childrenMustBeClosed) {
        if (isFinalized()) {
            return;
        }
        // The caller's childrenMustBeClosed flag is ignored, and false is always passed to the
        // base close; an already finalized action returns above without notifying the listener.
        super.close(false);
        placeholderListener.appStartStopped();
    }
}
