// Stands in for Play services' configuration provider: key and value rows read from a content provider.
package config;

import android.content.ContentResolver;
import android.net.Uri;

public final class ConfigSource {
    public static final String[] PROJECTION = {"key", "value"};
    public final ContentResolver contentResolver;
    public final Uri uri;

    public ConfigSource(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }
}
