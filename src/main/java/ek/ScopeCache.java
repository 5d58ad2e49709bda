package ek;

/**
 * In-memory cache kept for the life of the process (DataModules.scopeCache).
 */
public final class ScopeCache {
}
