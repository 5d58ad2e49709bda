// Stand-in for Crashlytics' disabled breadcrumb source: it keeps no handler.
package deferred;

public final class EmptySource implements Pending {
    @Override
    public void onReady(ReadyHandler handler) {
    }
}
