/*
 * Definition function of arity 2, matching Function2: invoke ignores both the scope and the
 * parameters and returns a fresh CommonRepository each time it runs.
 */
package di;

import app.remoteconfig.CommonRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton definition of the CommonRepository.
 */
public final class CommonRepositoryDefinition extends Lambda implements Function2 {
    public static final CommonRepositoryDefinition INSTANCE = new CommonRepositoryDefinition();

    public CommonRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        return new CommonRepository();
    }
}
