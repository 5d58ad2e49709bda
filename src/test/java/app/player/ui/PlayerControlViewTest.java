/*
 * Drives c_2 inside a SettingActivity with a real ExoPlayer under Robolectric: overflow and fade
 * animations, the switch to a minimal layout at small sizes, fullscreen toggling, settings menus,
 * track overrides, popup sizing on relayout and the scrubber. Each test starts from a 1000×1000
 * layout, idles the main looper so posted layout passes and animations finish, and reads
 * controller and view fields directly. Menus are exercised by binding an adapter to settingsView,
 * laying it out by hand so rows exist, then clicking a row by position. The player is released
 * after each test.
 */
package app.player.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.b_2;
import androidx.media3.ui.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.setting.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayerControlViewTest {
    private SettingActivity activity;
    private c_2 view;
    private ExoPlayer player;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the view is attached to
        // a live window.
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        view = new c_2(activity, null);
        activity.setContentView(view, new FrameLayout.LayoutParams(1000, 1000));
        // A real player without media; tearDown releases it.
        player = new ExoPlayer.Builder(activity).build();
        view.setPlayer(player);
        // The starting layout for every test; the one-second idle lets posted layout work and
        // animations complete.
        layOut(1000, 1000);
    }

    @After
    public void tearDown() {
        player.release();
    }

    private void layOut(int width, int height) {
        view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        // New layout params request a layout; advancing the main looper one second runs that pass
        // and any animation it starts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Lays out a menu in the settings list and returns its row {@code position}. */
    private View row(RecyclerView.Adapter<?> adapter, int position) {
        // Only binds the adapter when it is not already set, leaving a menu the view already shows
        // as it is.
        if (view.settingsView.getAdapter() != adapter) {
            view.settingsView.setAdapter(adapter);
        }
        // Measuring and laying out at 500×1000 creates view holders without waiting for a frame; a
        // position with no laid out row yields a null holder and this line throws.
        view.settingsView.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.settingsView.layout(0, 0, 500, 1000);
        return view.settingsView.findViewHolderForAdapterPosition(position).itemView;
    }

    private void clickRow(RecyclerView.Adapter<?> adapter, int position) {
        row(adapter, position).performClick();
        // Runs whatever the click posted, such as a menu swap or the popup closing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private Tracks.Group audioGroup() {
        Format format = new Format.Builder().setSampleMimeType(MimeTypes.AUDIO_AAC).setLanguage("en").setChannelCount(2).build();
        // One English stereo AAC track, handled and marked selected; the selected flag is the one
        // part changed in the subtitle-check test.
        return new Tracks.Group(new TrackGroup(format), false, new int[] {C.FORMAT_HANDLED}, new boolean[] {true});
    }

    @Test
    public void overflowControlsShowAndHideAndTheControlsFadeOutAndIn() {
        PlayerControlsController controller = view.controller;
        view.findViewById(R.id.exo_overflow_show).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Showing overflow swaps visibility with the basic controls; the hide button swaps it
        // back.
        assertEquals(View.VISIBLE, controller.extraControlsScrollView.getVisibility());
        assertEquals(View.INVISIBLE, controller.basicControls.getVisibility());
        view.findViewById(R.id.exo_overflow_hide).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, controller.basicControls.getVisibility());
        assertEquals(View.INVISIBLE, controller.extraControlsScrollView.getVisibility());

        controller.hide();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After hide and a second of idle the fade has ended with topView fully transparent and
        // the whole view gone; show brings alpha back to 1.
        assertEquals(0f, controller.topView.getAlpha(), 0f);
        assertEquals(View.GONE, view.getVisibility());
        controller.show();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1f, controller.topView.getAlpha(), 0f);
        assertEquals(0, controller.state);
    }

    @Test
    public void aResizeSwitchesToAndFromTheMinimalLayout() {
        PlayerControlsController controller = view.controller;
        // Read before resizing so the restored margin can be compared with the resource value.
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
        // At 60×60 the minimal layout applies: time bar shown, prev hidden, progress bottom margin
        // 0, l0 at 0; at 1200×1200 each of these returns to the full layout's value.
        layOut(60, 60);
        assertTrue(controller.visible);
        assertEquals(View.VISIBLE, controller.timeBar.getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.exo_prev).getVisibility());
        assertEquals(0, ((ViewGroup.MarginLayoutParams) controller.progressView.getLayoutParams()).bottomMargin);
        assertEquals(0f, view.timeBar.l0, 0f);
        layOut(1200, 1200);
        assertFalse(controller.visible);
        assertEquals(View.INVISIBLE, controller.timeBar.getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.exo_prev).getVisibility());
        assertEquals(margin, ((ViewGroup.MarginLayoutParams) controller.progressView.getLayoutParams()).bottomMargin);
        assertEquals(1f, view.timeBar.l0, 0f);
    }

    @Test
    public void fullscreenTogglesItsStateAndIconAndTellsItsListener() {
        List<Boolean> told = new ArrayList<>();
        view.setOnFullScreenModeChangedListener(told::add);
        // Each click flips isFullScreen, swaps the content description between exit and enter, and
        // reports the new state, so two clicks give [true, false].
        view.fullScreenButton.performClick();
        assertTrue(view.isFullScreen);
        assertEquals(activity.getString(R.string.exo_controls_fullscreen_exit_description), view.fullScreenButton.getContentDescription());
        view.fullScreenButton.performClick();
        assertEquals(List.of(true, false), told);
        assertEquals(activity.getString(R.string.exo_controls_fullscreen_enter_description), view.fullScreenButton.getContentDescription());
    }

    @Test
    public void settingsRowsOpenTheirMenusAndASpeedRowSetsTheSpeed() {
        view.findViewById(R.id.exo_settings).performClick();
        assertTrue(view.P0.isShowing());
        clickRow(view.N0, 0);
        assertSame(view.O0, view.settingsView.getAdapter());
        // Row 5 of O0 is expected to map to speed 1.5, so this depends on the order of entries in
        // that adapter.
        clickRow(view.O0, 5);
        assertEquals(1.5f, player.getPlaybackParameters().speed, 0f);
        assertFalse(view.P0.isShowing());
        clickRow(view.N0, 1);
        assertSame(view.T0, view.settingsView.getAdapter());
    }

    @Test
    public void trackMenusSetAndClearTheOverrides() {
        // The player has no media, so each of its events empties the menus: they are filled again before a click.
        Tracks.Group group = audioGroup();
        // In T0 the track sits at row 1 and row 0 clears the overrides; the clicks below rely on
        // that order.
        List<c_2.k_2> tracks = Collections.singletonList(new c_2.k_2(group, 0, "English"));
        view.T0.init(tracks);
        clickRow(view.T0, 1);
        assertTrue(player.getTrackSelectionParameters().overrides.containsKey(group.getMediaTrackGroup()));
        // After a track is picked N0.e[1] holds its name; after clearing it holds the auto string.
        assertEquals("English", view.N0.e[1]);

        view.f(view.T0);
        view.T0.init(tracks);
        clickRow(view.T0, 0);
        assertTrue(player.getTrackSelectionParameters().overrides.isEmpty());
        assertEquals(activity.getString(R.string.exo_track_selection_auto), view.N0.e[1]);
        assertFalse(view.P0.isShowing());

        // An override is put in place first; clicking text row 0 should leave the player ignoring
        // every text selection flag but FORCED.
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), ImmutableList.of(0))).build());
        view.textTrackAdapter.init(tracks);
        clickRow(view.textTrackAdapter, 0);
        assertEquals(~C.SELECTION_FLAG_FORCED, player.getTrackSelectionParameters().ignoredTextSelectionFlags);
    }

    @Test
    public void theSubtitleMenuChecksNoneOnlyWhileNoTextTrackIsSelected() {
        // Same track group as audioGroup but not selected; only selection differs between the two
        // inits.
        Tracks.Group unselected = new Tracks.Group(audioGroup().getMediaTrackGroup(), false, new int[] {C.FORMAT_HANDLED}, new boolean[] {false});
        view.textTrackAdapter.init(Collections.singletonList(new c_2.k_2(unselected, 0, "English")));
        // The check on row 0 shows while no text track is selected and hides once one is.
        assertEquals(View.VISIBLE, row(view.textTrackAdapter, 0).findViewById(R.id.exo_check).getVisibility());
        view.textTrackAdapter.init(Collections.singletonList(new c_2.k_2(audioGroup(), 0, "English")));
        assertEquals(View.INVISIBLE, row(view.textTrackAdapter, 0).findViewById(R.id.exo_check).getVisibility());
    }

    @Test
    public void theSettingsPopupKeepsItsPlaceOnRelayout() {
        // After shrinking to 60 px high the test expects P0 still showing, 60 minus twice R0 tall,
        // e.g. 40 when R0 is 10.
        view.f(view.N0);
        layOut(1000, 60);
        assertTrue(view.P0.isShowing());
        assertEquals(60 - 2 * view.R0, view.P0.getHeight());
    }

    @Test
    public void theScrubberAnimatesAndAKeyScrubStopsAfterItsDelay() {
        b_2 timeBar = view.timeBar;
        // d(false) leaves l0 at 0; each 200 ms show or hide animation finishes inside the 300 ms
        // idled after it.
        timeBar.d(false);
        assertEquals(0f, timeBar.l0, 0f);
        timeBar.showScrubber(200);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(1f, timeBar.l0, 0f);
        timeBar.hideScrubber(200);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(0f, timeBar.l0, 0f);

        List<Long> stops = new ArrayList<>();
        timeBar.addListener((bar, position, canceled) -> stops.add(position));
        // One DPAD_RIGHT press on a 10,000 ms bar starts a scrub expected to stop at 500 ms.
        timeBar.setDuration(10_000);
        timeBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(timeBar.scrubbing);
        // Still scrubbing with no stop after 500 ms, finished with one stop by 1,100 ms, so the
        // stop delay lies between the two.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(stops.isEmpty());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertFalse(timeBar.scrubbing);
        assertEquals(List.of(500L), stops);
    }
}
