/*
 * Checks the SSH wire encodings: primitive values round-trip through their byte forms, malformed
 * lengths, truncated strings and empty list names are refused, message codecs keep their fields
 * and the SFTP type byte, and the binary packet codec pads to 8-byte blocks and rejects short
 * padding. Each test writes into a byte buffer and reads it back through the same codecs, so the
 * reads must come in the order the writes were made.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.primitive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elrorio.inet.sftp.protocol.marshaling.MessageCodec;
import com.elrorio.inet.sftp.protocol.marshaling.MessageCodec$Entry;
import com.elrorio.inet.sftp.protocol.v3.marshaling.SshFxpRenameCodec;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpRename;
import com.elrorio.inet.ssh.protocol.v2.marshaling.PacketCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgChannelWindowAdjustCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgChannelWindowAdjust;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class WireCodecsTest {

    /**
     * Takes ints so bytes above 0x7F need no casts at the call; each value keeps only its low 8
     * bits.
     */
    private static ByteArrayInputStream in(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        return new ByteArrayInputStream(data);
    }

    @Test
    public void primitivesRoundTripInTheirWireForm() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MpintCodec.writeValue(new BigInteger("80", 16), out);
        // RFC 4251: 0x80 needs a leading zero byte to stay positive
        assertArrayEquals(new byte[]{0, 0, 0, 2, 0, (byte) 0x80}, out.toByteArray());

        // Reset so the round trip below sees only the values written after it.
        out.reset();
        // 0xFFFFFFFE is above Integer.MAX_VALUE, so reading it back as a long checks the unsigned
        // 32-bit value does not turn negative.
        Uint32Codec.writeValue(0xFFFFFFFEL, out);
        // A value with the top bit set checks that all 64 bits come back in order.
        Uint64Codec.writeValue(Long.MIN_VALUE + 5, out);
        // A negative mpint exercises the two's-complement form; zero is the edge case with no
        // significant bytes.
        MpintCodec.writeValue(new BigInteger("-deadbeef", 16), out);
        MpintCodec.writeValue(BigInteger.ZERO, out);
        // Each é is two UTF-8 bytes, so byte and char counts differ in this string.
        StringCodec.writeUtf8Value("\u00e9t\u00e9", out);
        NameListCodec.writeUsAsciiValue(Arrays.asList("zlib", "none"), out);

        ByteArrayInputStream back = new ByteArrayInputStream(out.toByteArray());
        assertEquals(0xFFFFFFFEL, Uint32Codec.readLongValue(back));
        assertEquals(Long.MIN_VALUE + 5, Uint64Codec.readValue(back));
        assertEquals(new BigInteger("-deadbeef", 16), MpintCodec.readValue(back));
        assertEquals(BigInteger.ZERO, MpintCodec.readValue(back));
        assertEquals("\u00e9t\u00e9", StringCodec.readUtf8Value(back));
        assertEquals(Arrays.asList("zlib", "none"), NameListCodec.readUsAsciiValue(back));
        // Nothing left over shows each reader consumed exactly what its writer produced.
        assertEquals(0, back.available());
    }

    @Test
    public void malformedInputIsRefused() throws IOException {
        try {
            // A length of 0x80000000 is 2^31, past an int; the refusal must be a plain
            // IOException, not EOF, so the length is rejected before reading that many bytes.
            StringCodec.readValue(in(0x80, 0, 0, 0, 1));
            fail("length of 2^31 accepted");
        } catch (IOException e) {
            assertTrue(!(e instanceof EOFException));
        }
        try {
            // The length claims 5 bytes but only 2 follow, so the read runs out and must report
            // EOF.
            StringCodec.readValue(in(0, 0, 0, 5, 'a', 'b'));
            fail("truncated string accepted");
        } catch (EOFException expected) {
        }
        try {
            // "a,," holds empty names between and after the commas, which the name-list form does
            // not allow.
            NameListCodec.readUsAsciiValue(in(0, 0, 0, 3, 'a', ',', ','));
            fail("empty name accepted");
        } catch (IOException expected) {
        }
        // A zero length is the empty list, not a list holding one empty name.
        List<String> none = NameListCodec.readUsAsciiValue(in(0, 0, 0, 0));
        assertTrue(none.isEmpty());
    }

    @Test
    public void messageCodecsKeepFieldsAndTypeByte() throws IOException {
        SshMsgChannelWindowAdjustCodec adjustCodec = new SshMsgChannelWindowAdjustCodec();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 0xF0000000 exceeds Integer.MAX_VALUE, checking bytesToAdd keeps the full unsigned 32-bit
        // value.
        adjustCodec.write(new SshMsgChannelWindowAdjust(7, 0xF0000000L), out);
        SshMsgChannelWindowAdjust adjust = (SshMsgChannelWindowAdjust) adjustCodec.read(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(7, adjust.recipientChannel);
        assertEquals(0xF0000000L, adjust.bytesToAdd);

        // One entry ties type byte 18 to the rename codec and class; the read below must map that
        // byte back to a rename.
        MessageCodec sftp = new MessageCodec(new MessageCodec$Entry(18, new SshFxpRenameCodec(), SshFxpRename.class));
        out.reset();
        sftp.write(new SshFxpRename(3, "a", "b"), out);
        byte[] wire = out.toByteArray();
        // The type number is the first byte on the wire, ahead of the fields.
        assertEquals(18, wire[0]);
        SshFxpRename rename = (SshFxpRename) sftp.read(new ByteArrayInputStream(wire));
        assertEquals(3, rename.id);
        assertEquals("a", rename.oldPath);
        assertEquals("b", rename.newPath);
    }

    @Test
    public void binaryPacketsArePaddedToBlocksAndBadPaddingIsRefused() throws IOException {
        // Wraps the window-adjust codec in SSH binary packets.
        PacketCodec packets = new PacketCodec(new SshMsgChannelWindowAdjustCodec());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        packets.write(new SshMsgChannelWindowAdjust(9, 4096), out);
        byte[] wire = out.toByteArray();
        // The whole packet must be a multiple of the 8-byte block.
        assertEquals(0, wire.length % 8);
        // Byte 4, after the 4-byte packet length, is the padding length, which RFC 4253 requires
        // to be at least 4.
        assertTrue(wire[4] >= 4);
        SshMsgChannelWindowAdjust adjust = (SshMsgChannelWindowAdjust) packets.read(new ByteArrayInputStream(wire));
        assertEquals(9, adjust.recipientChannel);
        assertEquals(4096, adjust.bytesToAdd);
        // The codec counts the messages it has read; one read so far.
        assertEquals(1, packets.readMessages());

        // padding of 2 bytes: the protocol asks for at least 4
        byte[] badPadding = {0, 0, 0, 12, 2, 0, 0, 0, 9, 0, 0, 0x10, 0, 0, 0, 0};
        try {
            // The 16 bytes are complete, 4 of length plus the 12 it declares, so the refusal must
            // come from the padding count alone.
            packets.read(new ByteArrayInputStream(badPadding));
            fail("short padding accepted");
        } catch (IOException expected) {
        }
    }
}
