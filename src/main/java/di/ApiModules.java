/*
 * Builds a Koin module holding one definition: a root-scope singleton of RestServerInterface,
 * whose instance ApiServiceDefinition creates. The module lambda runs when ModuleKt.module is
 * called as the class initialises. It wraps the definition in a SingleInstanceFactory and stores
 * it under its index key, so each later root-scope lookup of RestServerInterface returns the same
 * proxy.
 */
package di;

import org.koin.dsl.ModuleKt;

import org.koin.core.definition.BeanDefinitionKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;

import hk.RestServerInterface;

import org.koin.core.instance.SingleInstanceFactory;

import org.koin.core.module.Module;

import org.koin.core.qualifier.StringQualifier;

import org.koin.core.registry.ScopeRegistry;

import kotlin.Unit;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ApiModules {
    public static final Module apiModule = ModuleKt.module(false, ApiModuleDefinition.INSTANCE);

    public static final class ApiModuleDefinition extends Lambda implements Function1 {
        public static final ApiModuleDefinition INSTANCE = new ApiModuleDefinition();

        public ApiModuleDefinition() {
            super(1);
        }

        @Override
        public Object invoke(Object module) {
            Module module2 = (Module) module;
            Intrinsics.checkNotNullParameter(module2, "$this$module");
            ApiServiceDefinition apiServiceDefinition = ApiServiceDefinition.INSTANCE;
            Kind kind = Kind.Singleton;
            ScopeRegistry.Companion scopeRegistry = ScopeRegistry.Companion;
            StringQualifier rootQualifier = scopeRegistry.getRootScopeQualifier();
            List emptyList = CollectionsKt.emptyList();
            // There is no name qualifier and the secondary-type list is empty, so the bean is
            // found only by RestServerInterface itself.
            BeanDefinition beanDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(RestServerInterface.class), null, apiServiceDefinition, kind, emptyList);
            String mappingIndex = BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, rootQualifier);
            SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory<>(beanDefinition);
            // False does not allow overriding, so the mapping must not already exist under this
            // key.
            module2.saveMapping(mappingIndex, singleInstanceFactory, false);
            // The module is built with createdAtStart false, so nothing is added here and the
            // proxy is made on its first lookup.
            if (module2.getCreatedAtStart()) {
                module2.getEagerInstances().add(singleInstanceFactory);
            }
            return Unit.INSTANCE;
        }
    }
}
