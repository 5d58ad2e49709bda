// Stands in for the billing service the data module keeps as a singleton; nothing calls into it.
package u5;

public final class AppService {
}
