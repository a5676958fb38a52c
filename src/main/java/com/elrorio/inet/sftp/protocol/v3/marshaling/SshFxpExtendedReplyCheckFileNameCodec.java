package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpExtendedReply;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpExtendedReplyCheckFileName;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes the body of a check-file reply: the hash algorithm used, then the hashes of
 * the blocks, back to back up to the end of the packet.
 */
public class SshFxpExtendedReplyCheckFileNameCodec implements SshFxpExtendedReplyCodec.TypeCodec {

    @Override
    public SshFxpExtendedReply read(InputStream in, int id) throws IOException {
        String hashAlgorithm = StringCodec.readUsAsciiValue(in);
        byte[] hash = in.readAllBytes();
        return new SshFxpExtendedReplyCheckFileName(id, hashAlgorithm, hash);
    }

    @Override
    public void write(SshFxpExtendedReply msg, OutputStream out) throws IOException {
        SshFxpExtendedReplyCheckFileName reply = (SshFxpExtendedReplyCheckFileName) msg;
        StringCodec.writeUsAsciiValue(reply.hashAlgorithm, out);
        out.write(reply.hash);
    }

}
