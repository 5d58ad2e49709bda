/*
 * Supplies the directory used for the HTTP disk cache: a HttpCache folder inside the app's cache
 * directory, created when absent. It is returned as a File, which HttpCacheDefinition resolves by
 * the File type.
 */
package di;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;

import java.io.File;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

public final class CacheDirectoryDefinition extends Lambda implements Function2 {
    public static final CacheDirectoryDefinition INSTANCE = new CacheDirectoryDefinition();

    public CacheDirectoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        Context context = ModuleExtKt.androidContext(scope2);
        Module coreModule = CoreModules.coreModule;
        Intrinsics.checkNotNullParameter(context, "context");
        File file = new File(context.getCacheDir(), "HttpCache");
        // The result of mkdir is ignored. An existing folder is reused as is, and the File is
        // returned even if the folder could not be created.
        file.mkdir();
        return file;
    }
}
