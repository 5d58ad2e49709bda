/*
 * Checks the Koin graph that the application starts under Robolectric. Each test reads beans
 * straight from the global Koin context through the get helper, and the After hook stops Koin so
 * the next test's application can start it again. The first test checks which definitions are
 * singletons, the shared network cache, the HTTP cache folder, and the OkHttpClient's interceptor
 * order, authenticator, timeouts and event listener, as well as how two view models are wired. The
 * second registers a factory definition by hand through DefinitionRegistrar. The third sends a
 * real request to a local HttpServer and checks the User-Agent header the client adds.
 */
package di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.remoteconfig.ArticleRepository;
import app.remoteconfig.CommonRepository;
import app.remoteconfig.RemoteConfigSource;
import app.remoteconfig.SubscriptionRepository;
import app.remoteconfig.UserRepository;
import app.remove.result.RemoveResultViewModel;

import b7.HttpInspector;

import cl.ArticleCache;
import cl.NetworkCache;

import coil.ImageLoader;
import coil.request.CachePolicy;

import com.lyft.kronos.KronosClock;
import com.sun.net.httpserver.HttpServer;

import ek.ScopeCache;

import hk.Authenticator;
import hk.AuthorizationInterceptor;
import hk.CustomTimeoutInterceptor;
import hk.RestServerInterface;
import hk.TimeProvider;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import jk.JobViewModel;

import kotlin.jvm.JvmClassMappingKt;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import u5.AppService;

@RunWith(RobolectricTestRunner.class)
public class CoreModulesTest {
    @After
    public void stopKoin() {
        // Clears the global Koin context after each test, so beans and their state do not carry
        // over into the next test.
        GlobalContext.INSTANCE.stopKoin();
    }

    private static <T> T get(Class<T> type) {
        // Looks a bean up by its Kotlin class with no qualifier and no parameters, the way Kotlin
        // code calls get<T>().
        return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    @Test
    public void koinStartedByTheAppResolvesEveryDefinition() {
        Application app = RuntimeEnvironment.getApplication();
        // This first lookup shows the graph is running before the loop compares instances.
        assertTrue(get(RestServerInterface.class) instanceof RestServerInterface);
        for (Class<?> single : Arrays.asList(RestServerInterface.class, UserRepository.class, AppService.class, CommonRepository.class,
                SubscriptionRepository.class, RemoteConfigSource.class, ArticleCache.class, NetworkCache.class, ArticleRepository.class)) {
            // Two lookups returning the same object show that each listed type is a single; a
            // factory would return a new object on the second call. The class name serves as the
            // failure message.
            assertSame(single.getName(), get(single), get(single));
        }
        // The ScopeCache bean is the static instance held by DataModules, not one that Koin
        // builds.
        assertSame(DataModules.scopeCache, get(ScopeCache.class));
        // The repository gets the same NetworkCache singleton rather than its own copy.
        assertSame(get(NetworkCache.class), get(ArticleRepository.class).getNetworkCache());

        // The File bean is the HTTP cache folder under the app's cache dir, and it must already
        // exist as a directory once it is resolved.
        File dir = get(File.class);
        assertEquals(new File(app.getCacheDir(), "HttpCache"), dir);
        assertTrue(dir.isDirectory());
        assertEquals(dir, get(Cache.class).directory());
        // With level NONE the logging interceptor is installed but logs nothing.
        assertEquals(HttpLoggingInterceptor.Level.NONE, get(HttpLoggingInterceptor.class).getLevel());

        OkHttpClient client = get(OkHttpClient.class);
        assertEquals(dir, client.cache().directory());
        // OkHttp runs application interceptors in list order, so the User-Agent is set before the
        // authorization, timeout and inspector interceptors see the request. Comparing the class
        // lists catches any interceptor that is added, removed or moved.
        assertEquals(Arrays.asList(UserAgentInterceptor.class, AuthorizationInterceptor.class, CustomTimeoutInterceptor.class, HttpInspector.class),
                Arrays.asList(client.interceptors().stream().map(Object::getClass).toArray()));
        assertTrue(client.networkInterceptors().get(0) instanceof HttpLoggingInterceptor);
        assertTrue(client.authenticator() instanceof Authenticator);
        // All three timeouts are 15 s, given in milliseconds.
        assertEquals(15000, client.connectTimeoutMillis());
        assertEquals(15000, client.readTimeoutMillis());
        assertEquals(15000, client.writeTimeoutMillis());
        // The call to a dummy URL only serves as the factory's argument; it is never executed.
        assertTrue(client.eventListenerFactory().create(client.newCall(new Request.Builder().url("http://localhost/").build())) instanceof NetworkEventListener);

        assertEquals(CachePolicy.ENABLED, get(ImageLoader.class).getDefaults().getDiskCachePolicy());
        TimeProvider timeProvider = get(TimeProvider.class);
        // TimeProvider shares the KronosClock singleton and holds the Application as its context.
        assertSame(get(KronosClock.class), timeProvider.kronosClock);
        assertSame(app, timeProvider.context);

        JobViewModel job = get(JobViewModel.class);
        assertSame(get(SubscriptionRepository.class), job.subscriptionRepository);
        assertSame(get(ArticleRepository.class), job.articleRepository);
        // JobViewModel is a factory: its repositories are the shared singletons, but each lookup
        // yields a new view model.
        assertNotSame(job, get(JobViewModel.class));
        assertSame(get(RestServerInterface.class), get(RemoveResultViewModel.class).getApi());
    }

    @Test
    public void definitionRegistrarRegistersAFactoryUnderItsKey() {
        // A fresh, empty module, so that its mappings hold only the definition registered below.
        Module module = new Module(false);
        BeanDefinition definition = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), JvmClassMappingKt.getKotlinClass(ScopeCache.class),
                null, (scope, parameters) -> new ScopeCache(), Kind.Factory, Arrays.asList());
        // The key joins the primary type, no qualifier and the root scope qualifier, which is the
        // same index Koin uses to look beans up.
        String key = BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        DefinitionRegistrar.registerDefinition(definition, module, key, false);
        // A Factory definition must end up wrapped in a FactoryInstanceFactory stored under that
        // key, and that wrapper must hold the very same definition object.
        assertTrue(module.getMappings().get(key) instanceof FactoryInstanceFactory);
        assertSame(definition, module.getMappings().get(key).getBeanDefinition());
    }

    @Test
    public void userAgentInterceptorAddsItsHeaderToARequest() throws Exception {
        AtomicReference<String> userAgent = new AtomicReference<>();
        // Port 0 lets the OS choose a free port, which is read back from getAddress() below. The
        // handler stores the User-Agent header and answers 204 with no body (length -1).
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            userAgent.set(exchange.getRequestHeaders().getFirst("User-Agent"));
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            // through the app's own client, so the whole interceptor chain runs
            get(OkHttpClient.class).newCall(new Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + "/").build()).execute().close();
        } finally {
            // Stops the server even when the call throws, without waiting for open exchanges.
            server.stop(0);
        }
        // The whole header is compared exactly, so both the interceptor's text and OkHttp's own
        // suffix must match.
        assertEquals("IxveLio Remove/3.3.2 (ixvelio.app.remove;build:152;Android 15) okhttp/4.9.3", userAgent.get());
    }
}
