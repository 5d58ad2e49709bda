/*
 * Completion listener that resumes a waiting coroutine with a Play services Task's outcome. A
 * failure resumes it with that exception, cancellation cancels it, and success resumes it with the
 * task's result.
 */
package app.remove.tasks;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

import com.google.android.gms.tasks.OnCompleteListener;

public final class TaskResultForwarder<TResult> implements OnCompleteListener {
    public final CancellableContinuation<Object> resultSink;

    public TaskResultForwarder(CancellableContinuation<Object> resultSink) {
        this.resultSink = resultSink;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        Exception exception = task.getException();
        if (exception == null) {
            // A cancelled task cancels the awaiting coroutine rather than giving a value or failure.
            if (task.isCanceled()) {
                resultSink.cancel(null);
            } else {
                // The result is passed as is, because a successful Kotlin Result is represented by
                // the value itself.
                resultSink.resumeWith(task.getResult());
            }
        } else {
            resultSink.resumeWith(ResultKt.createFailure(exception));
        }
    }
}
