/*
 * Wraps the cache directory File from the scope in an OkHttp Cache, which HttpClientDefinition
 * hands to the client builder.
 */
package di;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.io.File;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import okhttp3.Cache;

public final class HttpCacheDefinition extends Lambda implements Function2 {
    public static final HttpCacheDefinition INSTANCE = new HttpCacheDefinition();

    public HttpCacheDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        File file = (File) scope2.get(Reflection.getOrCreateKotlinClass(File.class), null, null);
        Module coreModule = CoreModules.coreModule;
        Intrinsics.checkNotNullParameter(file, "cachePath");
        // The size limit is in bytes: 10,000,000, about 10 MB, beyond which OkHttp evicts older
        // entries.
        return new Cache(file, 10000000L);
    }
}
