package fb;

/** Process-wide flags. */
public final class g41 {
    /** Whether the sharing prompt was already offered in this process. */
    public static boolean G;

    private g41() {
    }
}
