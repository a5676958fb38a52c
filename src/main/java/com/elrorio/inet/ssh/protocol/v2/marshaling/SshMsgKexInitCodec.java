/*
 * Converts the key-exchange init message between its wire form and an SshMsgKexInit: a 16-byte
 * cookie, ten name-lists of algorithm and language names, the first-kex-packet-follows flag and a
 * reserved uint32. Both directions also store rawData, the payload with message id 20 prepended,
 * so the exact bytes each side sent are kept; in SSH such bytes feed the exchange hash. read
 * drains the whole remaining stream before parsing, so it expects a stream holding only this
 * payload.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.ByteArrayCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.NameListCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexInit;
import com.elrorio.util.IoUtils;
import com.elrorio.util.io.ByteArrayBuffer;
import com.elrorio.util.io.BytesInputStream;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.codec.BooleanCodec;
import com.elrorio.util.h.codec.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class SshMsgKexInitCodec
implements Codec<Message> {
    private static final byte KEXINIT_MESSAGE_ID = 20;

    // prepends the message id to the payload
    private byte[] frame(byte[] data) throws IOException {
        // For a 10-byte payload the result is 11 bytes: the id byte followed by the payload
        // unchanged.
        ByteArrayBuffer buffer = new ByteArrayBuffer();
        ByteStreams.writeByte((byte)20, buffer);
        buffer.write(data);
        return buffer.toByteArray();
    }

    @Override
    public Message read(InputStream inputStream) throws IOException {
        // The stream is drained in full so the exact received bytes, including the reserved field
        // and anything after it, can be framed into rawData even though parsing stops after the
        // flag.
        byte[] rawData = IoUtils.readAllBytes(inputStream);
        BytesInputStream is = new BytesInputStream(rawData);
        // The cookie is exactly 16 bytes with no length prefix.
        byte[] cookie = ByteArrayCodec.readValue(16, is);
        // The ten lists follow in a fixed order, and reading them in any other order would assign
        // algorithms to the wrong kind or direction.
        List<String> kexAlgorithms = NameListCodec.readUsAsciiValue(is);
        List<String> serverHostKeyAlgorithms = NameListCodec.readUsAsciiValue(is);
        List<String> encryptionAlgorithmsClientToServer = NameListCodec.readUsAsciiValue(is);
        List<String> encryptionAlgorithmsServerToClient = NameListCodec.readUsAsciiValue(is);
        List<String> macAlgorithmsClientToServer = NameListCodec.readUsAsciiValue(is);
        List<String> macAlgorithmsServerToClient = NameListCodec.readUsAsciiValue(is);
        List<String> compressionAlgorithmsClientToServer = NameListCodec.readUsAsciiValue(is);
        List<String> compressionAlgorithmsServerToClient = NameListCodec.readUsAsciiValue(is);
        List<String> languagesClientToServer = NameListCodec.readUsAsciiValue(is);
        List<String> languagesServerToClient = NameListCodec.readUsAsciiValue(is);
        // Parsing stops here, so the reserved uint32 stays unread in the buffer but is still part
        // of rawData.
        boolean firstKexPacketFollows = BooleanCodec.readBoolean(is);
        SshMsgKexInit msg = new SshMsgKexInit(cookie, kexAlgorithms, serverHostKeyAlgorithms, encryptionAlgorithmsClientToServer, encryptionAlgorithmsServerToClient, macAlgorithmsClientToServer, macAlgorithmsServerToClient, compressionAlgorithmsClientToServer, compressionAlgorithmsServerToClient, languagesClientToServer, languagesServerToClient, firstKexPacketFollows);
        msg.rawData = this.frame(rawData);
        return msg;
    }

    @Override
    public void write(Message message, OutputStream outputStream) throws IOException {
        SshMsgKexInit init = (SshMsgKexInit)message;
        // Fields are built in a buffer so the same bytes can be both framed into rawData and
        // copied to the output.
        ByteArrayBuffer buffer = new ByteArrayBuffer();
        // Written without a length prefix, mirroring the fixed 16-byte read.
        ByteArrayCodec.writeValue(init.cookie, buffer);
        NameListCodec.writeUsAsciiValue(init.kexAlgorithms, buffer);
        NameListCodec.writeUsAsciiValue(init.serverHostKeyAlgorithms, buffer);
        NameListCodec.writeUsAsciiValue(init.encryptionAlgorithmsClientToServer, buffer);
        NameListCodec.writeUsAsciiValue(init.encryptionAlgorithmsServerToClient, buffer);
        NameListCodec.writeUsAsciiValue(init.macAlgorithmsClientToServer, buffer);
        NameListCodec.writeUsAsciiValue(init.macAlgorithmsServerToClient, buffer);
        NameListCodec.writeUsAsciiValue(init.compressionAlgorithmsClientToServer, buffer);
        NameListCodec.writeUsAsciiValue(init.compressionAlgorithmsServerToClient, buffer);
        NameListCodec.writeUsAsciiValue(init.languagesClientToServer, buffer);
        NameListCodec.writeUsAsciiValue(init.languagesServerToClient, buffer);
        BooleanCodec.writeBoolean(init.firstKexPacketFollows, buffer);
        // reserved field
        Uint32Codec.writeValue(0, buffer);
        // rawData is set before anything is sent, so the message holds its framed bytes even if
        // writing to outputStream then fails.
        init.rawData = this.frame(buffer.toByteArray());
        // The output gets only the payload, because the id byte goes into rawData but is not
        // written here.
        buffer.writeTo(outputStream);
    }
}
