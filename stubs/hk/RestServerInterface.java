// Stands in for the Retrofit service of the app's REST backend, which is not part of this build: it
// declares no call, so the proxy Retrofit makes for it has nothing to send.
package hk;

public interface RestServerInterface {
}
