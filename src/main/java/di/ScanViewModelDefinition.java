/*
 * Koin view-model definition body that builds a RemoveResultViewModel from the user and
 * subscription repositories, the Android context, the RestServerInterface proxy and the article
 * repository. These are the same five inputs, in the same order, as the JobViewModel definition.
 */
package di;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import hk.RestServerInterface;

import org.koin.android.ext.koin.ModuleExtKt;

import app.remoteconfig.ArticleRepository;
import app.remoteconfig.SubscriptionRepository;
import app.remoteconfig.UserRepository;

import app.remove.result.RemoveResultViewModel;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

public final class ScanViewModelDefinition extends Lambda implements Function2 {
    public static final ScanViewModelDefinition INSTANCE = new ScanViewModelDefinition();

    public ScanViewModelDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // The repositories come from dataModule and the proxy from apiModule, so both modules must
        // be loaded before this view model is requested.
        return new RemoveResultViewModel((UserRepository) scope2.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (SubscriptionRepository) scope2.get(Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), null, null), ModuleExtKt.androidContext(scope2), (RestServerInterface) scope2.get(Reflection.getOrCreateKotlinClass(RestServerInterface.class), null, null), (ArticleRepository) scope2.get(Reflection.getOrCreateKotlinClass(ArticleRepository.class), null, null));
    }
}
