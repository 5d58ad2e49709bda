package encoding;

import java.io.File;

/** Writes a resource to a cache file; returns whether it was written. */
public interface ResourceEncoder<T> {
    /**
     * May depend on options; the only non-null answer is SOURCE.
     */
    EncodeStrategy getEncodeStrategy(Options options);

    boolean encode(T data, File file, Options options);
}
