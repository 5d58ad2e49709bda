package di;

import fa.Intrinsics;

import fh.Function2;

import gh.Lambda;

import lj.Module;

import mi.HttpLoggingInterceptor;

import mj.ParametersHolder;

import pj.Scope;

/**
 * Factory definition that gives each client its own logging interceptor.
 */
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
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(null, 1);
        // Level 1 is the logger's second level; raising it logs more of each request and response.
        loggingInterceptor.level = 1;
        return loggingInterceptor;
    }
}
