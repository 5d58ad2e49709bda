/*
 * Declares the Koin module for the data layer. Running the module lambda registers nine root-scope
 * singletons, each under one class: UserRepository, AppService, ScopeCache, CommonRepository,
 * SubscriptionRepository, RemoteConfigSource, ArticleCache, NetworkCache and ArticleRepository.
 * Each is built by its matching definition object on first lookup. Registration order does not set
 * construction order, because a definition pulls what it needs from the scope when it runs.
 * ArticleRepository's build therefore fetches NetworkCache from here and RestServerInterface from
 * apiModule.
 */
package di;

import org.koin.core.definition.BeanDefinitionKt;

import cl.ArticleCache;
import cl.NetworkCache;

import ek.ScopeCache;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;

import app.remoteconfig.ArticleRepository;
import app.remoteconfig.CommonRepository;
import app.remoteconfig.RemoteConfigSource;
import app.remoteconfig.SubscriptionRepository;
import app.remoteconfig.UserRepository;

import org.koin.core.instance.SingleInstanceFactory;

import org.koin.dsl.ModuleKt;

import org.koin.core.module.Module;

import org.koin.core.qualifier.StringQualifier;

import org.koin.core.registry.ScopeRegistry;

import u5.AppService;

import kotlin.Unit;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DataModules {
    /**
     * Created once when the class loads. The module's ScopeCache entry is built by
     * ScopeCacheDefinition, and nothing here passes this field to it.
     */
    public static final ScopeCache scopeCache = new ScopeCache();
    /**
     * With createdAtStart false, none of these singletons is built when Koin starts.
     */
    public static final Module dataModule = ModuleKt.module(false, DataModuleDefinition.INSTANCE);

    // registers every data-layer dependency as a singleton on the root scope
    public static final class DataModuleDefinition extends Lambda implements Function1 {
        public static final DataModuleDefinition INSTANCE = new DataModuleDefinition();

        public DataModuleDefinition() {
            super(1);
        }

        @Override
        public Object invoke(Object module) {
            Module module2 = (Module) module;
            Intrinsics.checkNotNullParameter(module2, "$this$module");
            // Each block below follows one pattern. It makes a BeanDefinition with the root
            // qualifier, the class as primary type, no name qualifier, the builder, Singleton kind
            // and no secondary types. It then takes an index key from the class, a null qualifier
            // and the root scope, and wraps the definition in a SingleInstanceFactory. Next it
            // calls saveMapping without override, and it adds an eager entry only when the module
            // is created at start.
            UserRepositoryDefinition userRepositoryDefinition = UserRepositoryDefinition.INSTANCE;
            Kind kind = Kind.Singleton;
            ScopeRegistry.Companion scopeRegistry = ScopeRegistry.Companion;
            // The kind, root qualifier and empty list are shared by all nine definitions, since
            // none of them carries per-bean data.
            StringQualifier rootQualifier = scopeRegistry.getRootScopeQualifier();
            List emptyList = CollectionsKt.emptyList();
            // The key comes from the class plus the null qualifier and root scope. A second
            // definition for UserRepository, or any class already here, would therefore land on
            // the same key with override off.
            BeanDefinition beanDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(UserRepository.class), null, userRepositoryDefinition, kind, emptyList);
            String mappingIndex = BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, rootQualifier);
            SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory<>(beanDefinition);
            module2.saveMapping(mappingIndex, singleInstanceFactory, false);
            if (module2.getCreatedAtStart()) {
                module2.getEagerInstances().add(singleInstanceFactory);
            }
            AppServiceDefinition appServiceDefinition = AppServiceDefinition.INSTANCE;
            BeanDefinition beanDefinition2 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AppService.class), null, appServiceDefinition, kind, emptyList);
            String mappingIndex2 = BeanDefinitionKt.indexKey(beanDefinition2.getPrimaryType(), null, rootQualifier);
            SingleInstanceFactory singleInstanceFactory2 = new SingleInstanceFactory<>(beanDefinition2);
            module2.saveMapping(mappingIndex2, singleInstanceFactory2, false);
            if (module2.getCreatedAtStart()) {
                module2.getEagerInstances().add(singleInstanceFactory2);
            }
            ScopeCacheDefinition scopeCacheDefinition = ScopeCacheDefinition.INSTANCE;
            BeanDefinition beanDefinition3 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ScopeCache.class), null, scopeCacheDefinition, kind, emptyList);
            String mappingIndex3 = BeanDefinitionKt.indexKey(beanDefinition3.getPrimaryType(), null, rootQualifier);
            SingleInstanceFactory singleInstanceFactory3 = new SingleInstanceFactory<>(beanDefinition3);
            module2.saveMapping(mappingIndex3, singleInstanceFactory3, false);
            if (module2.getCreatedAtStart()) {
                module2.getEagerInstances().add(singleInstanceFactory3);
            }
            CommonRepositoryDefinition commonRepositoryDefinition = CommonRepositoryDefinition.INSTANCE;
            BeanDefinition beanDefinition4 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(CommonRepository.class), null, commonRepositoryDefinition, kind, emptyList);
            String mappingIndex4 = BeanDefinitionKt.indexKey(beanDefinition4.getPrimaryType(), null, rootQualifier);
            SingleInstanceFactory singleInstanceFactory4 = new SingleInstanceFactory<>(beanDefinition4);
            module2.saveMapping(mappingIndex4, singleInstanceFactory4, false);
            if (module2.getCreatedAtStart()) {
                module2.getEagerInstances().add(singleInstanceFactory4);
            }
            SubscriptionRepositoryDefinition subscriptionRepositoryDefinition = SubscriptionRepositoryDefinition.INSTANCE;
            BeanDefinition beanDefinition5 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), null, subscriptionRepositoryDefinition, kind, emptyList);
            String mappingIndex5 = BeanDefinitionKt.indexKey(beanDefinition5.getPrimaryType(), null, rootQualifier);
            SingleInstanceFactory singleInstanceFactory5 = new SingleInstanceFactory<>(beanDefinition5);
            module2.saveMapping(mappingIndex5, singleInstanceFactory5, false);
            if (module2.getCreatedAtStart()) {
                module2.getEagerInstances().add(singleInstanceFactory5);
            }
            // AuthStateDefinition produces a RemoteConfigSource, so lookups must ask for
            // RemoteConfigSource.
            AuthStateDefinition authStateDefinition = AuthStateDefinition.INSTANCE;
            BeanDefinition beanDefinition6 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(RemoteConfigSource.class), null, authStateDefinition, kind, emptyList);
            String mappingIndex6 = BeanDefinitionKt.indexKey(beanDefinition6.getPrimaryType(), null, rootQualifier);
            SingleInstanceFactory singleInstanceFactory6 = new SingleInstanceFactory<>(beanDefinition6);
            module2.saveMapping(mappingIndex6, singleInstanceFactory6, false);
            if (module2.getCreatedAtStart()) {
                module2.getEagerInstances().add(singleInstanceFactory6);
            }
            ArticleCacheDefinition articleCacheDefinition = ArticleCacheDefinition.INSTANCE;
            BeanDefinition beanDefinition7 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ArticleCache.class), null, articleCacheDefinition, kind, emptyList);
            String mappingIndex7 = BeanDefinitionKt.indexKey(beanDefinition7.getPrimaryType(), null, rootQualifier);
            SingleInstanceFactory singleInstanceFactory7 = new SingleInstanceFactory<>(beanDefinition7);
            module2.saveMapping(mappingIndex7, singleInstanceFactory7, false);
            if (module2.getCreatedAtStart()) {
                module2.getEagerInstances().add(singleInstanceFactory7);
            }
            NetworkCacheDefinition networkCacheDefinition = NetworkCacheDefinition.INSTANCE;
            BeanDefinition beanDefinition8 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(NetworkCache.class), null, networkCacheDefinition, kind, emptyList);
            String mappingIndex8 = BeanDefinitionKt.indexKey(beanDefinition8.getPrimaryType(), null, rootQualifier);
            SingleInstanceFactory singleInstanceFactory8 = new SingleInstanceFactory<>(beanDefinition8);
            module2.saveMapping(mappingIndex8, singleInstanceFactory8, false);
            if (module2.getCreatedAtStart()) {
                module2.getEagerInstances().add(singleInstanceFactory8);
            }
            // DataSourceDefinition builds ArticleRepository, which needs RestServerInterface from
            // apiModule. Loading dataModule without apiModule leaves that lookup failing on first
            // use.
            DataSourceDefinition dataSourceDefinition = DataSourceDefinition.INSTANCE;
            BeanDefinition beanDefinition9 = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ArticleRepository.class), null, dataSourceDefinition, kind, emptyList);
            String mappingIndex9 = BeanDefinitionKt.indexKey(beanDefinition9.getPrimaryType(), null, rootQualifier);
            SingleInstanceFactory singleInstanceFactory9 = new SingleInstanceFactory<>(beanDefinition9);
            module2.saveMapping(mappingIndex9, singleInstanceFactory9, false);
            if (module2.getCreatedAtStart()) {
                module2.getEagerInstances().add(singleInstanceFactory9);
            }
            // Unit is the Kotlin no-value result that the Function1 contract returns.
            return Unit.INSTANCE;
        }
    }
}
