package app.remove.tasks;

import k7.k_2;

import qh.i_2;

import vb.d_2;

public final class TaskResultForwarder<TResult> implements d_2 {
    public final i_2<Object> resultSink;

    public TaskResultForwarder(i_2<Object> resultSink) {
        this.resultSink = resultSink;
    }

    @Override
    public final void a(vb.i_2 task) {
        // A non-null exception takes priority; only a successful task is checked for cancellation
        // or a result.
        Exception exception = task.m();
        if (exception == null) {
            // A cancelled task yields a null result through s rather than a value or failure.
            if (task.p()) {
                resultSink.s(null);
            } else {
                resultSink.i(task.n());
            }
        } else {
            resultSink.i(k_2.n(exception));
        }
    }
}
