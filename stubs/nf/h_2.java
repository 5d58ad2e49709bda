// Stands in for FirebaseRemoteConfigSettings and its Builder (release-build names).
package nf;

public final class h_2 {
    public final long minimumFetchIntervalInSeconds;

    public h_2(b_2 builder, Object unused) {
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static final class b_2 {
        /**
         * Starts at zero in this stub, while Firebase's builder defaults to twelve hours.
         */
        long minimumFetchIntervalInSeconds;

        /** setMinimumFetchIntervalInSeconds. */
        public b_2 a(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }
    }
}
