// Stand-in for Firebase Installations: keeps the app and the heartbeat provider it was made with.
package services;

import components.DependencyContainer;

import firebase.FirebaseApp;

public final class ServiceInstance {
    public final FirebaseApp app;
    public final DependencyContainer.Provider<platform.PlatformComponent> heartbeat;

    public ServiceInstance(FirebaseApp app, DependencyContainer.Provider<platform.PlatformComponent> heartbeat) {
        this.app = app;
        this.heartbeat = heartbeat;
    }
}
