package app.net.handler;

import app.action.UserAction;

/**
 * Ends the screen part of a loading action: the action now waits for the web requests the screen
 * started and closes once they are done (UserAction.startTimerIfNeeded).
 */
public class NetworkActionHandler {

    public void onLoadFinished(UserAction userAction) {
        if (!userAction.isFinalized()) {
            userAction.startTimerIfNeeded();
        }
    }
}
