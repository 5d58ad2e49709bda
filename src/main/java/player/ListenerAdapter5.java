/*
 * Adapter whose single owner object is cast to a different type for each role. It forwards
 * combined player events from PlayerImpl and refreshes a RestyleActivity's view model after an OK
 * result. It also passes photo clicks to AlbumPickerController, reports player release for an
 * analytics EventTime, and reschedules a WorkInitializer's active destinations.
 */
package player;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import albums.AlbumEntry;
import albums.PhotoPreviewModel;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;

import scheduling.WorkInitializer;

import ixvelio.app.remove.screen.picker.AlbumPickerController;
import ixvelio.app.remove.screen.restyle.RestyleActivity;

import runtime.Destination;

import sync.Guard;

import androidx.media3.common.util.ListenerSet;

public final class ListenerAdapter5 implements ListenerSet.IterationFinishedEvent, ActivityResultCallback, ListenerSet.Event, Guard.Work, OnModelClickListener {

    /**
     * Its runtime type must match the method called, or the cast throws ClassCastException.
     */
    public final Object owner;

    public ListenerAdapter5(Object owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object listener, FlagSet flags) {
        PlayerImpl exoPlayerImpl = (PlayerImpl) this.owner;
        Player.Listener castListener = (Player.Listener) listener;
        // Wraps the flag set in Player.Events and passes the player's wrapper object rather than
        // the PlayerImpl itself.
        castListener.onEvents(exoPlayerImpl.wrapper, new Player.Events(flags));
    }

    @Override
    public void onActivityResult(Object result) {
        RestyleActivity restyleActivity = (RestyleActivity) owner;
        ActivityResult activityResult = (ActivityResult) result;

        Intrinsics.checkNotNullParameter(restyleActivity, "this$0");
        // Only result code -1 (Activity.RESULT_OK) triggers a refresh; any other result is
        // ignored.
        if (activityResult.getResultCode() == -1) {
            restyleActivity.getViewModel().refresh();
        }
    }

    @Override
    public void onClick(EpoxyModel epoxyModel, Object object, View view, int position) {
        AlbumPickerController albumPickerController = (AlbumPickerController) owner;
        PhotoPreviewModel basePhotoPreviewModel = (PhotoPreviewModel) epoxyModel;

        // The clicked item must be an AlbumEntry.Photo and the model a PhotoPreviewModel, or the
        // casts throw.
        AlbumPickerController.onPhotoClicked(albumPickerController, basePhotoPreviewModel, (AlbumEntry.Photo) object, view, position);
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.owner;
        ((AnalyticsListener) listener).onPlayerReleased(eventTime);
    }

    @Override
    public Object execute() {

        WorkInitializer tasks = (WorkInitializer) owner;

        // Each destination returned by loadActiveContexts is handed to the scheduler with the same
        // argument, 1; an empty list schedules nothing.
        for (Destination callbackZombie : tasks.store.loadActiveContexts()) {
            tasks.scheduler.schedule(callbackZombie, 1);
        }

        // The work has no result value, so null is returned.
        return null;
    }
}
