/*
 * Runs a task at once when called on the handler's looper thread and otherwise posts it, so tasks
 * run on that looper's thread.
 */
package app.models;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {

  public final Handler handler;

  public MainThreadExecutor(Handler handler) {
    this.handler = handler;
  }

  @Override public void execute(Runnable runnable) {
    if (Looper.myLooper() == handler.getLooper()) {
      runnable.run();
    } else {
      handler.post(runnable);
    }
  }
}
