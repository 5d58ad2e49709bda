/*
 * Wraps a response's HandlerEntry list in a nested Body, reached as body.entries; the constructor
 * stores the list it receives without copying it.
 */
package core;

import java.util.List;

public final class HandlerResponse {
    public final Body body;

    public HandlerResponse(List<HandlerEntry> entries) {
        this.body = new Body(entries);
    }

    public static final class Body {
        public final List<HandlerEntry> entries;

        public Body(List<HandlerEntry> entries) {
            this.entries = entries;
        }
    }
}
