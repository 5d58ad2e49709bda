/*
 * Declares an empty nested marker interface, Token, with no members.
 */
package app.events2;

public interface Marker {
  public interface Token {}
}
