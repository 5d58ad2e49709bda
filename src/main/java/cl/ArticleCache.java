package cl;

import android.app.Application;

/**
 * Local store of the articles, one instance for the whole app.
 */
public final class ArticleCache {
    /**
     * The application context, which lives as long as the process.
     */
    public final Application application;

    public ArticleCache(Application application) {
        this.application = application;
    }
}
