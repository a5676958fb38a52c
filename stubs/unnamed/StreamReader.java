// Stand-in for the image loader's type reader over a marked stream: each parser reads from the
// mark, and the stream is reset for the next one.
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;

public final class StreamReader implements ImageTypeParser {
    private final InputStream stream;

    public StreamReader(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public ImageHeaderParser$ImageType getType(ParserSource parser) throws IOException {
        try {
            return parser.getType(stream);
        } finally {
            stream.reset();
        }
    }
}
