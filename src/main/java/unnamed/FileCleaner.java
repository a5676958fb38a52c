/*
 * Deletes files and directory trees, either directly or through a CleanupTask started with a
 * single path string.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class FileCleaner {
    private CleanupTask cleanupTask;
    public final Tracer tracer;
    public final Set paths;

    public FileCleaner(Tracer tracer, Set set) {
        this.tracer = tracer;
        this.paths = set;
    }

    public final void deleteRecursively(File file) {
        // listFiles() returns null for a path that is not a readable directory, so the argument
        // must be one; the null check stops the walk otherwise.
        for (File file2 : (File[]) Preconditions.checkNotNull(file.listFiles())) {
            if (file2.isDirectory()) {
                deleteRecursively(file2);
            } else {
                file2.delete();
            }
        }
        // The directory is deleted after its contents, since File.delete() fails on a non-empty
        // directory.
        file.delete();
    }

    public final void startCleanup(String str) {
        cleanupTask = new CleanupTask(this);
        cleanupTask.execute(new String[]{str});
    }
}
