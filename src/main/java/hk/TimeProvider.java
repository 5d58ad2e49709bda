package hk;

import android.app.Application;

import com.lyft.kronos.KronosClock;

/**
 * Trusted time: the network-synced Kronos clock, with the application it was made for.
 */
public final class TimeProvider {
    public final KronosClock kronosClock;
    public final Application context;

    public TimeProvider(KronosClock kronosClock, Application context) {
        this.kronosClock = kronosClock;
        this.context = context;
    }
}
