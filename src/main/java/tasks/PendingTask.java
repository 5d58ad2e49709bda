package tasks;

import util.TaskCallback;

/** A piece of work that is finished later; its callback is told once it is complete. */
public final class PendingTask {
    public TaskCallback callback;
    public boolean isComplete;

    /**
     * Only sets the flag; the callback is not called here.
     */
    public void complete() {
        isComplete = true;
    }
}
