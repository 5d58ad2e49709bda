// Stands in for the backend client that sends requests.
package core;

public interface RequestExecutor {
    PendingResult execute(Request request);
}
