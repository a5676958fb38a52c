// Stand-in for the host's output file of a session: the folder and the extension of the file written.
package unnamed;

import java.io.File;

public class OutputFile {
    public final File directory;
    public final String extension;

    public OutputFile(File directory, String extension) {
        this.directory = directory;
        this.extension = extension;
    }
}
