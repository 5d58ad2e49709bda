/*
 * Decides whether the user may save an image without paying, as a coroutine body: premium users
 * always may, others only while their saved count is under the remote free limit.
 */
package util;

import app.player.ui.ProInvoker;
import app.remoteconfig.RemoteConfigRepository;

import ixvelio.app.remove.IxveLioApplication;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Whether a save is free. */
public final class SaveGate {
    private SaveGate() {
    }

    /** True when the user is premium or the saved-image count is still under the free limit. */
    public static final class CanSaveBlock extends SuspendLambda implements Function2<Object, Object, Object> {
        public CanSaveBlock(Continuation<? super CanSaveBlock> completion) {
            super(2, (Continuation) completion);
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            // Builds a fresh copy for each call and runs it at once; the body never suspends, so
            // its answer comes back directly.
            return ((CanSaveBlock) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation) new CanSaveBlock((Continuation) completion);
        }

        @Override
        public Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            if (ProInvoker.INSTANCE.isPro(null)) {
                return true;
            }
            int saved = IxveLioApplication.instance.getSharedPreferences("snap_edit", 0).getInt("SAVED_IMAGE_COUNT", 0);
            Integer freeCount = RemoteConfigRepository.INSTANCE.getFetchConfig().getMaxFreeDownloadCount();
            // No remote limit means no cap. With a limit of 3, a count of 2 allows the save and a
            // count of 3 does not.
            return freeCount == null || saved < freeCount;
        }
    }
}
