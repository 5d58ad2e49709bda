// Stands in for Crashlytics' analytics listener.
package breadcrumbs;

import ads.SlotHolder;

import logging.TimedEventLogger;

public final class ConnectorListener {
    public SlotHolder breadcrumbSource;
    public TimedEventLogger eventLogger;
}
