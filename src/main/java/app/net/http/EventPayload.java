/*
 * Joins a base data string and a list of event strings into one ampersand-separated payload.
 */
package app.net.http;

import java.util.List;

public class EventPayload {

    public List<String> events;
    public String basicData;


    public EventPayload(String basicData, List<String> events) {
        this.basicData = basicData;
        this.events = events;
    }

    public String generatePayload() {
        // Example: basicData "a=1" with events "e1" and "e2" gives "a=1&e1&e2"; an empty list
        // gives basicData alone.
        StringBuilder eventBatch = new StringBuilder(this.basicData);
        // add all items
        for (String eventData : events) {
            eventBatch.append("&").append(eventData);
        }
        return eventBatch.toString();
    }
}
