/*
 * Arity-2 definition function: invoke reads neither argument and builds a new UserRepository each
 * time; INSTANCE is the object to pass where the definition is registered.
 */
package di;

import app.remoteconfig.UserRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton definition of the UserRepository.
 */
public final class UserRepositoryDefinition extends Lambda implements Function2 {
    public static final UserRepositoryDefinition INSTANCE = new UserRepositoryDefinition();

    public UserRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        return new UserRepository();
    }
}
