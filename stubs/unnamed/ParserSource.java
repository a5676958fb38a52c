// Stand-in for the image loader's header parser: reads an image's type and orientation from its
// first bytes.
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;

public interface ParserSource {
    ImageHeaderParser$ImageType getType(InputStream stream) throws IOException;

    int getOrientation(InputStream stream, ArrayPool pool) throws IOException;
}
