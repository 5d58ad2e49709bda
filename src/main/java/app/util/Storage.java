package app.util;

/**
 * Local storage answering lookups by three keys, usable once initialised.
 */
public abstract class Storage extends InitializableComponent {
    public Storage(ComponentHost host) {
        super(host);
    }

    /**
     * Call only after initialisation; ComponentChecks.requireInitialized checks this.
     */
    public abstract Object query(String firstArg, String secondArg, String thirdArg);
}
