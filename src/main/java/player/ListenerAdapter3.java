/*
 * Multi-role adapter over one target object. It reports a PlaybackInfo's suppression reason to a
 * Player.Listener, and it runs an EventStore cleanup as guarded work. Once an AnalyticsConnector
 * is available, it also wires a BreadcrumbProxy to that connector. In that path the connector is
 * registered under "clx", with "crash" as a fallback, and the proxy and its ConnectorListener
 * receive the same breadcrumb source and event logger.
 */
package player;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ads.SlotHolder;

import breadcrumbs.AnalyticsEventLogger;
import breadcrumbs.BreadcrumbProxy;
import breadcrumbs.ConnectorListener;

import connector.AnalyticsConnector;

import crumbs.BreadcrumbHandler;

import deferred.Deferred;
import deferred.Provider;

import logging.TimedEventLogger;

import androidx.media3.common.Player;

import source.MediaSourceList;

import store.EventStore;

import sync.Guard;

import androidx.media3.common.util.ListenerSet;

public final class ListenerAdapter3 implements ListenerSet.Event, MediaSourceList.Caller, Guard.Work, Deferred.Handler {

    public final Object target;

    public ListenerAdapter3(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Object listener) {
        PlaybackInfo playbackInfo = (PlaybackInfo) target;
        Player.Listener castListener = (Player.Listener) listener;
        castListener.onPlaybackSuppressionReasonChanged(playbackInfo.suppressionReason);
    }

    @Override
    public void handle(Provider analyticsConnectorProvider) {
        // target must be a BreadcrumbProxy here, a PlaybackInfo in invoke and an EventStore in
        // execute.
        BreadcrumbProxy deferredBreadcrumbHandler = (BreadcrumbProxy) target;

        Objects.requireNonNull(deferredBreadcrumbHandler);

        AnalyticsConnector provider = (AnalyticsConnector) analyticsConnectorProvider.get();

        AnalyticsEventLogger breadcrumbHandler = new AnalyticsEventLogger(provider, 9);
        ConnectorListener deferredHandler = new ConnectorListener();

        // Falls back to "crash" only when registering under "clx" returns null.
        AnalyticsConnector.Handle connectorHandle = provider.register("clx", deferredHandler);
        if (connectorHandle == null) {
            connectorHandle = provider.register("crash", deferredHandler);
        }

        // If both registrations return null, nothing below runs and the proxy keeps its current
        // fields.
        if (connectorHandle != null) {
            SlotHolder uninitializedBreadcrumbHandler = new SlotHolder(10);
            TimedEventLogger initializedBreadcrumbHandler =
                    new TimedEventLogger(breadcrumbHandler, 500, TimeUnit.MILLISECONDS);

            // Locking the proxy makes reading pendingHandlers and replacing its source and logger
            // a single step for other code synchronized on the same proxy.
            synchronized (deferredBreadcrumbHandler) {
                Iterator<BreadcrumbHandler> pendingHandlers = deferredBreadcrumbHandler.pendingHandlers.iterator();

                // Each pass overwrites value, so afterwards the slot holds the last pending
                // handler; with no pending handlers, value is not assigned here.
                while (pendingHandlers.hasNext()) {
                    uninitializedBreadcrumbHandler.value = pendingHandlers.next();
                }

                // The listener and the proxy get the same two objects, so both feed one breadcrumb
                // source and one logger.
                deferredHandler.breadcrumbSource = uninitializedBreadcrumbHandler;
                deferredHandler.eventLogger = initializedBreadcrumbHandler;
                deferredBreadcrumbHandler.breadcrumbSource = uninitializedBreadcrumbHandler;
                deferredBreadcrumbHandler.eventLogger = initializedBreadcrumbHandler;
            }
        }
    }

    @Override
    public Object execute() {

        EventStore tasks = (EventStore) target;

        // Returns whatever cleanUp returns as the work's result.
        return tasks.cleanUp();
    }
}
