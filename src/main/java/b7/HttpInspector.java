package b7;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Debug inspector, last of the application interceptors: logs each request as sent and the
 * answer with its time.
 */
public final class HttpInspector implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // nanoTime is monotonic, so clock changes do not skew the duration. Dividing by 1,000,000
        // gives milliseconds: 250,000,000 ns logs 250 ms.
        long start = System.nanoTime();
        Timber.tag("HttpInspector").d("--> %s %s", request.method(), request.url());
        // If proceed throws, no answer line is logged and the exception passes on.
        Response response = chain.proceed(request);
        Timber.tag("HttpInspector").d("<-- %d %s (%d ms)", response.code(), request.url(), (System.nanoTime() - start) / 1000000L);
        return response;
    }
}
