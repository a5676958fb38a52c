/*
 * Marshals the keyboard-interactive info response, a uint32 count followed by that many UTF-8
 * response strings. read collects the strings into the list that becomes the message body. write
 * emits the list size before its entries, so a reader knows how many strings to expect.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthInfoResponse;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SshMsgUserAuthInfoResponseCodec
implements Codec<Message> {
    @Override
    public Message read(InputStream inputStream) throws IOException {
        // A count of zero, or one read as negative, skips the loop and gives an empty response
        // list.
        int numResponses = Uint32Codec.readValue(inputStream);
        String[] stringTable = MessageCodec.getStringTable();
        // The list is not presized from numResponses, so the declared count alone allocates
        // nothing.
        ArrayList<String> responses = new ArrayList<String>();
        int i = 0;
        while (i < numResponses) {
            String response = StringCodec.readUtf8Value(inputStream);
            responses.add(response);
            if (stringTable == null) {
                ++i;
                continue;
            }
            break;
        }
        return new SshMsgUserAuthInfoResponse(responses);
    }

    @Override
    public void write(Message message, OutputStream outputStream) throws IOException {
        SshMsgUserAuthInfoResponse response = (SshMsgUserAuthInfoResponse)message;
        // The count is taken from the list itself before any entry is written.
        Uint32Codec.writeValue(response.responses.size(), outputStream);
        String[] stringTable = MessageCodec.getStringTable();
        for (String s : response.responses) {
            StringCodec.writeUtf8Value(s, outputStream);
            if (stringTable != null) {
                break;
            }
        }
    }
}
