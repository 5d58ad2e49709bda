/*
 * Definition function of arity 2, as Function2 expects; invoke takes nothing from the scope or the
 * parameters and constructs a new SubscriptionRepository on every call, so sharing one instance
 * depends on its registration kind.
 */
package di;

import app.remoteconfig.SubscriptionRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton definition of the SubscriptionRepository.
 */
public final class SubscriptionRepositoryDefinition extends Lambda implements Function2 {
    public static final SubscriptionRepositoryDefinition INSTANCE = new SubscriptionRepositoryDefinition();

    public SubscriptionRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        return new SubscriptionRepository();
    }
}
