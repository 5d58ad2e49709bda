/*
 * Mutable holder of two objects that also acts as a value supplier: supply casts first to
 * SiteKeyData and second to KeyResolver, and returns the resolver's answer for that key.
 */
package player;

import ads.KeyResolver;
import ads.SiteKeyData;
import ads.ValueConsumer;
import ads.ValueSupplier;

public final class PairHolder implements ValueSupplier, ValueConsumer {

    public Object first;
    public Object second;

    public PairHolder() {

    }

    public PairHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * supply needs both fields set; after clear it throws NullPointerException until they are
     * assigned again.
     */
    public void clear() {

        this.first = null;
        this.second = null;
    }

    @Override
    public void accept(Object object) {

    }

    @Override
    public Object supply() {

        SiteKeyData siteKeyData = (SiteKeyData) this.first;

        return ((KeyResolver) this.second).resolve(siteKeyData.key);
    }
}
