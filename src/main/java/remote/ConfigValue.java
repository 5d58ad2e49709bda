package remote;

/** The value a scheduled report completes with. */
public final class ConfigValue {
}
