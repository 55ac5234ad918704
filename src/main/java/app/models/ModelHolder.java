package app.models;

/**
 * The view holder a model is bound to (passed to BindCallbacks.handlePreBind).
 */
public interface ModelHolder {
}
