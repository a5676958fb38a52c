// Stand-in for the image loader's buffered stream that supports mark and reset.
package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;

public final class RewindableStream extends BufferedInputStream {
    public RewindableStream(InputStream stream, ArrayPool pool) {
        super(stream);
    }
}
