/*
 * Supplies the HttpLoggingInterceptor that HttpClientDefinition adds as a network interceptor,
 * with logging off; each invocation makes a new interceptor.
 */
package di;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import org.koin.core.module.Module;

import okhttp3.logging.HttpLoggingInterceptor;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

public final class LoggingInterceptorDefinition extends Lambda implements Function2 {
    public static final LoggingInterceptorDefinition INSTANCE = new LoggingInterceptorDefinition();

    public LoggingInterceptorDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        Module coreModule = CoreModules.coreModule;
        // Changing the level below is all it takes to log traffic, and the HEADERS and BODY levels
        // also print request headers such as authorization.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // NONE logs nothing; a higher level logs more of each request and response.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }
}
