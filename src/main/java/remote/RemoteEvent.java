package remote;

/** An event sent from the server. */
public final class RemoteEvent {
}
