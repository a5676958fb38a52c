// Stand-in for the image loader's reader that asks one header parser for the orientation.
package unnamed;

import java.io.IOException;

public interface TypeParser {
    int getOrientation(ParserSource parser) throws IOException;
}
