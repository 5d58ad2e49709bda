package hk;

import app.remoteconfig.RemoteConfigSource;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in user's credential as the Authorization header; requests go out unchanged
 * while there is none.
 */
public final class AuthorizationInterceptor implements Interceptor {
    public final RemoteConfigSource authState;

    public AuthorizationInterceptor(RemoteConfigSource authState) {
        this.authState = authState;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String token = authState.getToken();
        if (token == null) {
            return chain.proceed(request);
        }
        // header() replaces any Authorization the request already has; without a token the request
        // goes out as built.
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer " + token).build());
    }
}
