// Stands in for FirebaseRemoteConfigValue (release-build name).
package nf;

public final class i_2 {
}
