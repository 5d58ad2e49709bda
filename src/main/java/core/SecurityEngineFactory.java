package core;

import java.security.GeneralSecurityException;
import java.security.Provider;

/** Makes a security engine for an algorithm, from the given provider or the default one. */
public interface SecurityEngineFactory {
    /**
     * Lookup failures surface as GeneralSecurityException, and callers must cast the returned
     * engine.
     */
    Object getInstance(String algorithm, Provider provider) throws GeneralSecurityException;
}
