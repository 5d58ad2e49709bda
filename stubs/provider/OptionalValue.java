// Stand-in for Crashlytics' deferred analytics proxy: until analytics is available its source is
// empty, and the breadcrumb handlers registered meanwhile wait in handlers.
package provider;

import java.util.ArrayList;
import java.util.List;

import deferred.EmptySource;
import deferred.Pending;
import deferred.ReadyHandler;

public final class OptionalValue {
    public volatile Pending delegate = new EmptySource();
    public final List<ReadyHandler> handlers = new ArrayList<>();
}
