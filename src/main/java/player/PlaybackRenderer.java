/*
 * Contract for a playback component. It answers shouldStart and shouldContinue from buffered
 * duration, playback speed and position. It is told the selected renderers, track groups and
 * selections, and it exposes an allocator, a duration and a readiness check, along with prepare,
 * reset and release hooks.
 */
package player;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.trackselection.TrackSelection;

import androidx.media3.exoplayer.source.TrackGroupArray;

import androidx.media3.exoplayer.upstream.Allocator;

public interface PlaybackRenderer {
    boolean shouldStart(long bufferedDurationUs, float playbackSpeed, boolean rebuffering, long targetOffsetUs);

    void onSelected(Renderer[] rendererConfigs, TrackGroupArray trackGroups, TrackSelection[] selections);

    boolean shouldContinue(long playbackPositionUs, long bufferedDurationUs, float playbackSpeed);

    Allocator getAllocator();

    void reset();

    long getDurationUs();

    void onPrepared();

    void release();

    boolean isReady();
}
