/*
 * The kinds of single session events; CRASH is the only one.
 */
package app.net;

public enum EventType {
    CRASH
}
