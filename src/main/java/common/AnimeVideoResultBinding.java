/*
 * Holds the root of the anime video result layout with its player, thumbnail and thumbnail
 * backdrop, each looked up by id once, when bind runs.
 */
package common;

import android.view.View;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;

import ixvelio.app.remove.R;

/** Views of fragment_anime_video_result. */
public final class AnimeVideoResultBinding {
    public final View root;
    public final PlayerView videoView;
    public final ImageView thumbnail;
    public final View thumbnailBackground;

    /**
     * Private, so bind is the entry point; an id missing from the layout leaves its field null.
     */
    private AnimeVideoResultBinding(View root) {
        this.root = root;
        this.videoView = root.findViewById(R.id.videoView);
        this.thumbnail = root.findViewById(R.id.thumbnail);
        this.thumbnailBackground = root.findViewById(R.id.thumbnailBackground);
    }

    public static AnimeVideoResultBinding bind(View root) {
        return new AnimeVideoResultBinding(root);
    }
}
