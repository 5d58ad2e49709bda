/*
 * Koin definition body that builds the ArticleCache singleton registered in dataModule, giving it
 * the Android Application taken from the scope; the singleton factory keeps the first instance
 * built.
 */
package di;

import cl.ArticleCache;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

public final class ArticleCacheDefinition extends Lambda implements Function2 {
    public static final ArticleCacheDefinition INSTANCE = new ArticleCacheDefinition();

    public ArticleCacheDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // androidApplication fails if Koin was started without an Android context.
        return new ArticleCache(ModuleExtKt.androidApplication(scope2));
    }
}
