package app.task;

/**
 * Told when the upload pool rejects a task (TaskRejectionHandler); registered in
 * TaskManager.callbacks under the upload's tag.
 */
public interface TaskCallback {
    /**
     * Called with the rejected upload's tag, the same key it was registered under.
     */
    void onRejected(String tag);
}
