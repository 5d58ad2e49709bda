package di;

import android.app.Application;

import c5.ImageLoaderOptions;

import fa.Intrinsics;

import fh.Function2;

import gh.Lambda;

import i7.KoinAndroidExt;

import lj.Module;

import mj.ParametersHolder;

import n4.ImageLoader;

import pj.Scope;

import x4.DefaultRequestOptions;

/**
 * Factory definition: every request builds a new image loader from the Android application.
 */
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
        Application application = KoinAndroidExt.androidApplication(scope2);
        Module coreModule = CoreModules.coreModule;
        Intrinsics.checkNotNullParameter(application, "context");
        ImageLoader.Builder builder = new ImageLoader.Builder(application);
        // Copies the default request options, changing only the fields selected by the mask; the
        // rest keep their defaults.
        builder.defaults = DefaultRequestOptions.copy$default(builder.defaults, null, null, null, null, null, 0, null, false, false, null, null, null, 0, 1, 0, 24575);
        // rebuilds the options with the third flag turned off, keeping the rest
        ImageLoaderOptions options = builder.options;
        boolean addLastModifiedToFileCacheKey = options.addLastModifiedToFileCacheKey;
        boolean networkObserverEnabled = options.networkObserverEnabled;
        int bitmapFactoryMaxParallelism = options.bitmapFactoryMaxParallelism;
        // Argument order must match the ImageLoaderOptions constructor, or the flags are silently
        // swapped.
        builder.options = new ImageLoaderOptions(addLastModifiedToFileCacheKey, networkObserverEnabled, false, bitmapFactoryMaxParallelism);
        return builder.build();
    }
}
