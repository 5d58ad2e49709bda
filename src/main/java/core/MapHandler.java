/*
 * Consumes string values as a map; HandlerRegistry keeps these by entry name.
 */
package core;

import java.util.Map;

public interface MapHandler {
    void handle(Map<String, String> values);
}
