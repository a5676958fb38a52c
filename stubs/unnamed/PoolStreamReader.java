// Stand-in for the image loader's orientation reader over a marked stream: each parser reads from
// the mark, and the stream is reset for the next one.
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class PoolStreamReader implements TypeParser {
    private final InputStream stream;
    private final ArrayPool pool;

    public PoolStreamReader(InputStream stream, ArrayPool pool) {
        this.stream = stream;
        this.pool = pool;
    }

    @Override
    public int getOrientation(ParserSource parser) throws IOException {
        try {
            return parser.getOrientation(stream, pool);
        } finally {
            stream.reset();
        }
    }
}
