package core;

import data.HandlerRegistry;

/** Owns the handlers that a response's entries go to. */
public final class HandlerHost {
    /**
     * Entries are matched by name against this registry's two handler maps.
     */
    public final HandlerRegistry registry;

    public HandlerHost(HandlerRegistry registry) {
        this.registry = registry;
    }
}
