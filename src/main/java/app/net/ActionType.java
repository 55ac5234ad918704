package app.net;

/**
 * How a user action came about: opened by the agent on its own (a touch, a screen load) or by
 * code.
 */
public enum ActionType {
    ACTION_AUTO,
    ACTION_MANUAL
}
