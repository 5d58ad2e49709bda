/*
 * Keeps GIF bytes behind a fixed chain of state, frame loader and decoder. The constructor builds
 * each link once in final fields, and the bytes are reached as
 * state.frameLoader.decoder.getData().
 */
package gif;

import java.nio.ByteBuffer;

/** An animated GIF; its decoder keeps the bytes the GIF was decoded from. */
public final class AnimatedDrawable {
    public final State state;

    public AnimatedDrawable(ByteBuffer data) {
        // The buffer is handed on as it is, so the caller and the decoder share its contents and
        // position.
        this.state = new State(new FrameLoader(new Decoder(data)));
    }

    public static final class State {
        public final FrameLoader frameLoader;

        public State(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public static final class FrameLoader {
        public final Decoder decoder;

        public FrameLoader(Decoder decoder) {
            this.decoder = decoder;
        }
    }

    public static final class Decoder {
        private final ByteBuffer data;

        public Decoder(ByteBuffer data) {
            this.data = data;
        }

        /**
         * Returns the same buffer object each time, not a copy.
         */
        public ByteBuffer getData() {
            return data;
        }
    }
}
