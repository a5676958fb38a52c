/*
 * Encodes and decodes a directory message as one text line of space-separated fields: mode, a
 * middle field, then name. read takes one line through CodecBase.readLine and splits it with a
 * Scanner, discarding the middle field. write fills a decoded template with mode and name, then
 * ends the line with '\n', which readLine consumes on the way back.
 */
package com.elrorio.inet.scp.protocol.marshaling;

import com.elrorio.inet.scp.protocol.messages.DirectoryMessage;
import com.elrorio.inet.scp.protocol.messages.Message;
import com.elrorio.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class DirectoryMessageCodec extends CodecBase {

    /**
     * Decoded once from a source string by XOR with a key cycling over seven positions; the
     * template takes the mode and then the name.
     */
    private static final String lineFormat;

    static {
        String source = "";
        char[] resChars = source.toCharArray();

        for (int i = 0, n = resChars.length; i < n; i++) {
            resChars[i] ^= (i % 7 == 0 ? 65 :
                    (i % 7 == 1 ? 92 :
                            (i % 7 == 2 ? 113 :
                                    (i % 7 == 3 ? 87 :
                                            (i % 7 == 4 ? 91 :
                                                    (i % 7 == 5 ? 104 : 78)))))) ^ 52;
        }

        lineFormat = new String(resChars).intern();
    }

    //------------------------------------------------------------------------------------------------------------------
    // Methods
    //------------------------------------------------------------------------------------------------------------------
    @Override
    public Message read(InputStream in) throws IOException {
        try {
            String value = readLine(in);
            Scanner scanner = new Scanner(value).useDelimiter(" ");
            String directoryMode = scanner.next();

            // The middle field is discarded, so "D0755 0 my dir" yields mode "D0755" and name "my
            // dir".
            scanner.next();

            // After the second token the Scanner sits on the separating space; skip(" ") consumes
            // it and nextLine takes the rest, keeping names with spaces whole.
            String directoryName = scanner.skip(" ").nextLine();

            return new DirectoryMessage(directoryName, directoryMode);
        } catch (Exception e) {
            // Any failure, such as NoSuchElementException from a line with too few fields, comes
            // out as an IOException.
            throw IoUtils.toIOException(e);
        }
    }

    @Override
    public void write(Message message, OutputStream out) throws IOException {
        // Any Message that is not a DirectoryMessage fails this cast with ClassCastException.
        DirectoryMessage directoryMessage = (DirectoryMessage)message;
        out.write(String.format(lineFormat, directoryMessage.directoryMode, directoryMessage.directoryName).getBytes(StandardCharsets.UTF_8));
        out.write('\n');
    }
}
