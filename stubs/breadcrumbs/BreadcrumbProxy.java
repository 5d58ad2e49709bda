// Stands in for Crashlytics' deferred analytics proxy: handlers wait here until Analytics is there.
package breadcrumbs;

import ads.SlotHolder;

import crumbs.BreadcrumbHandler;

import java.util.ArrayList;
import java.util.List;

import logging.TimedEventLogger;

public final class BreadcrumbProxy {
    public final List<BreadcrumbHandler> pendingHandlers = new ArrayList<>();
    public SlotHolder breadcrumbSource;
    public TimedEventLogger eventLogger;
}
