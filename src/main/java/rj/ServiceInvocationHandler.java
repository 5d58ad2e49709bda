package rj;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Hands every call on the service proxy to the proxy Retrofit itself creates for the service,
 * which turns it into an HTTP call.
 */
public final class ServiceInvocationHandler implements InvocationHandler {
    private final Object service;

    public ServiceInvocationHandler(Retrofit retrofit, Class<?> service) {
        // Retrofit's own proxy is created once here and reused for every call.
        this.service = retrofit.retrofit.create(service);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            // Rethrows what the service call threw, not the reflection wrapper, so callers see the
            // real exception.
            throw e.getCause();
        }
    }
}
