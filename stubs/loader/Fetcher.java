// Stand-in for the Facebook SDK's on-device model manager: a task holds a model, its downloaded file
// and what runs once the file is there.
package loader;

import java.io.File;

public final class Fetcher {
    public static final class Task {
        public Source source;
        public File file;
        public Runnable onDone;
    }
}
