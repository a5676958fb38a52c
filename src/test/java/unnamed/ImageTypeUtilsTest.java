/*
 * Tests how ImageTypeUtils reads an image's type and orientation from a stream by asking a list of
 * header parsers in turn. Each stub parser reads exactly as many bytes as its signature and
 * returns its type on a match or UNKNOWN otherwise. It gives an orientation only when its type
 * matches. The file matches only the second parser, so passing shows that each parser reads from
 * the start of the stream. A non-image file and a null stream give UNKNOWN and -1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class ImageTypeUtilsTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** A header parser that knows one signature: the host registers one per format. */
    private static ParserSource parser(byte[] signature, ImageHeaderParser$ImageType type, int orientation) {
        return new ParserSource() {
            @Override
            public ImageHeaderParser$ImageType getType(InputStream stream) throws java.io.IOException {
                // A single read into a buffer of the signature's length. A short read leaves the
                // rest of the buffer zero, which matches neither signature here.
                byte[] header = new byte[signature.length];
                stream.read(header);
                return Arrays.equals(header, signature) ? type : ImageHeaderParser$ImageType.UNKNOWN;
            }

            @Override
            public int getOrientation(InputStream stream, ArrayPool pool) throws java.io.IOException {
                // Orientation re-runs the header check, so a parser gives its orientation only for
                // its own type and -1 otherwise.
                return getType(stream) == type ? orientation : -1;
            }
        };
    }

    /**
     * Order matters: the GIF parser is asked first, so for the JPEG file it reads three bytes
     * before the JPEG parser gets the stream.
     */
    private final List parsers = Arrays.asList(
            parser("GIF8".getBytes(), ImageHeaderParser$ImageType.GIF, 1),
            parser(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, ImageHeaderParser$ImageType.JPEG, 6));

    @Test
    public void typeAndOrientationComeFromTheFirstParserThatKnowsTheHeader() throws Exception {
        File file = folder.newFile("IMG_1.jpg");
        // The JPEG parser's three-byte signature followed by extra bytes, so only the first three
        // bytes decide the match.
        Files.write(file.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 0});
        // A file stream has no mark: it is wrapped, so the second parser reads from the start too.
        try (InputStream stream = new FileInputStream(file)) {
            assertEquals(ImageHeaderParser$ImageType.JPEG, ImageTypeUtils.getImageTypeFromStream(parsers, stream, null));
        }
        try (InputStream stream = new FileInputStream(file)) {
            assertEquals(6, ImageTypeUtils.getOrientationFromStream(parsers, stream, null));
        }
        // The file is overwritten with text that matches neither signature.
        Files.write(file.toPath(), "<html>".getBytes());
        try (InputStream stream = new FileInputStream(file)) {
            assertEquals(ImageHeaderParser$ImageType.UNKNOWN, ImageTypeUtils.getImageTypeFromStream(parsers, stream, null));
        }
        // A null stream is accepted and gives UNKNOWN for the type and -1 for the orientation.
        assertEquals(ImageHeaderParser$ImageType.UNKNOWN, ImageTypeUtils.getImageTypeFromStream(parsers, null, null));
        assertEquals(-1, ImageTypeUtils.getOrientationFromStream(parsers, null, null));
    }
}
