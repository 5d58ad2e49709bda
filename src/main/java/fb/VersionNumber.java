package fb;

/** Version names as numbers that compare in release order. */
public final class VersionNumber {
    private VersionNumber() {
    }

    /**
     * "3.3.2" becomes 3003002: major, minor and patch take three digits each. A missing or
     * non-numeric part counts as 0, so an empty name gives 0.
     */
    public static long of(String version) {
        String[] parts = version.split("\\.");
        long value = 0;
        for (int i = 0; i < 3; i++) {
            value *= 1000;
            if (i < parts.length) {
                try {
                    value += Long.parseLong(parts[i].trim());
                } catch (NumberFormatException e) {
                    // counts as 0
                }
            }
        }
        return value;
    }
}
