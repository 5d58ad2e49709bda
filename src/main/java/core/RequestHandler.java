/*
 * Answers a Request with a PendingResult that holds its later outcome.
 */
package core;

public interface RequestHandler {
    PendingResult handle(Request request);
}
