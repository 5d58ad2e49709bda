/*
 * Serves two roles, chosen by the method called. As a listener event it reports a PlaybackInfo's
 * play-when-ready flag and playback state to a Player.Listener. As a task continuation it stores a
 * NonceRecord for an ImpressionRecorder, built from the received nonce and the recorder's
 * timestamp.
 */
package player;

import java.util.Objects;

import callbacks.CallbackRegistry;

import impressions.ImpressionRecorder;
import impressions.NonceResult;

import androidx.media3.common.Player;

import records.NonceRecord;
import records.RecordStore;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import androidx.media3.common.util.ListenerSet;

public final class ListenerAdapter2 implements ListenerSet.Event, SuccessContinuation, CallbackRegistry.Callback {

    public final Object target;

    public ListenerAdapter2(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Object listener) {
        // target must be a PlaybackInfo here and an ImpressionRecorder in then.
        PlaybackInfo playbackInfo = (PlaybackInfo) target;
        Player.Listener castListener = (Player.Listener) listener;
        castListener.onPlayerStateChanged(playbackInfo.playWhenReady, playbackInfo.playbackState);
    }

    @Override
    public Task then(Object token) {

        ImpressionRecorder fiamDisplay = (ImpressionRecorder) target;
        NonceResult callbackToken = (NonceResult) token;

        RecordStore impressionStorageClient = fiamDisplay.storageClient;
        // The timestamp is parsed as a decimal string; a non-numeric or null value throws
        // NumberFormatException here, before anything is saved.
        Long impressionTimeSeconds = Long.parseLong(fiamDisplay.timestamp);
        String callbackTokenString = callbackToken.nonce;
        // A null nonce throws NullPointerException with the message "Null nonce", so no record is
        // saved without one.
        Objects.requireNonNull(callbackTokenString, "Null nonce");
        NonceRecord impressionEvent = new NonceRecord(callbackTokenString, impressionTimeSeconds);

        // The returned task is the save itself, so the continuation completes when storage does.
        return impressionStorageClient.save(impressionEvent);
    }
}
