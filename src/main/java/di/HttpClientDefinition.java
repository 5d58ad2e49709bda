/*
 * Assembles the app's OkHttp client from parts resolved out of the Koin scope. These are the disk
 * Cache, a logging interceptor, the authorization and timeout interceptors, an authenticator, an
 * HTTP inspector, and whatever is bound to the plain Interceptor type, used as the user-agent
 * step. Each invocation resolves these parts, fills a fresh builder and returns a new client, with
 * all three timeouts taken from the remote fetch configuration.
 */
package di;

import okhttp3.internal.Util;

import b7.HttpInspector;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import hk.Authenticator;
import hk.AuthorizationInterceptor;
import hk.CustomTimeoutInterceptor;

import app.remoteconfig.RemoteConfigRepository;

import java.util.concurrent.TimeUnit;

import org.koin.core.module.Module;

import okhttp3.logging.HttpLoggingInterceptor;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class HttpClientDefinition extends Lambda implements Function2 {
    public static final HttpClientDefinition INSTANCE = new HttpClientDefinition();

    public HttpClientDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        Cache cache = (Cache) scope2.get(Reflection.getOrCreateKotlinClass(Cache.class), null, null);
        HttpLoggingInterceptor loggingInterceptor = (HttpLoggingInterceptor) scope2.get(Reflection.getOrCreateKotlinClass(HttpLoggingInterceptor.class), null, null);
        AuthorizationInterceptor authorizationInterceptor = (AuthorizationInterceptor) scope2.get(Reflection.getOrCreateKotlinClass(AuthorizationInterceptor.class), null, null);
        Authenticator authenticator = (Authenticator) scope2.get(Reflection.getOrCreateKotlinClass(Authenticator.class), null, null);
        // This is looked up by the bare Interceptor type, so whichever definition is bound to
        // Interceptor becomes the first application interceptor.
        Interceptor userAgentInterceptor = (Interceptor) scope2.get(Reflection.getOrCreateKotlinClass(Interceptor.class), null, null);
        CustomTimeoutInterceptor customTimeoutInterceptor = (CustomTimeoutInterceptor) scope2.get(Reflection.getOrCreateKotlinClass(CustomTimeoutInterceptor.class), null, null);
        HttpInspector httpInspector = (HttpInspector) scope2.get(Reflection.getOrCreateKotlinClass(HttpInspector.class), null, null);
        Module coreModule = CoreModules.coreModule;
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
        Intrinsics.checkNotNullParameter(authorizationInterceptor, "authorizationInterceptor");
        Intrinsics.checkNotNullParameter(authenticator, "authenticator");
        Intrinsics.checkNotNullParameter(userAgentInterceptor, "userAgentInterceptor");
        Intrinsics.checkNotNullParameter(customTimeoutInterceptor, "customTimeoutInterceptor");
        Intrinsics.checkNotNullParameter(httpInspector, "httpInspector");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(cache);
        // As a network interceptor, logging runs after all the application interceptors below and
        // so sees the headers they add.
        builder.addNetworkInterceptor(loggingInterceptor);
        // Application interceptors run in the order they are added: user agent, then
        // authorization, then custom timeout, then the inspector. Reordering changes what each one
        // sees of the request.
        builder.addInterceptor(userAgentInterceptor);
        builder.addInterceptor(authorizationInterceptor);
        builder.addInterceptor(customTimeoutInterceptor);
        builder.addInterceptor(httpInspector);
        // OkHttp calls the authenticator when a response comes back 401 Unauthorized.
        builder.authenticator(authenticator);
        // every timeout uses the configured request timeout, 15 seconds when none is set
        RemoteConfigRepository configProvider = RemoteConfigRepository.INSTANCE;
        Long requestTimeoutInSecond = configProvider.getFetchConfig().getRequestTimeoutInSecond();
        // For example, a configured value of 30 gives 30-second timeouts, while a null value falls
        // back as stated.
        long timeout = requestTimeoutInSecond != null ? requestTimeoutInSecond.longValue() : 15L;
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        builder.connectTimeout(timeout, unit);
        Long requestTimeoutInSecond1 = configProvider.getFetchConfig().getRequestTimeoutInSecond();
        // The read and write timeouts repeat the same config lookup and fallback as the connect
        // timeout.
        builder.readTimeout(requestTimeoutInSecond1 != null ? requestTimeoutInSecond1.longValue() : 15L, unit);
        Long requestTimeoutInSecond2 = configProvider.getFetchConfig().getRequestTimeoutInSecond();
        builder.writeTimeout(requestTimeoutInSecond2 != null ? requestTimeoutInSecond2.longValue() : 15L, unit);
        NetworkEventListener eventListener = new NetworkEventListener();
        byte[] emptyByteArray = Util.EMPTY_BYTE_ARRAY;
        // The listener receives the event callbacks of calls made through this client.
        builder.eventListener(eventListener);
        return builder.build();
    }
}
