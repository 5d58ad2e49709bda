package di;

import android.content.Context;

import fa.Intrinsics;

import fh.Function2;

import gh.Lambda;

import i7.KoinAndroidExt;

import java.io.File;

import lj.Module;

import mj.ParametersHolder;

import pj.Scope;

/**
 * Factory definition that returns the HttpCache folder inside the app's cache directory.
 */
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
        Context context = KoinAndroidExt.androidContext(scope2);
        Module coreModule = CoreModules.coreModule;
        Intrinsics.checkNotNullParameter(context, "context");
        File file = new File(context.getCacheDir(), "HttpCache");
        // The mkdir result is ignored: an existing folder is fine, and a failure only shows up
        // when the cache is used.
        file.mkdir();
        return file;
    }
}
