/*
 * Creates the Retrofit-backed RestServerInterface for the Koin singleton, doing inline what
 * Retrofit's create does. It takes the Retrofit instance from the same scope and checks the
 * interface shape. It can also parse every service method up front. It then returns a dynamic
 * proxy whose calls go to ServiceInvocationHandler.
 */
package di;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import hk.RestServerInterface;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Collections;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import rj.Platform;
import rj.Retrofit;
import rj.ServiceInvocationHandler;

public final class ApiServiceDefinition extends Lambda implements Function2 {
    public static final ApiServiceDefinition INSTANCE = new ApiServiceDefinition();

    public ApiServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // A Retrofit definition must be loaded in Koin, or this lookup fails before any proxy is
        // built.
        Retrofit retrofit = (Retrofit) scope2.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
        Module apiModule = ApiModules.apiModule;
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        if (!RestServerInterface.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // the service interface and everything it extends must not be generic
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(RestServerInterface.class);
        // Breadth-first walk over the interface and everything it extends. For example, if it
        // extended a generic Base<T>, the second pass would find one type parameter and the
        // message would name Base as an interface of RestServerInterface.
        while (!deque.isEmpty()) {
            Class c = (Class) deque.removeFirst();
            if (c.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(c.getName());
                if (c != RestServerInterface.class) {
                    builder.append(" which is an interface of ");
                    builder.append(RestServerInterface.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, c.getInterfaces());
        }
        // With validateEagerly, parsing errors surface here at creation rather than on the first
        // call of a bad method. Static methods are skipped in all cases, and default methods only
        // when the platform has Java 8 types.
        if (retrofit.validateEagerly) {
            Platform platform = Platform.PLATFORM;
            for (Method method : RestServerInterface.class.getDeclaredMethods()) {
                if ((platform.hasJava8Types && method.isDefault() ? 1 : 0) == 0 && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.loadServiceMethod(method);
                }
            }
        }
        // The proxy implements just this one interface, and each call on it is routed to the
        // handler holding the resolved retrofit.
        Object service = Proxy.newProxyInstance(RestServerInterface.class.getClassLoader(), new Class[]{RestServerInterface.class},
                new ServiceInvocationHandler(retrofit, RestServerInterface.class));
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(RestServerInterface::class.java)");
        return (RestServerInterface) service;
    }
}
