/*
 * Declares no methods; it gives subscribers a shared type and nothing more.
 */
package core;

public interface EventSubscriber {
}
