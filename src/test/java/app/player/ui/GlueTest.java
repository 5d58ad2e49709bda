/*
 * Covers small bridging pieces: ComponentRegistrar's instance factory, its dispatcher-factory
 * lookup, status names and call helper, plus DeferredUpdateRunnable with two kinds of payload. The
 * first test builds a ServiceInstance through a DependencyContainer stub whose get returns the
 * FirebaseApp instance and whose getProvider returns a fixed provider, then checks both objects
 * end up on the instance by identity. The second runs the runnable with the values 1 and 2 and
 * checks each payload is handed on or completed.
 */
package app.player.ui;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import components.DependencyContainer;
import firebase.FirebaseApp;
import input.TouchHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import services.ServiceInstance;
import tasks.PendingTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GlueTest {
    @Test
    public void componentRegistrarMakesInstallationsLoadsTheMainDispatcherNamesStatusesAndBlocks() throws Exception {
        // Returns null; only its identity is compared later.
        DependencyContainer.Provider<platform.PlatformComponent> provider = () -> null;
        ServiceInstance instance = (ServiceInstance) ComponentRegistrar.INSTANCE.create(new DependencyContainer() {
            @Override
            public <T> T get(Class<T> type) {
                // Every request is answered with the app instance cast to the requested type, so a
                // request for an unrelated type would throw ClassCastException.
                return type.cast(FirebaseApp.getInstance());
            }

            @Override
            public <T> Provider<T> getProvider(Class<T> type) {
                return (Provider<T>) provider;
            }
        });
        assertSame(FirebaseApp.getInstance(), instance.app);
        assertSame(provider, instance.heartbeat);

        // The iterator is expected to yield exactly one factory, an AndroidDispatcherFactory.
        java.util.Iterator factories = ComponentRegistrar.loadDispatcherFactories();
        assertTrue(factories.next() instanceof AndroidDispatcherFactory);
        assertFalse(factories.hasNext());

        // Codes 1 to 4 map to names; the unknown code 7 yields the string "null".
        assertEquals(List.of("OK", "TRANSIENT_ERROR", "FATAL_ERROR", "INVALID_PAYLOAD", "null"),
                List.of(ComponentRegistrar.statusName(1), ComponentRegistrar.statusName(2), ComponentRegistrar.statusName(3),
                        ComponentRegistrar.statusName(4), ComponentRegistrar.statusName(7)));
        // Calls the given function and returns its result; the trailing arguments here are null, 1
        // and null.
        assertEquals("done", ComponentRegistrar.invokeWithDefaults(() -> "done", null, 1, null));
    }

    @Test
    public void deferredRunnablesHandOnThePendingTouchAndCompleteThePendingTask() {
        List<MotionEvent> touches = new ArrayList<>();
        // A DOWN event at (1, 2); the runnable built with 1 should pass this same object to the
        // touch's consumer.
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 2f, 0);
        new DeferredUpdateRunnable(new TouchHandler.PendingTouch(touches::add, event), 1).run();
        assertEquals(List.of(event), touches);

        PendingTask task = new PendingTask();
        List<Boolean> completeWhenTold = new ArrayList<>();
        // Records isComplete at the moment the callback runs, so [true] shows the task was marked
        // complete before its callback was invoked.
        task.callback = () -> completeWhenTold.add(task.isComplete);
        new DeferredUpdateRunnable(task, 2).run();
        assertEquals(List.of(true), completeWhenTold);
    }
}
