/*
 * Converts a TimeMessage, whose times are held in milliseconds, to and from one text line of
 * seconds. read splits the line on single spaces. It takes the first token as the modification
 * time, skips the second and takes the third as the access time, multiplying each by 1000. write
 * divides both times by 1000, formats them with timeFormat and ends the line with a newline.
 */
package com.elrorio.inet.scp.protocol.marshaling;

import com.elrorio.inet.scp.protocol.messages.Message;
import com.elrorio.inet.scp.protocol.messages.TimeMessage;
import com.elrorio.util.IoUtils;
import com.elrorio.util.Marker;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class TimeMessageCodec extends CodecBase {

    private static final String timeFormat;
    private static final int millisPerSecond = 1000;

    // Decodes the time format once at class load.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char current = chars[index];
            int position = index % 7;
            chars[index] = (char) (current ^ ((position != 0
                    ? position != 1 ? position != 2 ? position != 3 ? position != 4 ? position != 5 ? 97 : 45 : 69 : 87 : 9 : 83 : 75) ^ 0x68));
        }
        timeFormat = new String(chars).intern();
    }

    public Message read(InputStream stream) throws IOException {
        try {
            String modificationDateLine = readLine(stream);
            Scanner scanner = new Scanner(modificationDateLine).useDelimiter(" ");

            long modificationDate = scanner.nextLong() * millisPerSecond;
            scanner.next();
            long accessTime = scanner.nextLong() * millisPerSecond;

            return new TimeMessage(modificationDate, accessTime);
        } catch (Exception e) {
            throw IoUtils.toIOException(e);
        }
    }

    public void write(Message message, OutputStream stream) throws IOException {
        TimeMessage timeMessage = (TimeMessage) message;
        CodecBase.getMarkers();
        // Integer division drops the sub-second part. For example, 5999 ms is written as 5 and
        // reads back as 5000.
        String formattedMessage = String.format(
                timeFormat,
                timeMessage.modificationDate / millisPerSecond,
                timeMessage.accessTime / millisPerSecond
        );

        stream.write(formattedMessage.getBytes(StandardCharsets.UTF_8));
        stream.write('\n');
        if (Marker.getCounts() == null) {
            CodecBase.setMarkers(new Marker[1]);
        }
    }

}
