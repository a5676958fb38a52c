/*
 * Converts a file header message between a FileMessage and one text line holding the mode, the
 * length and the name, separated by spaces. read splits the line with a Scanner. The first token
 * is the mode and the second is a base-10 length. Everything after the next single space is the
 * name, so names may contain spaces. write formats the same three fields with fileHeaderFormat and
 * ends the line with a newline.
 */
package com.elrorio.inet.scp.protocol.marshaling;

import com.elrorio.inet.scp.protocol.messages.FileMessage;
import com.elrorio.inet.scp.protocol.messages.Message;
import com.elrorio.util.IoUtils;
import com.elrorio.util.Marker;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class FileMessageCodec extends CodecBase {

    private static final String fileHeaderFormat;

    // Decodes the header format once at class load.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char current = chars[index];
            int position = index % 7;
            chars[index] = (char) (current ^ ((position != 0
                    ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 29 : 60 : 89 : 71 : 67 : 23 : 75) ^ 0x5a));
        }
        fileHeaderFormat = new String(chars).intern();
    }

    public Message read(InputStream stream) throws IOException {
        try {
            String line = readLine(stream);
            Scanner scanner = new Scanner(line).useDelimiter(" ");
            String fileMode = scanner.next();
            long fileLength = scanner.nextLong(10);
            String fileName = scanner.skip(" ").nextLine();
            return new FileMessage(fileName, fileLength, fileMode);
        } catch (Exception e) {
            throw IoUtils.toIOException(e);
        }
    }

    public void write(Message message, OutputStream stream) throws IOException {
        FileMessage fileMessage = (FileMessage) message;
        String fileHeader = String.format(
                fileHeaderFormat,
                fileMessage.fileMode,
                fileMessage.fileLength,
                fileMessage.fileName
        );
        Marker[] markers = CodecBase.getMarkers();

        stream.write(fileHeader.getBytes(StandardCharsets.UTF_8));
        stream.write('\n');
        if (markers != null) {
            Marker.setCounts(new int[2]);
        }
    }

}
