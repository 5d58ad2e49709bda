package buffers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferUtil {

    /** Writes the whole buffer, from its start, to the file. */
    public static void toFile(ByteBuffer buffer, File file) throws IOException {
        // Resets the position but not the limit, so bytes from 0 up to the limit are written. The
        // buffer's position moves.
        buffer.position(0);
        // Replaces any existing file; try-with-resources closes the stream even when the write
        // throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.getChannel().write(buffer);
        }
    }
}
