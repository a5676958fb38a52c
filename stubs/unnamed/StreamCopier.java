// Stand-in for the host's stream copier: copies all of the input to the output and returns the byte count.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamCopier {
    public long copy(InputStream input, OutputStream output) throws IOException {
        return input.transferTo(output);
    }
}
