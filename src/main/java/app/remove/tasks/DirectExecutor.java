/*
 * Executor that runs each command at once on the calling thread, so any exception it throws
 * reaches the caller.
 */
package app.remove.tasks;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
