/*
 * Marshals a make-directory request: a 32-bit request id, a UTF-8 path, and a file-attributes
 * block handled by FileAttributesCodec. Both directions walk these three fields in the same fixed
 * order, so a change to one side must be made on the other as well.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.FileAttributes;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpMkdir;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshFxpMkdirCodec implements Codec<Message> {

    @Override
    public Message read(InputStream input) throws IOException {
        int id = Uint32Codec.readValue(input);
        String path = StringCodec.readUtf8Value(input);
        // The attributes block comes last, so FileAttributesCodec takes over the stream only after
        // the path has been fully consumed.
        FileAttributes attributes = FileAttributesCodec.readValue(input);
        return new SshFxpMkdir(id, path, attributes);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        // Non-Mkdir messages fail the cast with ClassCastException, and the write order id, path,
        // attributes mirrors read.
        SshFxpMkdir request = (SshFxpMkdir)msg;
        Uint32Codec.writeValue(request.id, output);
        StringCodec.writeUtf8Value(request.path, output);
        FileAttributesCodec.writeValue(request.attributes, output);
    }

}
