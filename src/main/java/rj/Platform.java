package rj;

/**
 * The platform facts Retrofit checks before it parses a service method.
 */
public final class Platform {
    // The app needs API 24, which has Java 8 types (default interface methods), as the JVM does.
    public static final Platform PLATFORM = new Platform(true);

    /**
     * Retrofit reads this before it parses a service method; PLATFORM always passes true.
     */
    public final boolean hasJava8Types;

    public Platform(boolean hasJava8Types) {
        this.hasJava8Types = hasJava8Types;
    }
}
