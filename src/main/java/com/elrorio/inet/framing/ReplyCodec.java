/*
 * Frames replies as a first line of host, port and path, then headers through HeaderCodec, then
 * the body stream. Reading consumes the first line and the header block and hands the stream,
 * positioned at the body, to the new Url. The Codec methods only delegate to the static readReply
 * and writeReply.
 */
package com.elrorio.inet.framing;

import com.elrorio.util.IoUtils;
import com.elrorio.util.io.Codec;
import com.elrorio.inet.commands.Header;
import com.elrorio.inet.commands.Registry;
import com.elrorio.inet.commands.Url;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class ReplyCodec implements Codec<Registry> {

    private static final int maxLength = 65536;
    /**
     * Applied to the host, the boxed port and the path, then written with a CR LF appended.
     */
    private static final String format;

    // decodes the reply line format
    static {
        char[] chars = "".toCharArray();
        int count = chars.length;
        for (int j = 0; count > j; j++) {
            char ch = chars[j];
            int mod = j % 7;
            chars[j] = (char) (ch ^ ((mod != 0
                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 105 : 29 : 82 : 50 : 108 : 78 : 55) ^ 0x16));
        }
        format = new String(chars).intern();
    }

    public static Url readReply(InputStream in) throws IOException {
        String host = DelimitedStreams.readTokenText(StandardCharsets.US_ASCII, in);
        // The port token is parsed as decimal; a missing token (null at end of stream) or a
        // non-numeric one throws NumberFormatException rather than IOException.
        int port = Integer.parseInt(DelimitedStreams.readTokenText(StandardCharsets.US_ASCII, in), 10);
        // The path takes the rest of the line, so it may contain spaces.
        String path = DelimitedStreams.readLineText(StandardCharsets.US_ASCII, in);
        Header[] headers = HeaderCodec.readHeaders(in);
        return new Url(host, port, path, headers, in);
    }

    public static void writeReply(Url reply, OutputStream out) throws IOException {
        String line = String.format(format, reply.host, Integer.valueOf(reply.port), reply.path);
        DelimitedStreams.writeText(line, StandardCharsets.US_ASCII, out);
        HeaderCodec.writeHeaders(reply.items, out);
        // The body goes last, after the headers, in the order readReply expects.
        IoUtils.copyStream(reply.input, out, maxLength);
    }

    @Override
    public void write(Registry object, OutputStream out) throws IOException {
        // Only Url objects can be written; any other Registry throws ClassCastException.
        writeReply((Url) object, out);
    }

    @Override
    public Registry read(InputStream in) throws IOException {
        return readReply(in);
    }
}
