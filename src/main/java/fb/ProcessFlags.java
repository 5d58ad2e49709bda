package fb;

/** Process-wide flags. */
public final class ProcessFlags {
    /** Whether the sharing prompt was already offered in this process. */
    public static boolean sharingOffered;

    /**
     * Not instantiable; the flag is never stored, so each new process starts false.
     */
    private ProcessFlags() {
    }
}
