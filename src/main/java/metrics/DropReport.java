package metrics;

/** Why events were dropped, with the number each reason is stored under. */
public final class DropReport {
    public enum Reason {
        MAX_RETRIES_REACHED(4),
        INVALID_PAYLOD(5);

        /**
         * Stored values come from number, not ordinal, so reordering the constants keeps stored
         * reasons.
         */
        public final int number;

        Reason(int number) {
            this.number = number;
        }
    }
}
