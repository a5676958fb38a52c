/*
 * Reads and writes the body of an end-of-directory message, which is a single newline byte. read
 * consumes one byte and accepts only 0x0A. write emits that same byte. The message id byte that
 * comes before it is handled by MessageCodec, not here.
 */
package com.elrorio.inet.scp.protocol.marshaling;

import com.elrorio.inet.scp.protocol.messages.EndDirectoryMessage;
import com.elrorio.inet.scp.protocol.messages.Message;
import com.elrorio.util.h.codec.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EndDirectoryMessageCodec extends CodecBase {

    /**
     * This is the message of the IOException that read throws for any byte other than a newline.
     * It is set once by the static block below.
     */
    private static final String errorText;

    // Decodes the error text once at class load.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char current = chars[index];
            int position = index % 7;
            int key = 97;
            if (position != 0) {
                if (position != 1) {
                    if (position != 2) {
                        if (position != 3) {
                            if (position != 4) {
                                key = position != 5 ? 106 : 85;
                            }
                        } else {
                            key = 83;
                        }
                    } else {
                        key = 113;
                    }
                } else {
                    key = 39;
                }
            }
            chars[index] = (char) (current ^ (0x41 ^ key));
        }
        errorText = new String(chars).intern();
    }

    public Message read(InputStream stream) throws IOException {
        // Masking with 0xff turns the value into an unsigned 0 to 255 before it is compared with
        // 0x0A.
        int code = ByteStreams.readByte(stream) & 0xff;

        if (code == 0x0A) {
            return new EndDirectoryMessage();
        }

        throw new IOException(errorText);
    }

    public void write(Message message, OutputStream stream) throws IOException {
        stream.write(0x0A);
    }

}
