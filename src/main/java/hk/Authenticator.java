package hk;

import app.remoteconfig.RemoteConfigSource;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers an authentication challenge: the request is retried once with the current credential,
 * and given up (null) when there is none or the server already refused it.
 */
public final class Authenticator implements okhttp3.Authenticator {
    public final RemoteConfigSource authState;

    public Authenticator(RemoteConfigSource authState) {
        this.authState = authState;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        String token = authState.getToken();
        String credential = "Bearer " + token;
        // Giving up when the request already carried this credential ends the loop, since OkHttp
        // asks again for each refused retry.
        if (token == null || credential.equals(response.request().header("Authorization"))) {
            return null;
        }
        return response.request().newBuilder().header("Authorization", credential).build();
    }
}
