// Stand-in for the host's directory statistics capture helpers used by DirStatsTraversal.
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class DirStatsCapture {

    public static final Logger logger = Logger.create("DirStatsCapture");

    private DirStatsCapture() {
    }

    public static boolean shouldSkip(File file) {
        return Files.isSymbolicLink(file.toPath());
    }

    public static long totalLength(File[] files) throws IOException {
        if (files == null) {
            throw new IOException("not a readable directory");
        }
        long length = 0;
        for (File file : files) {
            if (shouldSkip(file)) {
                continue;
            }
            length += file.isDirectory() ? totalLength(file.listFiles()) : file.length();
        }
        return length;
    }
}
