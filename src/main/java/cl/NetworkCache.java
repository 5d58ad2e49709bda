package cl;

import android.app.Application;

/**
 * Cache of server answers, shared by the data module and ArticleRepository.
 */
public final class NetworkCache {
    /**
     * The application context, which lives as long as the process.
     */
    public final Application application;

    public NetworkCache(Application application) {
        this.application = application;
    }
}
