// Stand-in for Crashlytics' breadcrumb handler.
package deferred;

public interface ReadyHandler {
}
