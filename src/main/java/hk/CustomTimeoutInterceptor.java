package hk;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request that carries a "Timeout" header (seconds) gets that connect, read and write timeout
 * instead of the client's; the header itself is not sent.
 */
public final class CustomTimeoutInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String timeout = request.header("Timeout");
        if (timeout == null) {
            return chain.proceed(request);
        }
        // A value that is not an integer throws NumberFormatException from the call; 0 means no
        // timeout in OkHttp.
        int seconds = Integer.parseInt(timeout.trim());
        // The header is removed so it never reaches the server.
        return chain.withConnectTimeout(seconds, TimeUnit.SECONDS)
                .withReadTimeout(seconds, TimeUnit.SECONDS)
                .withWriteTimeout(seconds, TimeUnit.SECONDS)
                .proceed(request.newBuilder().removeHeader("Timeout").build());
    }
}
