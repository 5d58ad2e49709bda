package util;

/** Work handed to each registered listener in turn. */
public interface Transactions {
    interface Operation {
        /**
         * Called once for each registered listener, in turn.
         */
        void accept(Object listener);
    }
}
