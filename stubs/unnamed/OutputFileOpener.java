// Stand-in for the host's opener of a muxer's output file: the file opened for writing.
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;

public enum OutputFileOpener implements Function2 {
    INSTANCE;

    @Override
    public Object apply(Object input) {
        try {
            return new RandomAccessFile((File) input, "rw");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
