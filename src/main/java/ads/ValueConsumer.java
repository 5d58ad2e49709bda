/*
 * Callback that receives a single value of any type.
 */
package ads;

public interface ValueConsumer {
    void accept(Object value);
}
