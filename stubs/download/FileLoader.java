// Stand-in for the Facebook SDK's file download task: nothing is downloaded here; callers hand in the
// callback told of a downloaded file.
package download;

import java.io.File;

public final class FileLoader {
    public interface Callback {
        void onFileReady(File file);
    }
}
