package timing;

/** A seekable source of timed samples. */
public interface Source {
    /** Turns a time in microseconds into the position the source seeks to. */
    interface Listener {
        /**
         * Maps a time in microseconds to the seek position.
         */
        long convert(long time);
    }
}
