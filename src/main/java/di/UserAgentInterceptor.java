package di;

import ai.Util;

import android.content.Context;
import android.os.Build;

import com.karumi.dexter.R;

import fa.Intrinsics;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import vg.EmptyMap;
import vg.MapsKt;

import zh.Headers;
import zh.HttpUrl;
import zh.Interceptor;
import zh.Request;
import zh.RequestBody;
import zh.Response;

/**
 * Interceptor that adds a User-Agent header built from the app name, package name, Android release
 * and fixed version strings to every request.
 */
public final class UserAgentInterceptor implements Interceptor {
    public final Context context;

    public UserAgentInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(chain, "it");
        Request request = chain.request();
        Objects.requireNonNull(request);
        new LinkedHashMap();
        HttpUrl httpUrl = request.url;
        String str = request.method;
        RequestBody requestBody = request.body;
        // Tags are copied into a fresh mutable map so the rebuilt request does not share the
        // original request's map.
        Map mutableMap = request.tags.isEmpty() ? new LinkedHashMap() : MapsKt.toMutableMap(request.tags);
        Headers.Builder newBuilder = request.headers.newBuilder();
        String string = context.getString(R.string.app_name);
        // Example result: "Name/3.3.2 (pkg;build:152;Android 13) okhttp/4.9.3" for Android release
        // 13.
        String format = String.format("%s/%s (%s;build:%s;Android %s) okhttp/%s", Arrays.copyOf(new Object[]{string, "3.3.2", context.getPackageName(), "152", Build.VERSION.RELEASE, "4.9.3"}, 6));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        // add appends rather than replaces, so a User-Agent header already on the request is kept
        // alongside this one.
        newBuilder.add("User-Agent", format);
        if (httpUrl != null) {
            Headers build = newBuilder.build();
            byte[] emptyByteArray = Util.EMPTY_BYTE_ARRAY;
            Map unmodifiableMap = mutableMap.isEmpty() ? EmptyMap.INSTANCE : Collections.unmodifiableMap(new LinkedHashMap(mutableMap));
            Intrinsics.checkNotNullExpressionValue(unmodifiableMap, "Collections.unmodifiableMap(LinkedHashMap(this))");
            // The request is rebuilt with the same url, method, body and tags; only the headers
            // differ.
            return chain.proceed(new Request(httpUrl, str, build, requestBody, unmodifiableMap));
        }
        throw new IllegalStateException("url == null".toString());
    }
}
