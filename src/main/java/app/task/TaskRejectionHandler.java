/*
 * Takes tasks the shared pool cannot accept, logs an error and calls onRejected on each non-null
 * callback in TaskManager.callbacks, passing that callback's key. The rejected task is dropped and
 * not run.
 */
package app.task;

import android.util.Log;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRejectionHandler implements RejectedExecutionHandler {
  public static final TaskRejectionHandler INSTANCE;

  @Override
  public final void rejectedExecution(Runnable runnable,
      ThreadPoolExecutor threadPoolExecutor) {
    TaskManager manager = TaskManager.INSTANCE;
    Log.e("TaskManager", "task has been rejected");
    // notifies every registered callback with its key
    for (String key : TaskManager.callbacks.keySet()) {
      TaskCallback callback = TaskManager.callbacks.get(key);
      if (callback == null) {
        continue;
      }
      callback.onRejected(key);
    }
  }

  static {
    TaskRejectionHandler handler = new TaskRejectionHandler();
    INSTANCE = handler;
  }
}
