/*
 * Builds a display name for a media track from its Format. getTrackName first works out the track
 * type from the sample MIME type, falling back to the codecs string and then to the size and audio
 * fields. It then joins the labels that fit that type: role flags, resolution and bitrate for
 * video; language, channel layout and bitrate for audio; language alone for anything else. Each
 * join goes through joinNonEmpty, which drops empty pieces and combines the rest with the
 * exo_item_list pattern, and an empty final name becomes the unknown-track string.
 */
package app.player.ui;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Objects;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;

import ixvelio.app.remove.R;

/**
 * A default {@link TrackNameProvider} implementation.
 */
public class DefaultTrackNameProvider implements TrackNameProvider {

  /**
   * Source of every label and of the list pattern that joinNonEmpty uses.
   */
  public final Resources resources;

  /**
   * Creates an instance.
   *
   * @param resources Resources used to get internationalized strings.
   */
  public DefaultTrackNameProvider(Resources resources) {
    Objects.requireNonNull(resources);
    this.resources = resources;
  }

  @Override
  public String getTrackName(Format format) {
    int trackType = MimeTypes.getTrackType(format.sampleMimeType);
    if (trackType == -1) {
      // Infer the track type from the codecs, then from the video and audio properties.
      String videoMimeType = null;
      // A video codec anywhere in the list wins over an audio one: for "mp4a.40.2,avc1.64001F" the
      // video scan finds avc1, so the type becomes 2.
      if (format.codecs != null) {
        for (String codec : Util.splitCodecs(format.codecs)) {
          String mimeType = MimeTypes.getMediaMimeType(codec);
          if (mimeType != null && MimeTypes.isVideo(mimeType)) {
            videoMimeType = mimeType;
            break;
          }
        }
      }
      if (videoMimeType == null) {
        String audioMimeType = null;
        if (format.codecs != null) {
          for (String codec : Util.splitCodecs(format.codecs)) {
            String mimeType = MimeTypes.getMediaMimeType(codec);
            if (mimeType != null && MimeTypes.isAudio(mimeType)) {
              audioMimeType = mimeType;
              break;
            }
          }
        }
        if (audioMimeType == null) {
          // A known width or height means video. If both channel count and sample rate are
          // unknown, the type stays -1; if either one is known, the type is audio.
          if (format.width != -1 || format.height != -1) {
            trackType = 2;
          } else if (format.channelCount == -1 && format.sampleRate == -1) {
            trackType = -1;
          } else {
            trackType = 1;
          }
        } else {
          trackType = 1;
        }
      } else {
        trackType = 2;
      }
    }
    String trackName;
    // For a 1920x1080 track at 2,500,000 bps with no role flags, the name is the resolution string
    // and the bitrate string joined by the list pattern.
    if (trackType == 2) {
      int width = format.width;
      int height = format.height;
      trackName = joinNonEmpty(
          getRoleFlagLabels(format),
          width != -1 && height != -1
              ? resources.getString(R.string.exo_track_resolution, width, height) : "",
          getBitrateLabel(format));
    } else if (trackType == 1) {
      String languageLabel = getLanguageLabel(format);
      String channelString = "";
      int channelCount = format.channelCount;
      // Counts below 1, including -1 for unknown, add no channel label.
      if (channelCount != -1 && channelCount >= 1) {
        switch (channelCount) {
          case 1:
            channelString = resources.getString(R.string.exo_track_mono);
            break;
          case 2:
            channelString = resources.getString(R.string.exo_track_stereo);
            break;
          // Both 6 and 7 channels use the 5.1 label; 3 to 5 channels and more than 8 get the
          // generic surround label.
          case 6:
          case 7:
            channelString = resources.getString(R.string.exo_track_surround_5_point_1);
            break;
          case 8:
            channelString = resources.getString(R.string.exo_track_surround_7_point_1);
            break;
          default:
            channelString = resources.getString(R.string.exo_track_surround);
            break;
        }
      }
      trackName = joinNonEmpty(languageLabel, channelString, getBitrateLabel(format));
    } else {
      trackName = getLanguageLabel(format);
    }
    // Tracks of unknown type with no language and no label end here with the unknown-track string.
    return trackName.length() == 0 ? resources.getString(R.string.exo_track_unknown) : trackName;
  }

  public final String getBitrateLabel(Format format) {
    int bitrate = format.bitrate;
    // The bitrate is shown in millions, so 2,500,000 passes 2.5f to exo_track_bitrate; -1 gives an
    // empty piece, which joinNonEmpty drops.
    return bitrate == -1
        ? ""
        : resources.getString(R.string.exo_track_bitrate, bitrate / 1_000_000f);
  }

  public final String getLanguageLabel(Format format) {
    String languageString;
    String language = format.language;
    // A null or empty language and the code "und" all give no language name.
    if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
      int sdkInt = Util.SDK_INT;
      // Before API 21 the tag goes to the Locale constructor as a plain language code.
      Locale languageLocale =
          sdkInt >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
      Locale displayLocale =
          sdkInt >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
      languageString = languageLocale.getDisplayName(displayLocale);
      if (!TextUtils.isEmpty(languageString)) {
        try {
          // Uppercases only the first code point, in the display locale, so a surrogate pair stays
          // whole; for example, "français" becomes "Français".
          int nextCharacterIndex = languageString.offsetByCodePoints(0, 1);
          languageString =
              languageString.substring(0, nextCharacterIndex).toUpperCase(displayLocale)
                  + languageString.substring(nextCharacterIndex);
        } catch (IndexOutOfBoundsException e) {
          // Do nothing.
        }
      } else {
        languageString = "";
      }
    } else {
      languageString = "";
    }
    String languageLabel =
        joinNonEmpty(languageString, getRoleFlagLabels(format));
    // format.label is used only when neither a language name nor any role flag produced text; if
    // it is also empty, the result is "".
    return TextUtils.isEmpty(languageLabel)
        ? (!TextUtils.isEmpty(format.label) ? format.label : "") : languageLabel;
  }

  public final String getRoleFlagLabels(Format format) {
    String result = "";
    int roleFlags = format.roleFlags;
    // Each set bit adds its label in the order alternate, supplementary, commentary, captions;
    // flags 2 and 8 together give alternate and commentary joined by the list pattern.
    if ((roleFlags & 2) != 0) {
      result = joinNonEmpty(result, resources.getString(R.string.exo_track_role_alternate));
    }
    if ((roleFlags & 4) != 0) {
      result = joinNonEmpty(result, resources.getString(R.string.exo_track_role_supplementary));
    }
    if ((roleFlags & 8) != 0) {
      result = joinNonEmpty(result, resources.getString(R.string.exo_track_role_commentary));
    }
    // Roles shown as closed captions.
    if ((roleFlags & 0x440) != 0) {
      result = joinNonEmpty(result, resources.getString(R.string.exo_track_role_closed_captions));
    }
    return result;
  }

  public final String joinNonEmpty(String... items) {
    String result = "";
    for (String item: items) {
      // Items must not be null, because length() is called on each one. The first non-empty item
      // is taken as it is, and each later one is added through exo_item_list; for "A", "", "B" the
      // result is the pattern applied to A and B.
      if (item.length() > 0) {
        if (TextUtils.isEmpty(result)) {
          result = item;
        } else {
          result = resources.getString(R.string.exo_item_list, result, item);
        }
      }
    }
    return result;
  }
}
