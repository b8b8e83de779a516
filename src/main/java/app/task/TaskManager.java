/*
 * Sets up one shared fixed-size thread pool, a singleton instance and an ordered map of named
 * callbacks, all built once when the class is first loaded. Tasks go to executor. When every
 * thread is busy and the queue is full, TaskRejectionHandler gets the task and notifies the
 * callbacks in this map.
 */
package app.task;

import java.util.LinkedHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskManager {
  public static final TaskManager INSTANCE;

  /**
   * LinkedHashMap keeps insertion order, so callbacks are notified in the order they were added.
   * Each key is handed back to its own callback.
   */
  public static final LinkedHashMap
      <String, TaskCallback> callbacks = new LinkedHashMap<>();

  public static ThreadPoolExecutor executor;

  static {
    TaskManager manager = new TaskManager();
    INSTANCE = manager;
    // one thread per processor minus one, but at least two
    int processorCount
      = Runtime.getRuntime().availableProcessors();
    int spareCount
      = (processorCount - 1);
    int poolSize = spareCount;
    int requestedSize
      = (poolSize);
    int corePoolSize
      = requestedSize;
    // Example: 8 processors give 7 threads, while 2 processors give 1, which is raised here to 2.
    if (requestedSize < 2) {
      int minimumSize = 2;
      corePoolSize = minimumSize;
    }
    // Core and maximum sizes are equal, so the pool never grows past corePoolSize and the zero
    // keep-alive does not affect core threads.
    int maximumPoolSize = corePoolSize;
    long keepAliveTime = 0;
    TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    // At most 8 tasks can wait. With every thread busy and 8 tasks queued, the next submit goes to
    // the rejection handler instead of blocking.
    LinkedBlockingQueue workQueue = new LinkedBlockingQueue(8);
    RejectedExecutionHandler handler = TaskRejectionHandler.INSTANCE;
    ThreadPoolExecutor poolExecutor
      = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, keepAliveUnit, workQueue,
        handler);

    executor = poolExecutor;
  }
}
