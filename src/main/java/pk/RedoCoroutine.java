/*
 * Suspend-lambda class whose body calls viewModel.redo once and returns Unit. invoke builds a
 * fresh instance through create for each run, so the instance handed to a launcher serves only as
 * a template.
 */
package pk;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Redoes the view model's last undone edit. */
public final class RedoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditPhotoViewModel viewModel;

    public RedoCoroutine(EditPhotoViewModel viewModel, Continuation<? super RedoCoroutine> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((RedoCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new RedoCoroutine(this.viewModel, (Continuation) completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows when resumed with a failure, so redo is not called in that case.
        ResultKt.throwOnFailure(result);
        this.viewModel.redo();
        return Unit.INSTANCE;
    }
}
