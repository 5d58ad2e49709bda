// Stand-in for Firebase's heartbeat controller, a component that Firebase Installations depends on.
package platform;

public interface PlatformComponent {
}
