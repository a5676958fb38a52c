/*
 * Reads and writes the body of the check-file-name extension request, after SshFxpExtendedCodec
 * has handled the id and type string. The body is a UTF-8 file name, a US-ASCII name list of hash
 * algorithms, a 64-bit start offset, a 64-bit length and a 32-bit block size. read and write use
 * the same field order, which must stay mirrored for a message to survive a round trip.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpExtended;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpExtendedCheckFileName;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.NameListCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint64Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class SshFxpExtendedCheckFileNameCodec implements SshFxpExtendedCodec$TypeCodec {

    public SshFxpExtendedCheckFileNameCodec() {
    }

    @Override
    public SshFxpExtended read(InputStream in, int id) throws IOException {
        String fileName = StringCodec.readUtf8Value(in);
        List<String> algorithmList = NameListCodec.readUsAsciiValue(in);
        long startOffset = Uint64Codec.readValue(in);
        long length = Uint64Codec.readValue(in);
        int blockSize = Uint32Codec.readValue(in);
        return new SshFxpExtendedCheckFileName(id, fileName, algorithmList, startOffset, length, blockSize);
    }

    @Override
    public void write(SshFxpExtended message, OutputStream out) throws IOException {
        // The cast throws ClassCastException for any other message type; Messages4 binds this
        // codec only to SshFxpExtendedCheckFileName, so the outer codec's class lookup routes only
        // that class here.
        SshFxpExtendedCheckFileName msg = (SshFxpExtendedCheckFileName) message;
        StringCodec.writeUtf8Value(msg.name, out);
        NameListCodec.writeUsAsciiValue(msg.hashAlgorithmList, out);
        Uint64Codec.writeValue(msg.startOffset, out);
        Uint64Codec.writeValue(msg.length, out);
        Uint32Codec.writeValue(msg.blockSize, out);
    }
}
