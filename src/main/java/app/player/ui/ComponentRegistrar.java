/*
 * Groups an InstanceFactory, shared through INSTANCE, that builds a ServiceInstance from a
 * dependency container, with three static helpers that do not depend on each other. One helper
 * runs a TaskBlock and blocks the calling thread, one returns the main-dispatcher factories, and
 * one turns a status code into a name.
 */
package app.player.ui;

import adapters.BlockAdapter;

import components.DependencyContainer;
import components.InstanceFactory;

import firebase.FirebaseApp;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import platform.PlatformComponent;

import services.ServiceInstance;

import tasks.TaskBlock;

public final class ComponentRegistrar implements InstanceFactory {
    public static final ComponentRegistrar INSTANCE;

    static {
        INSTANCE = new ComponentRegistrar();
    }

    /**
     * Bit 0 of n marks the context as defaulted: with n = 1 the given context is replaced by
     * EmptyCoroutineContext, and with n = 0 it is used as given. runBlocking holds the calling
     * thread until the block finishes.
     */
    public static Object invokeWithDefaults(TaskBlock block, CoroutineContext context, int n, Object object) throws InterruptedException {
        return BuildersKt.runBlocking((n & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, new BlockAdapter(block));
    }

    /**
     * A failure while building the fixed one-element list is rethrown as ServiceConfigurationError
     * with the same message and cause.
     */
    public static Iterator loadDispatcherFactories() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    /**
     * Maps 1 to 4 to status names; any other value, such as 0 or 5, returns the text "null", not a
     * null reference.
     */
    public static String statusName(int i) {
        if (i == 1) {
            return "OK";
        }
        if (i == 2) {
            return "TRANSIENT_ERROR";
        }
        if (i == 3) {
            return "FATAL_ERROR";
        }
        if (i == 4) {
            return "INVALID_PAYLOAD";
        }
        String str = "null";
        return str;
    }

    @Override
    public Object create(DependencyContainer container) {
        // The FirebaseApp is resolved now, while PlatformComponent is passed as a provider, so
        // ServiceInstance decides when it is fetched.
        return new ServiceInstance(container.get(FirebaseApp.class), container.getProvider(PlatformComponent.class));
    }
}
