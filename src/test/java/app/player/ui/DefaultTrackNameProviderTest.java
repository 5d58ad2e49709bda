/*
 * Checks the names DefaultTrackNameProvider builds from a Format for audio, video and text tracks,
 * using the app's resources under a US default locale. Each assertion builds one Format and
 * compares the joined name, made from language, role, channel layout, bitrate, resolution or
 * label, ending with the fallback for an empty format.
 */
package app.player.ui;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DefaultTrackNameProviderTest {
    private final DefaultTrackNameProvider provider =
            new DefaultTrackNameProvider(RuntimeEnvironment.getApplication().getResources());

    @Test
    public void namesAudioVideoAndTextTracksFromTheirFormat() {
        // Language names follow the default locale, so it is pinned for "French" and "English" to
        // come out in English.
        Locale.setDefault(Locale.US);
        // 128,000 bps is 0.128 Mbps, shown rounded to two decimals as 0.13.
        assertEquals("French, Stereo, 0.13 Mbps", provider.getTrackName(new Format.Builder()
                .setSampleMimeType(MimeTypes.AUDIO_AAC).setLanguage("fr").setChannelCount(2).setAverageBitrate(128_000).build()));
        // With only a codecs string and six channels, the format still reads as audio and the
        // layout as "5.1 surround sound".
        assertEquals("Alternate, 5.1 surround sound", provider.getTrackName(new Format.Builder()
                .setCodecs("mp4a.40.2").setChannelCount(6).setRoleFlags(C.ROLE_FLAG_ALTERNATE).build()));
        assertEquals("1920 × 1080", provider.getTrackName(new Format.Builder()
                .setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(1920).setHeight(1080).build()));
        assertEquals("English, CC", provider.getTrackName(new Format.Builder()
                .setSampleMimeType(MimeTypes.TEXT_VTT).setLanguage("en").setRoleFlags(C.ROLE_FLAG_CAPTION).build()));
        // With only a label set, the label alone is the name.
        assertEquals("Director", provider.getTrackName(new Format.Builder()
                .setSampleMimeType(MimeTypes.TEXT_VTT).setLabel("Director").build()));
        // No MIME type, language or label leaves the fallback "Unknown".
        assertEquals("Unknown", provider.getTrackName(new Format.Builder().build()));
    }
}
