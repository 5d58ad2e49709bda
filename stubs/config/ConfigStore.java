// Stand-in for the measurement SDK's remote-configured flag store: every flag has its default value.
package config;

public final class ConfigStore {
    public static final ConfigStore INSTANCE = new ConfigStore();

    private final Flags flags = new Flags();

    public Flags get() {
        return flags;
    }

    public static final class Flags {
        public long flagValue() {
            return 0L;
        }
    }
}
