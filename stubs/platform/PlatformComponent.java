package platform;

/** Stand-in for Firebase's heartbeat controller, a component that Firebase Installations depends on. */
public interface PlatformComponent {
}
