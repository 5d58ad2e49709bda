package core;

/** The result of a request, once the backend answers. */
public interface PendingResult {
}
