// Stands in for a loaded native ad of the ad network; none is ever loaded here.
package ka;

public final class LoadedNativeAd {
}
