package source;

/** The player's list of media sources; a Caller is told when the list changes. */
public final class MediaSourceList {
    /**
     * Declares no methods of its own.
     */
    public interface Caller {
    }
}
