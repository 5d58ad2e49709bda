// Stands in for a call to the app's REST backend (the image servers): it has no members the app
// uses, and nothing is ever sent.
package hk;

public interface ServiceCall {
}
