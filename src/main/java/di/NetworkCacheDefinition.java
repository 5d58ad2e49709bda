/*
 * Koin definition body that builds the NetworkCache singleton registered in dataModule from the
 * Android Application in the scope; ArticleRepository receives it from there.
 */
package di;

import cl.NetworkCache;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

public final class NetworkCacheDefinition extends Lambda implements Function2 {
    public static final NetworkCacheDefinition INSTANCE = new NetworkCacheDefinition();

    public NetworkCacheDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // androidApplication requires Koin to have been started with an Android context.
        return new NetworkCache(ModuleExtKt.androidApplication(scope2));
    }
}
