package app.player.ui;

import androidx.media3.common.Format;

/**
 * Converts individual {@link TrackFormat formats} into user visible track names.
 */
public interface TrackNameProvider {

  /**
   * Gets a user visible name for a given {@link TrackFormat}.
   *
   * @param format {@link TrackFormat} of a track.
   * @return A user visible name.
   */
  String getTrackName(Format format);
}
