// Stand-in for the image loader's reader that asks one header parser for the image type.
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;

public interface ImageTypeParser {
    ImageHeaderParser$ImageType getType(ParserSource parser) throws IOException;
}
