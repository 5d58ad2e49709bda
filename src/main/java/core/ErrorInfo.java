package core;

/** An error code with its message and, when known, its cause. */
public final class ErrorInfo {
    public final int code;
    public final String message;
    public final Object cause;

    private ErrorInfo(int code, String message, Object cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    /**
     * cause may be null when unknown; code and message are stored as given, unchecked.
     */
    public static ErrorInfo create(int code, String message, Object cause) {
        return new ErrorInfo(code, message, cause);
    }
}
