/*
 * Builds the player controls from a layout, puts the custom time bar where a placeholder was, and
 * wires each button to the Player held in u0. A Player.Listener calls update() on every batch of
 * player events. update() pushes the duration, the position, the nearest speed row and the current
 * audio and text tracks into the time bar and the menu adapters. A single RecyclerView inside one
 * PopupWindow serves every menu: f() swaps in an adapter, s() sizes the popup to it, and the popup
 * is shown again. The nested adapters reach back through their this$0 fields to read the player
 * and to write the settings rows' subtexts.
 */
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.ui.ClickHandler;
import app.player.ui.ControlClickListener;
import app.player.ui.DefaultTrackNameProvider;
import app.player.ui.DialogClickListener;
import app.player.ui.PlanClickListener;
import app.player.ui.PlayerControlsController;
import app.player.ui.PopupLayoutChangeListener;
import app.player.ui.TrackOptionClickListener;
import app.player.ui.TrackSelectClickListener;

import java.util.ArrayList;
import java.util.List;

import ixvelio.app.remove.R;

/**
 * The player control view: play/pause, previous/next, time bar, fullscreen, and a settings popup
 * whose rows open the playback speed and audio track menus; the subtitle button opens the text
 * track menu.
 */
public class c_2 extends FrameLayout {
    /**
     * Speeds of the speed menu rows, in order. Index 3 (1x) is the initial choice, and the
     * exo_controls_playback_speeds string array labels each row by the same index.
     */
    public static final float[] PLAYBACK_SPEEDS = {0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};

