/*
 * Builds the ArticleRepository singleton registered in dataModule from the Application, the
 * RestServerInterface proxy and the NetworkCache, all taken from the same scope.
 */
package di;

import cl.NetworkCache;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import hk.RestServerInterface;

import org.koin.android.ext.koin.ModuleExtKt;

import app.remoteconfig.ArticleRepository;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

public final class DataSourceDefinition extends Lambda implements Function2 {
    public static final DataSourceDefinition INSTANCE = new DataSourceDefinition();

    public DataSourceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // RestServerInterface is defined in apiModule and NetworkCache in dataModule, so both
        // modules must be loaded before ArticleRepository is first looked up.
        return new ArticleRepository(ModuleExtKt.androidApplication(scope2), (RestServerInterface) scope2.get(Reflection.getOrCreateKotlinClass(RestServerInterface.class), null, null), (NetworkCache) scope2.get(Reflection.getOrCreateKotlinClass(NetworkCache.class), null, null));
    }
}
