/*
 * Coroutine body that publishes the current upload progress to EnhanceImageViewModel's state as a
 * ProcessState.Uploading value. invoke builds a fresh job through create and runs it at once.
 * Every copy shares the same view model and the same Ref.IntRef, so whoever updates
 * progress.element changes what later runs publish. The body has no suspension point and finishes
 * in a single invokeSuspend call.
 */
package enhance;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import processing.ProcessState;

import kotlin.jvm.internal.Ref;

import kotlin.ResultKt;

import kotlin.Unit;

/* compiled from: EnhanceImageViewModel.kt */
@DebugMetadata(c = "ixvelio.app.remove.screen.enhance.EnhanceImageViewModel$updateUploadProgress$1", f = "EnhanceImageViewModel.kt", l = {}, m = "invokeSuspend")
public final class EnhanceUploadProgressJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EnhanceImageViewModel viewModel;
    // Mutable box shared with the code that creates this job; only its element is read here.
    public final Ref.IntRef progress;

    public EnhanceUploadProgressJob(EnhanceImageViewModel enhanceImageViewModel, Ref.IntRef uploadProgress, Continuation<? super EnhanceUploadProgressJob> completion) {
        // The arity of 2 matches Function2's two arguments: a scope and a continuation.
        super(2, (Continuation) completion);
        this.viewModel = enhanceImageViewModel;
        this.progress = uploadProgress;
    }

    @Override // functions.Function2
    public Object invoke(Object scope, Object completion) {
        // The scope argument is not used by the body, and invokeSuspend receives Unit as its
        // initial result.
        return ((EnhanceUploadProgressJob) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // coroutines.SuspendLambda
    public final Continuation<Unit> create(final Object obj, Continuation<?> completion) {
        // Copies only the shared references, so each new run reads the same progress box.
        return (Continuation) new EnhanceUploadProgressJob(this.viewModel, this.progress, (Continuation) completion);
    }

    @Override // coroutines.SuspendLambda
    public final Object invokeSuspend(final Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so state is not updated in that
        // case.
        ResultKt.throwOnFailure(obj);
        // progress.element is read when the body runs, not when the job was created, so it shows the
        // latest value.
        this.viewModel.state.setValue(new ProcessState.Uploading(this.progress.element));
        return Unit.INSTANCE;
    }
}
