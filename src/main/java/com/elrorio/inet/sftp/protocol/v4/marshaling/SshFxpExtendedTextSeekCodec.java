/*
 * Converts the body of a text-seek extended request between a stream and an
 * SshFxpExtendedTextSeek: a handle as an SSH string, then a 64-bit line number.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpExtended;
import com.elrorio.inet.sftp.protocol.v4.messages.SshFxpExtendedTextSeek;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint64Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshFxpExtendedTextSeekCodec implements SshFxpExtendedCodec$TypeCodec {

    /**
     * The request id is read by the caller and passed in, so only the handle and the line number
     * are left in the stream here, in that order.
     */
    @Override
    public SshFxpExtended read(InputStream in, int extendedRequestId) throws IOException {
        byte[] handle = StringCodec.readValue(in);
        long lineNumber = Uint64Codec.readValue(in);

        return new SshFxpExtendedTextSeek(extendedRequestId, handle, lineNumber);
    }

    /**
     * The request id is not written here, which matches read taking it as a parameter; a message
     * that is not an SshFxpExtendedTextSeek fails the cast with ClassCastException before anything
     * is written.
     */
    @Override
    public void write(SshFxpExtended message, OutputStream out) throws IOException {
        final SshFxpExtendedTextSeek sshFxpExtendedTextSeek = (SshFxpExtendedTextSeek) message;
        StringCodec.writeValue(sshFxpExtendedTextSeek.fileHandle, out);
        Uint64Codec.writeValue(sshFxpExtendedTextSeek.lineNumber, out);
    }
}
