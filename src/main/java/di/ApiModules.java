package di;

import androidx.lifecycle.PlatformTools;

import cg.MappingKeys;

import fa.Intrinsics;

import fh.Function1;

import gh.Lambda;
import gh.Reflection;

import hj.BeanDefinition;
import hj.Kind;

import hk.RestServerInterface;

import jj.SingleInstanceFactory;

import lj.Module;

import nj.StringQualifier;

import oj.ScopeRegistry;

import ug.Unit;

import vg.EmptyList;

/**
 * Module holding only the API service singleton, registered on the root scope.
 */
public final class ApiModules {
    public static final Module apiModule = PlatformTools.defaultModule$default(false, ApiModuleDefinition.INSTANCE, 1);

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
            ScopeRegistry scopeRegistry = ScopeRegistry.INSTANCE;
            StringQualifier rootQualifier = ScopeRegistry.rootScopeQualifier;
            EmptyList emptyList = EmptyList.INSTANCE;
            // Keyed by RestServerInterface with no qualifier, so every consumer asking for that
            // type gets this one proxy.
            BeanDefinition beanDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(RestServerInterface.class), null, apiServiceDefinition, kind, emptyList);
            String mappingIndex = MappingKeys.indexKey(beanDefinition.primaryType, null, rootQualifier);
            SingleInstanceFactory singleInstanceFactory = new SingleInstanceFactory<>(beanDefinition);
            // With override false, another module also registering RestServerInterface conflicts
            // instead of replacing this one.
            module2.saveMapping(mappingIndex, singleInstanceFactory, false);
            if (module2.createdAtStart) {
                module2.eagerInstances.add(singleInstanceFactory);
            }
            return Unit.INSTANCE;
        }
    }
}
