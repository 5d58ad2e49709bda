package app.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the components made for it and the ones initialised.
 */
public class ComponentHost {
    /**
     * A plain int, while the initialised count is atomic for increments from several threads.
     */
    public int createdComponents;
    public final AtomicInteger initializedComponents = new AtomicInteger();
}
