/*
 * OkHttp interceptor that adds a User-Agent header and passes the rebuilt request on down the
 * chain. The header is built from the app name, a fixed version and build number, the package
 * name, the Android release and a fixed OkHttp version. It keeps only the Context, which it reads
 * for the app name and package name.
 */
package di;

import okhttp3.internal.Util;

import android.content.Context;
import android.os.Build;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Objects;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    public final Context context;

    public UserAgentInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(chain, "it");
        Request request = chain.request();
        Objects.requireNonNull(request);
        new LinkedHashMap();
        HttpUrl httpUrl = request.url();
        Headers.Builder newBuilder = request.headers().newBuilder();
        String string = context.getString(R.string.app_name);
        // Six values fill the six placeholders, giving for example "<app name>/3.3.2
        // (<package>;build:152;Android 14) okhttp/4.9.3".
        String format = String.format("%s/%s (%s;build:%s;Android %s) okhttp/%s", Arrays.copyOf(new Object[]{string, "3.3.2", context.getPackageName(), "152", Build.VERSION.RELEASE, "4.9.3"}, 6));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        // add appends, so a User-Agent already on the request stays and this one is added
        // alongside it.
        newBuilder.add("User-Agent", format);
        if (httpUrl != null) {
            Headers build = newBuilder.build();
            byte[] emptyByteArray = Util.EMPTY_BYTE_ARRAY;
            return chain.proceed(request.newBuilder().headers(build).build());
        }
        // Without a URL the chain is not continued.
        throw new IllegalStateException("url == null".toString());
    }
}
