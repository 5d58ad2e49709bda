/*
 * Covers the separate roles of CacheHelper: reading a JSON array of strings, writing a GIF's
 * source bytes to a cache file and making KeyPairGenerator instances. It also checks that a
 * FlagSetterTask switches a holder's flag on.
 */
package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import encoding.EncodeStrategy;

import gif.AnimatedDrawable;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import resource.Resource;

@RunWith(RobolectricTestRunner.class)
public class CacheHelperTest {

    @Test
    public void parsesAStringListOrNull() throws Exception {
        JSONObject json = new JSONObject("{\"hosts\":[\"a\",\"b\"],\"count\":2}");
        List list = CacheHelper.parseStringList(json, "hosts");
        assertEquals(List.of("a", "b"), list);
        // The returned list is read-only. A value that is not an array, or a missing key, gives
        // null.
        assertThrows(UnsupportedOperationException.class, () -> list.add("c"));
        assertNull(CacheHelper.parseStringList(json, "count"));
        assertNull(CacheHelper.parseStringList(json, "none"));
    }

    @Test
    public void writesTheGifsSourceBytesToTheCacheFile() throws Exception {
        byte[] bytes = {'G', 'I', 'F', '8', '9', 'a'};
        ByteBuffer data = ByteBuffer.wrap(bytes);
        // The position moves to 4 before encoding. All six bytes are still written, and the
        // position stays at 4.
        data.position(4);
        Resource<AnimatedDrawable> resource = () -> new AnimatedDrawable(data);
        CacheHelper encoder = new CacheHelper();
        File file = File.createTempFile("gif", ".cache");
        assertSame(EncodeStrategy.SOURCE, encoder.getEncodeStrategy(null));
        assertTrue(encoder.encode(resource, file, null));
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        assertEquals(4, data.position());
        // Writing to a directory fails with false instead of throwing.
        assertFalse(encoder.encode(resource, file.getParentFile(), null));
    }

    @Test
    public void makesKeyPairGeneratorsFromTheGivenOrDefaultProvider() throws Exception {
        Provider provider = KeyPairGenerator.getInstance("RSA").getProvider();
        CacheHelper factory = new CacheHelper();
        // A given provider is used as is, and a null one falls back to the default lookup. An
        // unknown algorithm's NoSuchAlgorithmException passes through.
        assertSame(provider, ((KeyPairGenerator) factory.getInstance("RSA", provider)).getProvider());
        assertEquals("EC", ((KeyPairGenerator) factory.getInstance("EC", null)).getAlgorithm());
        assertThrows(NoSuchAlgorithmException.class, () -> factory.getInstance("NOPE", null));
    }

    @Test
    public void flagSetterTurnsTheFlagOn() {
        FlagHolder holder = new FlagHolder();
        new FlagSetterTask(holder).run();
        assertTrue(holder.flagEnabled);
    }
}
