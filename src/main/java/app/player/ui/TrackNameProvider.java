package app.player.ui;

import androidx.media3.common.Format;

/**
 * Converts individual {@link Format formats} into user visible track names.
 */
public interface TrackNameProvider {

  /**
   * Gets a user visible name for a given {@link Format}.
   *
   * @param format {@link Format} of a track.
   * @return A user visible name.
   */
  String getTrackName(Format format);
}
