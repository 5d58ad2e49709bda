/*
 * Builds the core Koin module: one definition block registers eight types as factories through
 * DefinitionRegistrar and seven as singletons, among them the Retrofit wrapper, the interceptors,
 * the authenticator, the inspector and the Kronos clock. Singleton lambdas that need the
 * OkHttpClient, the RemoteConfigSource or the Android context get them from the scope when they
 * run, so the order of the register calls does not matter for resolution.
 */
package di;

import app.remoteconfig.RemoteConfigSource;
import app.remove.result.RemoveResultViewModel;

import b7.HttpInspector;

import coil.ImageLoader;

import com.lyft.kronos.AndroidClockFactory;
import com.lyft.kronos.KronosClock;

import hk.Authenticator;
import hk.AuthorizationInterceptor;
import hk.CustomTimeoutInterceptor;
import hk.TimeProvider;

import java.io.File;

import jk.JobViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import org.koin.dsl.ModuleKt;

import rj.Retrofit;

/**
 * Module of the HTTP stack, the image loader, the trusted clock and the view models built from the
 * data layer, all on the root scope.
 */
public final class CoreModules {
    /**
     * The false argument is createdAtStart, so register adds no eager instances here.
     */
    public static final Module coreModule = ModuleKt.module(false, CoreModuleDefinition.INSTANCE);

    public static final class CoreModuleDefinition extends Lambda implements Function1 {
        public static final CoreModuleDefinition INSTANCE = new CoreModuleDefinition();

        /**
         * Arity 1: the body receives the Module being built.
         */
        public CoreModuleDefinition() {
            super(1);
        }

        @Override
        public Object invoke(Object module) {
            Module module2 = (Module) module;
            register(module2, File.class, CacheDirectoryDefinition.INSTANCE, Kind.Factory);
            register(module2, Cache.class, HttpCacheDefinition.INSTANCE, Kind.Factory);
            register(module2, HttpLoggingInterceptor.class, LoggingInterceptorDefinition.INSTANCE, Kind.Factory);
            // The Retrofit singleton below takes its OkHttpClient from this definition when it is
            // first created.
            register(module2, OkHttpClient.class, HttpClientDefinition.INSTANCE, Kind.Factory);
            register(module2, ImageLoader.class, ImageLoaderDefinition.INSTANCE, Kind.Factory);
            register(module2, TimeProvider.class, KronosClockDefinition.INSTANCE, Kind.Factory);
            register(module2, JobViewModel.class, JobViewModelDefinition.INSTANCE, Kind.Factory);
            register(module2, RemoveResultViewModel.class, ScanViewModelDefinition.INSTANCE, Kind.Factory);
            // The REST backend is not part of this app's build (RestServerInterface declares no
            // call), so the base URL points at the device itself.
            register(module2, Retrofit.class, (scope, it) -> new Retrofit(new retrofit2.Retrofit.Builder()
                    .baseUrl("http://localhost/")
                    .client(scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null))
                    .build(), false), Kind.Singleton);
            // Bound to the plain Interceptor type with no qualifier, so this user-agent
            // interceptor is what a get of Interceptor on the root scope returns.
            register(module2, Interceptor.class, (scope, it) -> new UserAgentInterceptor(ModuleExtKt.androidContext(scope)), Kind.Singleton);
            // Both this interceptor and the Authenticator read the RemoteConfigSource from the
            // scope when they are first built.
            register(module2, AuthorizationInterceptor.class, (scope, it) -> new AuthorizationInterceptor(scope.get(Reflection.getOrCreateKotlinClass(RemoteConfigSource.class), null, null)), Kind.Singleton);
            register(module2, Authenticator.class, (scope, it) -> new Authenticator(scope.get(Reflection.getOrCreateKotlinClass(RemoteConfigSource.class), null, null)), Kind.Singleton);
            register(module2, CustomTimeoutInterceptor.class, (scope, it) -> new CustomTimeoutInterceptor(), Kind.Singleton);
            register(module2, HttpInspector.class, (scope, it) -> new HttpInspector(), Kind.Singleton);
            // AndroidClockFactory builds the KronosClock from the Android context; the one
            // instance is shared from its first request on.
            register(module2, KronosClock.class, (scope, it) -> AndroidClockFactory.createKronosClock(ModuleExtKt.androidContext(scope)), Kind.Singleton);
            return Unit.INSTANCE;
        }

        // Registers on the root scope with no qualifier, as ApiModules and DataModules do; factories
        // and view models go through DefinitionRegistrar.
        private static void register(Module module, Class<?> type, Function2<Scope, ParametersHolder, ?> definition, Kind kind) {
            // The root scope qualifier serves both as the definition's scope and as part of its
            // index key.
            StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
            // No qualifier and an empty list of secondary types, so the definition is found only
            // by its exact primary type.
            BeanDefinition beanDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(type), null, definition, kind, CollectionsKt.emptyList());
            // The key joins the primary type, the null qualifier and the root scope qualifier; two
            // registrations of one type collide on it.
            String mappingIndex = BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, rootQualifier);
            if (kind == Kind.Factory) {
                // Example: OkHttpClient is Kind.Factory, so it stops here and never gets a
                // SingleInstanceFactory.
                DefinitionRegistrar.registerDefinition(beanDefinition, module, mappingIndex, false);
                return;
            }
            SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory<>(beanDefinition);
            // Passes false for allowOverride, so a second singleton of the same type on the root
            // scope may not replace this one.
            module.saveMapping(mappingIndex, singleInstanceFactory, false);
            // Example: Retrofit reaches here as a Singleton, but coreModule was made with
            // createdAtStart false, so it is not added and is built on its first get.
            if (module.getCreatedAtStart()) {
                module.getEagerInstances().add(singleInstanceFactory);
            }
        }
    }
}
