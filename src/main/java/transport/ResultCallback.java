package transport;

/** Told the result of scheduling an event: null when it went well. */
public interface ResultCallback {
    /**
     * error is null on success, otherwise the exception that stopped scheduling.
     */
    void onResult(Exception error);
}