    /** The player, null until one is set. */
    public Player u0;
    /** The settings rows: 0 playback speed, 1 audio track. */
    public final h_2 N0;
    public final e_2 O0;
    /**
     * The type resolves to the nested b_2 below, the audio track menu, because a member class
     * shadows the same-named time bar class of this package; that is why timeBar's type is written
     * with its full name.
     */
    public final b_2 T0;
    public final j_2 textTrackAdapter;
    public final PopupWindow P0;
    public final RecyclerView settingsView;
    /**
     * Pixel margin kept between the popup and the view's edges, used both when sizing the popup
     * and when placing it.
     */
    public final int R0;
    public final PlayerControlsController controller;
    public final androidx.media3.ui.b_2 timeBar;
    public final ImageView fullScreenButton;
    public final ImageView minimalFullScreenButton;
    public final DefaultTrackNameProvider trackNameProvider;
    public boolean isFullScreen;
    public PlayerControlView.OnFullScreenModeChangedListener onFullScreenModeChangedListener;
    public final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onEvents(Player player, Player.Events events) {
            update();
        }
    };

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.exo_player_control_view, this, true);
        View placeholder = findViewById(R.id.exo_progress_placeholder);
        timeBar = new androidx.media3.ui.b_2(context, null);
        timeBar.setId(R.id.exo_progress);
        // The time bar takes the placeholder's layout params and child index, so it sits in the
        // same slot of the parent's layout order.
        timeBar.setLayoutParams(placeholder.getLayoutParams());
        ViewGroup parent = (ViewGroup) placeholder.getParent();
        int index = parent.indexOfChild(placeholder);
        parent.removeView(placeholder);
        parent.addView(timeBar, index);
        // A scrub that ends without being canceled seeks the player to the scrubbed position; with
        // no player set, the scrub changes nothing.
        timeBar.addListener((bar, position, canceled) -> {
            if (!canceled && u0 != null) {
                u0.seekTo(position);
            }
        });
        controller = new PlayerControlsController(this);
        trackNameProvider = new DefaultTrackNameProvider(getResources());

        // Row labels in order, speed then audio, matching the indexes update() and the audio menu
        // write into N0.e.
        N0 = new h_2(this, new String[] {getResources().getString(R.string.exo_controls_playback_speed),
                getResources().getString(R.string.exo_track_selection_title_audio)});
        O0 = new e_2(this, getResources().getStringArray(R.array.exo_controls_playback_speeds), PLAYBACK_SPEEDS);
        T0 = new b_2(this);
        textTrackAdapter = new j_2(this);
        settingsView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.exo_styled_settings_list, null);
        settingsView.setLayoutManager(new LinearLayoutManager(context));
        settingsView.setAdapter(N0);
        P0 = new PopupWindow(settingsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        R0 = getResources().getDimensionPixelSize(R.dimen.exo_settings_offset);
        addOnLayoutChangeListener(new PopupLayoutChangeListener(this));

        // The settings button opens the two-row menu; the subtitle button goes straight to the
        // text track list in the same popup.
        findViewById(R.id.exo_settings).setOnClickListener(v -> f(N0));
        findViewById(R.id.exo_subtitle).setOnClickListener(v -> f(textTrackAdapter));
        // Flips playWhenReady rather than calling play or pause, so each tap reverses the player's
        // current intent; taps do nothing without a player.
        findViewById(R.id.exo_play_pause).setOnClickListener(v -> {
            if (u0 != null) {
                u0.setPlayWhenReady(!u0.getPlayWhenReady());
            }
        });
        findViewById(R.id.exo_prev).setOnClickListener(v -> {
            if (u0 != null) {
                u0.seekToPrevious();
            }
        });
        findViewById(R.id.exo_next).setOnClickListener(v -> {
            if (u0 != null) {
                u0.seekToNext();
            }
        });
        fullScreenButton = findViewById(R.id.exo_fullscreen);
        minimalFullScreenButton = findViewById(R.id.exo_minimal_fullscreen);
        fullScreenButton.setOnClickListener(new ClickHandler(this, 0));
        minimalFullScreenButton.setOnClickListener(new ClickHandler(this, 0));
        updateFullScreenButtons();
    }

    /** Sets the player the controls act on, or null. */
    public void setPlayer(Player player) {
        // The previous player is unhooked first, so its events stop refreshing these controls.
        if (u0 != null) {
            u0.removeListener(playerListener);
        }
        u0 = player;
        if (player != null) {
            player.addListener(playerListener);
        }
        // Refreshes at once; when the new player is null, update() returns early and the views
        // keep what they last showed.
        update();
    }

    public void setOnFullScreenModeChangedListener(PlayerControlView.OnFullScreenModeChangedListener listener) {
        onFullScreenModeChangedListener = listener;
        fullScreenButton.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        minimalFullScreenButton.setVisibility(listener != null ? View.VISIBLE : View.GONE);
    }

    /** Toggles fullscreen, swaps the fullscreen icons and tells the listener. */
    public static void a(c_2 view, View button) {
        // The flag flips before the icons are redrawn and before the listener is told, so both see
        // the new state.
        view.isFullScreen = !view.isFullScreen;
        view.updateFullScreenButtons();
        if (view.onFullScreenModeChangedListener != null) {
            view.onFullScreenModeChangedListener.onFullScreenModeChanged(view.isFullScreen);
        }
    }

    private void updateFullScreenButtons() {
        for (ImageView button : new ImageView[] {fullScreenButton, minimalFullScreenButton}) {
            button.setImageResource(isFullScreen ? R.drawable.exo_styled_controls_fullscreen_exit : R.drawable.exo_styled_controls_fullscreen_enter);
            button.setContentDescription(getResources().getString(isFullScreen
                    ? R.string.exo_controls_fullscreen_exit_description : R.string.exo_controls_fullscreen_enter_description));
        }
    }

    /** Sets the player's playback speed. */
    public static void b(c_2 view, float speed) {
        if (view.u0 == null) {
            return;
        }
        // withSpeed keeps the other playback parameters, such as pitch, and replaces only the
        // speed.
        view.u0.setPlaybackParameters(view.u0.getPlaybackParameters().withSpeed(speed));
    }

    /** Shows the settings popup with the given menu, right-aligned above the view. */
    public void f(RecyclerView.Adapter<?> adapter) {
        // The adapter is set before s() measures, so the popup takes the new menu's size rather
        // than the last one's.
        settingsView.setAdapter(adapter);
        s();
        // showAsDropDown does nothing while the popup is already showing, so it is dismissed first
        // to reopen at the new size and place.
        P0.dismiss();
        // Offsets count from the view's bottom-left corner. For example, a view 1000 wide, a popup
        // 400 wide and R0 30 give an x offset of 570, so the popup's right edge is at 970; a
        // 300-high popup gets a y offset of -330.
        P0.showAsDropDown(this, getWidth() - P0.getWidth() - R0, -P0.getHeight() - R0);
    }

    /** Sizes the settings popup to its menu, within the view less the margins. */
    public void s() {
        // Both specs are 0, i.e. UNSPECIFIED, so the list reports its natural size without any
        // limit from this view.
        settingsView.measure(0, 0);
        // The popup is clamped to the view less a margin on each side: a view 800 wide with R0 24
        // caps a list that wants 900 at 752.
        P0.setWidth(Math.min(settingsView.getMeasuredWidth(), getWidth() - R0 * 2));
        P0.setHeight(Math.min(getHeight() - R0 * 2, settingsView.getMeasuredHeight()));
    }

    /** Brings the time bar, the speed menu and the track menus up to date with the player. */
    public void update() {
        if (u0 == null) {
            return;
        }
        // Player.getDuration is negative (C.TIME_UNSET) when unknown. It is clamped to 0, so the
        // time bar then draws at the start and ignores D-pad scrubbing.
        timeBar.setDuration(Math.max(u0.getDuration(), 0));
        timeBar.setPosition(u0.getCurrentPosition());
        // The nearest row wins: at speed 1.1 the distances to 1x and 1.25x are 0.1 and 0.15, so
        // row 3 is selected.
        O0.updateSelectedIndex(u0.getPlaybackParameters().speed);
        // Uses the selected row's label as the speed row's subtext; the string array needs an
        // entry for every speed, or this index runs past its end.
        N0.e[0] = O0.e_text[O0.f];
        List<k_2> audioTracks = new ArrayList<>();
        List<k_2> textTracks = new ArrayList<>();
        List<Tracks.Group> groups = u0.getCurrentTracks().getGroups();
        for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
            Tracks.Group group = groups.get(groupIndex);
            // Only audio and text groups feed the menus; video and any other group types are
            // skipped.
            if (group.getType() != C.TRACK_TYPE_AUDIO && group.getType() != C.TRACK_TYPE_TEXT) {
                continue;
            }
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                if (group.isTrackSupported(trackIndex)) {
                    k_2 track = new k_2(group, trackIndex, trackNameProvider.getTrackName(group.getTrackFormat(trackIndex)));
                    (group.getType() == C.TRACK_TYPE_AUDIO ? audioTracks : textTracks).add(track);
                }
            }
        }
        // Each init replaces the adapter's whole list and notifies it, so every update() rebuilds
        // both track menus.
        T0.init(audioTracks);
        textTrackAdapter.init(textTracks);
    }

    /** A settings row: icon, title and the current choice. */
    public static final class g_2 extends RecyclerView.ViewHolder {
        public final c_2 this$0;
        public final TextView mainText;
        public final TextView subText;

        public g_2(c_2 controlView, View itemView) {
            super(itemView);
            this$0 = controlView;
            mainText = itemView.findViewById(R.id.exo_main_text);
            subText = itemView.findViewById(R.id.exo_sub_text);
            itemView.setOnClickListener(new PlanClickListener(this, 0));
        }
    }

    /** A row of a sub-menu: its text and a check mark on the current choice. */
    public static final class SubSettingViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final View checkView;

        public SubSettingViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.exo_text);
            checkView = itemView.findViewById(R.id.exo_check);
        }
    }

    /** The settings menu. */
    public static final class h_2 extends RecyclerView.Adapter<g_2> {
        public final c_2 this$0;
        public final String[] mainTexts;
        /** The current choice shown under each row. */
        public final String[] e;

        public h_2(c_2 controlView, String[] mainTexts) {
            this$0 = controlView;
            this.mainTexts = mainTexts;
            // Same length as mainTexts; an entry stays null until set, and a null entry hides that
            // row's subtext.
            this.e = new String[mainTexts.length];
        }

        @Override
        public g_2 onCreateViewHolder(ViewGroup parent, int viewType) {
            return new g_2(this$0, LayoutInflater.from(parent.getContext()).inflate(R.layout.exo_styled_settings_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(g_2 holder, int position) {
            holder.mainText.setText(mainTexts[position]);
            holder.subText.setText(e[position]);
            holder.subText.setVisibility(e[position] == null ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return mainTexts.length;
        }
    }

    /** The playback speed menu. */
    public static final class e_2 extends RecyclerView.Adapter<SubSettingViewHolder> {
        public final c_2 this$0;
        public final String[] e_text;
        /** The speeds, one per row. */
        public final float[] e;
        /** The row of the current speed. */
        public int f;

        public e_2(c_2 controlView, String[] texts, float[] speeds) {
            this$0 = controlView;
            e_text = texts;
            e = speeds;
            f = 3;
        }

        /** Selects the row closest to the given speed. */
        public void updateSelectedIndex(float speed) {
            int closest = 0;
            for (int i = 0; i < e.length; i++) {
                // The comparison is strict, so a tie keeps the earlier row: at speed 1.125, both
                // 1x and 1.25x are 0.125 away, and row 3 stays.
                if (Math.abs(speed - e[i]) < Math.abs(speed - e[closest])) {
                    closest = i;
                }
            }
            f = closest;
        }

        @Override
        public SubSettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SubSettingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(SubSettingViewHolder holder, int position) {
            holder.textView.setText(e_text[position]);
            // INVISIBLE rather than GONE keeps the check's space, so the text lines up across
            // checked and unchecked rows.
            holder.checkView.setVisibility(position == f ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(new TrackOptionClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return e.length;
        }
    }

    /** One track of a track menu: its group, its index in the group and its name. */
    public static final class k_2 {
        public final Tracks.Group a;
        public final int b;
        public final String c;

        public k_2(Tracks.Group group, int trackIndex, String trackName) {
            a = group;
            b = trackIndex;
            c = trackName;
        }

        public boolean isSelected() {
            return a.isTrackSelected(b);
        }
    }

    /** A track menu: row 0 is the menu's own choice ("Auto" or "None"), then one row per track. */
    public abstract static class l_2 extends RecyclerView.Adapter<SubSettingViewHolder> {
        public final c_2 this$0;
        /**
         * Starts empty, so a menu shows no rows at all until update() calls init.
         */
        public List<k_2> tracks = new ArrayList<>();

        public l_2(c_2 controlView) {
            this$0 = controlView;
        }

        public void init(List<k_2> tracks) {
            this.tracks = tracks;
            notifyDataSetChanged();
        }

        /** Shows the chosen track's name where the menu's current choice is shown. */
        public abstract void r(String subtext);

        /** Binds row 0. */
        public abstract void bindFirstRow(SubSettingViewHolder holder);

        @Override
        public SubSettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SubSettingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(SubSettingViewHolder holder, int position) {
            if (position == 0) {
                bindFirstRow(holder);
                return;
            }
            k_2 track = tracks.get(position - 1);
            Player player = this$0.u0;
            // A row is checked only when the player has an override for the track's group and the
            // track is selected. While selection is automatic, no track row is checked and the
            // first row carries the mark.
            boolean selected = player != null
                    && player.getTrackSelectionParameters().overrides.containsKey(track.a.getMediaTrackGroup()) && track.isSelected();
            holder.textView.setText(track.c);
            holder.checkView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            // The listener is given the player read at bind time, the track's media group and the
            // track itself.
            holder.itemView.setOnClickListener(new TrackSelectClickListener(this, player, track.a.getMediaTrackGroup(), track));
        }

        @Override
        public int getItemCount() {
            // An empty list gives zero rows, so even the Auto or None row is hidden when there are
            // no tracks.
            return tracks.isEmpty() ? 0 : tracks.size() + 1;
        }
    }

    /** The audio track menu; row 0 is "Auto". */
    public static final class b_2 extends l_2 {
        public final c_2 this$0$;

        public b_2(c_2 controlView) {
            super(controlView);
            this$0$ = controlView;
        }

        @Override
        public void r(String subtext) {
            // Index 1 of the settings menu's subtexts belongs to the audio row.
            this$0$.N0.e[1] = subtext;
        }

        @Override
        public void bindFirstRow(SubSettingViewHolder holder) {
            holder.textView.setText(R.string.exo_track_selection_auto);
            // Auto is checked when there is no player or when no override's group is of audio
            // type.
            holder.checkView.setVisibility(this$0$.u0 == null
                    || !this$0$.u0.getTrackSelectionParameters().overrides.keySet().stream().anyMatch(group -> group.type == C.TRACK_TYPE_AUDIO)
                    ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(new ControlClickListener(this, 0));
        }
    }

    /** The text track menu; row 0 is "None". */
    public static final class j_2 extends l_2 {
        public final c_2 this$0$;

        public j_2(c_2 controlView) {
            super(controlView);
            this$0$ = controlView;
        }

        /**
         * The settings menu has no text-track row, so this menu has nowhere to show a chosen name.
         */
        @Override
        public void r(String subtext) {
        }

        @Override
        public void bindFirstRow(SubSettingViewHolder holder) {
            holder.textView.setText(R.string.exo_track_selection_none);
            // None is checked when none of the listed text tracks is selected.
            holder.checkView.setVisibility(tracks.stream().noneMatch(k_2::isSelected) ? View.VISIBLE : View.INVISIBLE);
            holder.itemView.setOnClickListener(new DialogClickListener(this, 0));
        }
    }
}
