/*
 * No-op RequestReporter: each report and control method does nothing, so callers can hold this
 * object in place of a live reporter instead of checking for null.
 */
package app.net;

import java.net.HttpURLConnection;

public final class NullRequestReporter implements RequestReporter {
    /**
     * One shared instance is enough, because the class keeps no state.
     */
    public static final RequestReporter INSTANCE = new NullRequestReporter();


    @Override
    public void cancel() {
    }

    @Override
    public String getRequestTag() {
        // Empty tag, since no request is being tracked.
        return "";
    }

    @Override
    public String getRequestTagHeader() {
        // Still returns the real header name from RequestTags, so header handling looks the same
        // as with a live reporter.
        return RequestTags.getRequestTagHeader();
    }

    @Override
    public boolean isFinished() {
        // Always answers finished, as there is never work in progress.
        return true;
    }

    @Override
    public void leaveAction() {
    }

    @Override
    public void reportError(String errorName, int errorCode) {
    }

    @Override
    public void reportError(String errorName, Throwable t) {
    }

    @Override
    public void reportEvent(String eventName) {
    }

    @Override
    public void reportValue(String valueName, double value) {
    }

    @Override
    public void reportValue(String valueName, int value) {
    }

    @Override
    public void reportValue(String valueName, long value) {
    }

    @Override
    public void reportValue(String valueName, String value) {
    }

    @Override
    public void tagRequest(HttpURLConnection connection) {
    }

}
