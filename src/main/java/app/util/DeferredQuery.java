/*
 * Captures three query arguments and the owning bridge so the storage query can run later through
 * Callable, for example on an executor. The core is prepared before its storage field is read, so
 * the query uses whatever storage exists after preparation.
 */
package app.util;

import java.util.concurrent.Callable;

public final class DeferredQuery implements Callable {
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;
    public final ServiceBridge owner;

    public DeferredQuery(ServiceBridge owner, String firstArg, String secondArg, String thirdArg) {
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object call() {
        owner.core.prepare();
        Storage storage = this.owner.core.storage;
        ComponentChecks.requireInitialized(storage);
        return storage.query(this.firstArg, this.secondArg, this.thirdArg);
    }
}
