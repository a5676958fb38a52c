// Stand-in for the host's background cleanup: deletes the named files and folders.
package unnamed;

import android.os.AsyncTask;
import java.io.File;

public final class CleanupTask extends AsyncTask<String, Void, Void> {

    private final FileCleaner cleaner;

    public CleanupTask(FileCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    protected Void doInBackground(String... paths) {
        for (String path : paths) {
            cleaner.deleteRecursively(new File(path));
        }
        return null;
    }
}
