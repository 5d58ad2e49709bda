// Stand-in for the Facebook SDK's on-device model.
package loader;

public final class Source {
}
