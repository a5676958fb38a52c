/*
 * Converts DSA signatures between the SSH wire form and the DER SEQUENCE of two INTEGERs kept in
 * Signature.blob. In the wire form, one string holds r and s as two 20-byte big-endian values.
 * read trims each half with derIntegerBytes and wraps both in DER headers; write reads the lengths
 * back out of those headers and uses fixedWidthBytes to restore 20-byte fields. Both helpers also
 * branch on PublicKeyCodec$Entry.getSharedNames(), and the examples below follow the case where it
 * returns null.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.keys;

import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.Signature;
import com.elrorio.util.io.ByteArrayBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DsaSignatureCodec implements SignatureCodec$EntryCodec {

    private static final int rLength = 20;
    private static final int sLength = 20;

    /**
     * Skips leading zero bytes, then prepends one zero byte when the first remaining byte is 0x80
     * or above, because a DER INTEGER is signed. For example, 00 00 85 … (20 bytes) becomes 00 85
     * … (19 bytes), while 12 … is copied as is.
     */
    private byte[] derIntegerBytes(byte[] source, int offset, int length) {
        String[] sharedNames = PublicKeyCodec$Entry.getSharedNames();
        while (length > 0) {
            if (source[offset] != 0 || sharedNames != null) {
                break;
            }
            offset++;
            length--;
            if (sharedNames != null) {
                break;
            }
        }
        int first = source[offset];
        int n;
        if (sharedNames == null)
            n = first > 0 ? length : length + 1;
        else
            n = first + 1;
        // A leading zero byte keeps a value with the high bit set positive.
        int padding;
        if (sharedNames == null)
            padding = first > 0 ? 0 : 1;
        else
            padding = (byte) first;
        byte[] result = new byte[n];
        System.arraycopy(source, offset, result, padding, length);
        return result;
    }

    /**
     * Drops leading bytes until at most targetLength remain, then right-aligns them in a
     * zero-filled array. A 21-byte DER value 00 85 … loses its zero byte, and a 19-byte value gets
     * one zero in front.
     */
    private byte[] fixedWidthBytes(byte[] source, int offset, int length, int targetLength) {
        String[] sharedNames = PublicKeyCodec$Entry.getSharedNames();
        while (length > targetLength) {
            offset++;
            length--;
            if (sharedNames != null) {
                break;
            }
        }
        byte[] result = new byte[targetLength];
        System.arraycopy(source, offset, result, targetLength - length, length);
        return result;
    }

    @Override
    public Signature read(String algorithm, InputStream in) throws IOException {
        byte[] rs = StringCodec.readValue(in);
        byte[] r = derIntegerBytes(rs, 0, 20);
        byte[] s = derIntegerBytes(rs, 20, 20);
        ByteArrayBuffer buffer = new ByteArrayBuffer();
        // 0x30 is the DER SEQUENCE tag. Its length counts two INTEGER tags, two length bytes, r
        // and s, so it is at most 21+21+4 = 46 and fits in one short-form byte.
        buffer.write(48);
        buffer.write(r.length + s.length + 4);
        // 2 is the DER INTEGER tag, followed by a one-byte length and the value bytes.
        buffer.write(2);
        buffer.write(r.length);
        buffer.write(r);
        buffer.write(2);
        buffer.write(s.length);
        buffer.write(s);
        return new Signature(algorithm, buffer.toByteArray());
    }

    @Override
    public void write(Signature signature, OutputStream out) throws IOException {
        // Offsets follow the layout read builds (30 len 02 rlen r 02 slen s), so r starts at 4.
        // For rSize 21, slen sits at 26 and s starts at 27.
        byte rSize = signature.blob[3];
        byte[] r = fixedWidthBytes(signature.blob, 4, rSize, 20);
        byte sSize = signature.blob[rSize + 5];
        byte[] s = fixedWidthBytes(signature.blob, rSize + 6, sSize, 20);
        byte[] rs = new byte[r.length + s.length];
        System.arraycopy(r, 0, rs, 0, r.length);
        System.arraycopy(s, 0, rs, r.length, s.length);
        // Writes the 40 concatenated bytes as one SSH string, the same shape read expects.
        StringCodec.writeValue(rs, out);
    }
}
