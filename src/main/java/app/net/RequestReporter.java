/*
 * The calls through which code reports into a user action: named events, named values of four
 * types, errors and tagged connections, plus cancelling, leaving and asking whether it has
 * finished.
 */
package app.net;

import java.net.HttpURLConnection;

/**
 * What code can report into an action: events, values, errors and tagged requests.
 */
public interface RequestReporter {

    void cancel();

    String getRequestTag();

    String getRequestTagHeader();

    boolean isFinished();

    void leaveAction();

    /**
     * An error comes either as a name with a numeric code or as a name with its throwable.
     */
    void reportError(String errorName, int errorCode);

    void reportError(String errorName, Throwable t);

    void reportEvent(String eventName);

    void reportValue(String valueName, double value);

    void reportValue(String valueName, int value);

    void reportValue(String valueName, long value);

    void reportValue(String valueName, String value);

    void tagRequest(HttpURLConnection connection);
}
