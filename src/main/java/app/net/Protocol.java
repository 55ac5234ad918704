package app.net;

/**
 * Version of the event data format that createEventData writes.
 */
public final class Protocol {

    public static final int PROTOCOL_ID = 3;

    public static int getProtocolId() {
        return PROTOCOL_ID;
    }
}
