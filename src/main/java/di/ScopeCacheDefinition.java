package di;

import ek.ScopeCache;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton definition of the ScopeCache: the one in DataModules.scopeCache, so Koin and static
 * readers share it.
 */
public final class ScopeCacheDefinition extends Lambda implements Function2 {
    public static final ScopeCacheDefinition INSTANCE = new ScopeCacheDefinition();

    public ScopeCacheDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        // Returns the shared static instance instead of building one, so every resolve yields the
        // same object.
        return DataModules.scopeCache;
    }
}
