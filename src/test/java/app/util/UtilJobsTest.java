/*
 * Covers small utilities: RelativeTimeFormatter on ISO-8601 style period strings, the
 * initialization bookkeeping of Storage on a ComponentHost, deferred query callables that
 * initialize storage before querying, TimedRunnable and AppContextHolder. TestStorage overrides
 * doInitialize and query so each test controls initialization and sees the query arguments. Koin's
 * global context is stopped after every test so no container survives into the next.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilJobsTest {
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    static final class TestStorage extends Storage {
        /**
         * Returned from doInitialize; per the checks below, true leaves the storage uninitialized
         * and false lets initialize succeed.
         */
        boolean initializeResult;
        final List<String> queried = new ArrayList<>();

        TestStorage(ComponentHost host) {
            super(host);
        }

        @Override
        public boolean doInitialize() {
            return initializeResult;
        }

        @Override
        public Object query(String firstArg, String secondArg, String thirdArg) {
            queried.addAll(Arrays.asList(firstArg, secondArg, thirdArg));
            return "row";
        }
    }

    @Test
    public void relativeTimeFormatterLabelsPeriods() {
        Resources resources = Robolectric.buildActivity(Activity.class).get().getResources();
        // The count passed in sets the number and plural, not the period's own number: "P3M" with
        // 2 gives "2 months".
        assertEquals("2 months", RelativeTimeFormatter.formatWithUnit(resources, "P3M", 2));
        assertEquals("3 weeks", RelativeTimeFormatter.formatWithUnit(resources, "P1W", 3));
        assertEquals("2 years", RelativeTimeFormatter.formatRelative(resources, "P2Y"));
        // formatRelative shows the unit alone for 1 ("week") and number plus plural unit otherwise
        // ("2 years").
        assertEquals("week", RelativeTimeFormatter.formatRelative(resources, "P1W"));
        // Text that is not a period, or "P" with no unit, yields an empty string.
        assertEquals("", RelativeTimeFormatter.formatWithUnit(resources, "one month", 1));
        assertEquals("", RelativeTimeFormatter.formatRelative(resources, "P"));
        assertEquals(Boolean.FALSE, RelativeTimeFormatter.INSTANCE.getProvider());
    }

    @Test
    public void initializableComponentInitializesOnceAndCounts() {
        ComponentHost host = new ComponentHost();
        TestStorage failing = new TestStorage(host);
        TestStorage storage = new TestStorage(host);
        // Each Storage built on the host counts in createdComponents, initialized or not.
        assertEquals(2, host.createdComponents);
        // checkInitialized throws until initialize has succeeded.
        assertThrows(IllegalStateException.class, storage::checkInitialized);
        failing.initializeResult = true;
        failing.initialize();
        // With initializeResult true, initialize returns without marking or counting the
        // component, so initializedComponents is 1 once storage succeeds.
        assertFalse(failing.initialized);
        storage.initialize();
        storage.checkInitialized();
        assertEquals(1, host.initializedComponents.get());
        // A second initialize on an initialized component throws.
        assertThrows(IllegalStateException.class, storage::initialize);
    }

    @Test
    public void deferredQueriesPrepareTheCoreAndQueryInOrder() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The same checks run for DeferredQuery and then DeferredQueryTask, each with fresh
        // storage, on the executor's thread.
        for (int i = 0; i < 2; i++) {
            TestStorage storage = new TestStorage(new ComponentHost());
            ServiceBridge bridge = new ServiceBridge(new ServiceCore(storage));
            Callable<?> query = i == 0 ? new DeferredQuery(bridge, "a", "b", "c") : new DeferredQueryTask(bridge, "a", "b", "c");
            assertEquals("row", executor.submit(query).get());
            assertTrue(storage.initialized);
            // Arguments reach query in the order given.
            assertEquals(Arrays.asList("a", "b", "c"), storage.queried);
        }
        TestStorage refusing = new TestStorage(new ComponentHost());
        refusing.initializeResult = true;
        // When initialization does not succeed, the call throws IllegalStateException instead of
        // querying.
        assertThrows(IllegalStateException.class, new DeferredQuery(new ServiceBridge(new ServiceCore(refusing)), "a", "b", "c")::call);
        executor.shutdown();
    }

    @Test
    public void timedRunnableAndAppContextHolder() {
        long[] received = new long[1];
        // The stored 250 ms delay is what the callback receives when the runnable runs.
        new TimedRunnable(delay -> received[0] = delay, 250L).run();
        assertEquals(250L, received[0]);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The holder keeps the application context, not the activity passed in.
        assertSame(activity.getApplicationContext(), new AppContextHolder(activity).appContext);
    }
}
