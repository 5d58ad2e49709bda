package core;

import org.json.JSONObject;

/** One named part of a response, for the handler registered under that name. */
public final class HandlerEntry {
    /**
     * The key under which HandlerRegistry holds this entry's handler.
     */
    public final String name;
    public final JSONObject payload;

    public HandlerEntry(String name, JSONObject payload) {
        this.name = name;
        this.payload = payload;
    }
}
