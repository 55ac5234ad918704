package app.request;

/**
 * Where a traced call stands: before it runs, after it returned, after it failed.
 */
public enum EventPhase {
    PRE_EXEC,
    POST_EXEC_OK,
    POST_EXEC_ERR
}
