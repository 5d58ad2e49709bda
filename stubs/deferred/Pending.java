// Stand-in for Crashlytics' breadcrumb source: it takes the handlers that breadcrumbs go to.
package deferred;

public interface Pending {
    void onReady(ReadyHandler handler);
}
