package di;

import org.koin.core.definition.BeanDefinition;

import org.koin.core.instance.FactoryInstanceFactory;

import org.koin.core.module.Module;

public final class DefinitionRegistrar {
    /**
     * Registers the definition under key str with a FactoryInstanceFactory, a new instance per
     * request; z is passed through to saveMapping as is.
     */
    public static void registerDefinition(BeanDefinition beanDefinition, Module module, String str, boolean z) {
        module.saveMapping(str, new FactoryInstanceFactory<>(beanDefinition), z);
    }
}
