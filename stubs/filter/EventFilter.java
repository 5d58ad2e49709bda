// Stand-in for the Facebook SDK's event deactivation: it drops the events that the server's settings
// name as deprecated. Without those settings (this app cannot reach the server) none is deprecated.
package filter;

import java.util.List;

import com.facebook.appevents.AppEvent;

public final class EventFilter {
    private EventFilter() {
    }

    public static void filterEvents(List<AppEvent> events) {
    }
}
