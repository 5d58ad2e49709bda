// Stands in for Firebase Analytics' connector: there is no Analytics here, so no listener is registered.
package connector;

import breadcrumbs.ConnectorListener;

public class AnalyticsConnector {
    public Handle register(String origin, ConnectorListener listener) {
        return null;
    }

    public interface Handle {
    }
}
