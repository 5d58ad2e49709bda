/*
 * Consumes one JSON payload; HandlerRegistry keeps these by entry name.
 */
package core;

import org.json.JSONObject;

public interface JsonHandler {
    void handle(JSONObject payload);
}
