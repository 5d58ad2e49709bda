package util;

/** Told when a pending task is done. */
public interface TaskCallback {
    /**
     * Called once the pending task is done; PendingTask.complete itself does not call it.
     */
    void onDone();
}
