/*
 * A two-argument definition whose invoke ignores the scope and the parameters and builds a new
 * AppService on every call; keeping one instance is left to how it is registered.
 */
package di;

import u5.AppService;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton definition of the AppService.
 */
public final class AppServiceDefinition extends Lambda implements Function2 {
    public static final AppServiceDefinition INSTANCE = new AppServiceDefinition();

    public AppServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        return new AppService();
    }
}
