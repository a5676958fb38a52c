/*
 * Reads and writes a fatal error message body as one UTF-8 text line ended by a newline. read
 * takes the text from CodecBase.readLine.
 */
package com.elrorio.inet.scp.protocol.marshaling;

import com.elrorio.inet.scp.protocol.messages.FatalErrorMessage;
import com.elrorio.inet.scp.protocol.messages.Message;
import com.elrorio.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FatalErrorMessageCodec extends CodecBase {

    public Message read(InputStream stream) throws IOException {
        try {
            String message = readLine(stream);
            return new FatalErrorMessage(message);
        } catch (Exception e) {
            // Any exception from reading or building the message is passed through
            // IoUtils.toIOException, so read keeps its IOException signature.
            throw IoUtils.toIOException(e);
        }
    }

    public void write(Message message, OutputStream stream) throws IOException {
        stream.write(((FatalErrorMessage) message).message.getBytes(StandardCharsets.UTF_8));
        // The newline marks the end of the line that readLine reads back.
        stream.write('\n');
    }

}
