/*
 * Reads and writes the body of the check-file-name extended request, the part that follows the
 * request id and extension name. SshFxpExtendedCodec has already consumed that prefix and passes
 * the id in. The body has five fields in a fixed order: a UTF-8 file name, a US-ASCII name list of
 * hash algorithms, a 64-bit start offset, a 64-bit length and a 32-bit block size. read and write
 * must keep that same order, or the peer will misread every field after the first difference.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpExtended;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpExtendedCheckFileName;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.NameListCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint64Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class SshFxpExtendedCheckFileNameCodec implements SshFxpExtendedCodec.TypeCodec
{
    @Override
    public SshFxpExtended read(InputStream in, int id) throws IOException
    {
        String name = StringCodec.readUtf8Value(in);
        List<String> hashAlgorithmList = NameListCodec.readUsAsciiValue(in);
        long startOffset = Uint64Codec.readValue(in);
        long length = Uint64Codec.readValue(in);
        int blockSize = Uint32Codec.readValue(in);
        // The id comes from the caller rather than the stream, because the enclosing codec read it
        // before choosing this codec.
        return new SshFxpExtendedCheckFileName(id, name, hashAlgorithmList, startOffset, length, blockSize);
    }

    @Override
    public void write(SshFxpExtended msg, OutputStream out) throws IOException
    {
        // The cast throws ClassCastException if the message is another extended type, which
        // happens only if the entry table links this codec to the wrong class.
        SshFxpExtendedCheckFileName message = (SshFxpExtendedCheckFileName) msg;
        StringCodec.writeUtf8Value(message.name, out);
        NameListCodec.writeUsAsciiValue(message.hashAlgorithmList, out);
        Uint64Codec.writeValue(message.startOffset, out);
        Uint64Codec.writeValue(message.length, out);
        Uint32Codec.writeValue(message.blockSize, out);
    }
}
