/*
 * Builds a Coil ImageLoader on the Application context, with disk caching on and server cache
 * headers ignored; each invocation returns a new loader.
 */
package di;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import coil.ImageLoader;

import org.koin.core.scope.Scope;

import coil.request.CachePolicy;

public final class ImageLoaderDefinition extends Lambda implements Function2 {
    public static final ImageLoaderDefinition INSTANCE = new ImageLoaderDefinition();

    public ImageLoaderDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        Application application = ModuleExtKt.androidApplication(scope2);
        Module coreModule = CoreModules.coreModule;
        Intrinsics.checkNotNullParameter(application, "context");
        // The builder is given the Application rather than an activity, so the loader holds no
        // reference to any screen.
        ImageLoader.Builder builder = new ImageLoader.Builder(application);
        // Images are kept in the disk cache, whatever cache headers the server sends.
        builder.diskCachePolicy(CachePolicy.ENABLED);
        builder.respectCacheHeaders(false);
        return builder.build();
    }
}
