package values;

/** Supplies a configured value. */
public interface ValueSource {
    /**
     * The value comes back as Object, not as an int.
     */
    Object getIntValue();
}
