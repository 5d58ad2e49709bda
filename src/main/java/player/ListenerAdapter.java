/*
 * One adapter that serves three unrelated callback roles, chosen by which interface method is
 * called, and casts target to the type that role needs. As a listener event it sends PlayerImpl's
 * media metadata to a Player.Listener. As an activity-result callback it forwards an image pick to
 * an ImagePickHost's view model. As a task continuation it fetches a token and an id from a
 * CredentialsProvider and merges them.
 */
package player;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

import credentials.CredentialsMerger;
import credentials.CredentialsProvider;

import home.ImagePickHost;

import androidx.media3.common.Player;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import tokens.TokenResult;

import androidx.media3.common.util.ListenerSet;

public final class ListenerAdapter implements ListenerSet.Event, SuccessContinuation, ActivityResultCallback {

    /**
     * Its runtime type must match the method used (PlayerImpl, ImagePickHost or
     * CredentialsProvider), or the cast throws ClassCastException.
     */
    public final Object target;

    public ListenerAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Object listener) {
        Player.Listener castListener = (Player.Listener) listener;
        PlayerImpl exoPlayerImpl = (PlayerImpl) target;
        castListener.onMediaMetadataChanged(exoPlayerImpl.mediaMetadata);
    }

    @Override
    public void onActivityResult(final Object result) {
        ImagePickHost activity = (ImagePickHost) target;
        ActivityResult activityResult = (ActivityResult) result;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(activityResult, "result");
        // -1 is Activity.RESULT_OK; every other code, including a cancel, is reported through
        // onPickCancelled.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                // A missing extra reads as false. The flag is set before onImagePicked runs, so it
                // already holds the new value at that point.
                activity.isSampleImage = intent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
            }
            Intent intent2 = activityResult.getData();
            if (intent2 != null) {
                Uri data = intent2.getData();
                // An OK result with no intent or no URI does nothing: neither onImagePicked nor
                // onPickCancelled is called.
                if (data != null) {
                    activity.getViewModel().onImagePicked(data);
                }
            }
        } else {
            activity.getViewModel().onPickCancelled();
        }
    }

    @Override
    public Task then(Object result) {

        CredentialsProvider credentialsProvider = (CredentialsProvider) target;

        // The incoming result is ignored; both fetches start before any waiting, so they run side
        // by side.
        Task<TokenResult> getTokenTask = credentialsProvider.tokenSource.fetch();
        Task<TokenResult> getIdTask = credentialsProvider.idSource.fetch();

        // whenAll completes once both tasks finish, whether they succeed or fail;
        // CredentialsMerger then runs on the provider's executor and receives both tasks to read
        // their results.
        return Tasks.whenAll(getTokenTask, getIdTask).continueWith(credentialsProvider.executor, new CredentialsMerger(credentialsProvider, getTokenTask, getIdTask));
    }
}
