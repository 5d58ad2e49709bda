package input;

import android.view.MotionEvent;

/** Takes touch events; a touch that cannot be handled at once is kept as a {@link PendingTouch} and handed on later. */
public interface TouchHandler {
    void onTouch(MotionEvent event);

    /** A touch event waiting for its handler. */
    final class PendingTouch {
        public final TouchHandler handler;
        public final MotionEvent event;

        public PendingTouch(TouchHandler handler, MotionEvent event) {
            this.handler = handler;
            this.event = event;
        }

        /**
         * Delivers the event stored at creation, as is, to the handler given then; it can run any
         * time later.
         */
        public void handle() {
            handler.onTouch(event);
        }
    }
}
