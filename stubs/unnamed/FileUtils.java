// Stand-in for the host's file helpers: reading a whole file, and a byte sink writing one.
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

public abstract class FileUtils {
    public static byte[] readBytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    public static FileUtils asByteSink(File file, WriteMode... modes) {
        return new FileByteSink(file, Arrays.asList(modes).contains(WriteMode.APPEND));
    }
}
