package core;

/** A request that failed. */
public class RequestException extends Exception {
    /**
     * Carries only a message; this constructor attaches no cause.
     */
    public RequestException(String message) {
        super(message);
    }
}
