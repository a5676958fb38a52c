// Stand-in for the host's namer of a session's file: the session name with the output's extension in its folder.
package unnamed;

import java.io.File;

public class FileNamer {
    public File createFile(String sessionName, OutputFile outputFile) {
        return new File(outputFile.directory, sessionName + outputFile.extension);
    }
}
