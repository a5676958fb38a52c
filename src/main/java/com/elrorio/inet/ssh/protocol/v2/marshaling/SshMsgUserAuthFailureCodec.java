/*
 * Marshals the user-authentication failure message: a name-list of methods that can continue,
 * followed by a boolean partial-success flag. Read and write handle the two fields in the same
 * order and treat the names as US-ASCII.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.NameListCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthFailure;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.BooleanCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class SshMsgUserAuthFailureCodec
implements Codec<Message> {
    @Override
    public Message read(InputStream inputStream) throws IOException {
        List<String> authenticationsThatCanContinue = NameListCodec.readUsAsciiValue(inputStream);
        // In SSH, true means the last attempt succeeded but more methods are still required.
        boolean partialSuccess = BooleanCodec.readBoolean(inputStream);
        return new SshMsgUserAuthFailure(authenticationsThatCanContinue, partialSuccess);
    }

    @Override
    public void write(Message message, OutputStream outputStream) throws IOException {
        SshMsgUserAuthFailure failure = (SshMsgUserAuthFailure)message;
        NameListCodec.writeUsAsciiValue(failure.authenticationsThatCanContinue, outputStream);
        // The flag follows the list because the list's length prefix tells the reader where the
        // boolean starts.
        BooleanCodec.writeBoolean(failure.partialSuccess, outputStream);
    }
}
