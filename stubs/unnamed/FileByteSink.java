// Stand-in for the host's byte sink over a file.
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileByteSink extends FileUtils {
    private final File file;
    private final boolean append;

    FileByteSink(File file, boolean append) {
        this.file = file;
        this.append = append;
    }

    public OutputStream openStream() throws IOException {
        return new FileOutputStream(file, append);
    }
}
