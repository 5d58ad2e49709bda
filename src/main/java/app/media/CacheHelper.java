/*
 * Collects three unrelated helpers: reading a JSON array field into an unmodifiable list of
 * strings, encoding a resource by writing an animated image's source bytes to a file, and getting
 * a KeyPairGenerator for an algorithm name, either from a given provider or through the default
 * lookup.
 */
package app.media;

import buffers.ByteBufferUtil;

import core.SecurityEngineFactory;

import encoding.EncodeStrategy;
import encoding.Options;
import encoding.ResourceEncoder;

import gif.AnimatedDrawable;

import java.io.File;
import java.io.IOException;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import resource.Resource;

public class CacheHelper implements ResourceEncoder, SecurityEngineFactory {
    public static final List parseStringList(JSONObject jSONObject, String str) throws JSONException {
        JSONArray optJSONArray = jSONObject.optJSONArray(str);
        // A missing key, or a value that is not an array, yields null rather than an empty list.
        if (optJSONArray == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList(optJSONArray.length());
        for (int i = 0; i < optJSONArray.length(); i++) {
            arrayList.add(optJSONArray.getString(i));
        }
        return Collections.unmodifiableList(arrayList);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        try {
            // The read-only view shares the decoder's bytes but has its own position, so writing
            // does not move the decoder's buffer; an IOException is reported as false.
            ByteBufferUtil.toFile(((AnimatedDrawable) ((Resource) obj).get()).state.frameLoader.decoder.getData().asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public Object getInstance(String str, Provider provider) throws NoSuchAlgorithmException {
        return provider == null ? KeyPairGenerator.getInstance(str) : KeyPairGenerator.getInstance(str, provider);
    }
}
