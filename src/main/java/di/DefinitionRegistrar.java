package di;

import hj.BeanDefinition;

import jj.InstanceFactory;

import lj.Module;

public final class DefinitionRegistrar {
    /**
     * Registers the definition under key str with a plain InstanceFactory; z is passed through to
     * saveMapping as is.
     */
    public static void registerDefinition(BeanDefinition beanDefinition, Module module, String str, boolean z) {
        module.saveMapping(str, new InstanceFactory<>(beanDefinition), z);
    }
}
