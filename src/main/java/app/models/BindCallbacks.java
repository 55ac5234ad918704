/*
 * Two model-and-position hooks; only the first also receives a ModelHolder.
 */
package app.models;

public interface BindCallbacks<T> {

  void handlePreBind(ModelHolder holder, T model, int position);

  void handlePostBind(T model, int position);
}
