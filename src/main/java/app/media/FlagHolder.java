package app.media;

/**
 * A flag that FlagSetterTask turns on, possibly from another thread.
 */
public class FlagHolder {
    /**
     * Volatile, so a write from FlagSetterTask's thread is seen by readers on other threads.
     */
    public volatile boolean flagEnabled;
}
