package data;

import core.JsonHandler;
import core.MapHandler;

import java.util.HashMap;
import java.util.Map;

/** Handlers by entry name: those that take the JSON payload, and those that take it as a map. */
public final class HandlerRegistry {
    /**
     * Each map holds one handler per name, and a second put replaces the first.
     */
    public final Map<String, JsonHandler> jsonHandlers = new HashMap<>();
    public final Map<String, MapHandler> mapHandlers = new HashMap<>();
}
