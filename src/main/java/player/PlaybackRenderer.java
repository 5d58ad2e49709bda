package player;

import selection.TrackSelection;

import source.TrackGroupArray;

import upstream.Allocator;

/**
 * Values ending in Us are in microseconds.
 */
public interface PlaybackRenderer {
    boolean shouldStart(long bufferedDurationUs, float playbackSpeed, boolean rebuffering, long targetOffsetUs);

    void onSelected(RendererConfig[] rendererConfigs, TrackGroupArray trackGroups, TrackSelection[] selections);

    boolean shouldContinue(long playbackPositionUs, long bufferedDurationUs, float playbackSpeed);

    Allocator getAllocator();

    void reset();

    long getDurationUs();

    void onPrepared();

    void release();

    boolean isReady();
}
