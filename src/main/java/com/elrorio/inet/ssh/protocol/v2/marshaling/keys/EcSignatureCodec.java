/*
 * Converts EC signatures between the SSH wire form and DER. Reading takes one length-prefixed
 * string whose body holds two mpints, r then s, and re-encodes them as a DER SEQUENCE of two
 * INTEGERs for JCA verification. Writing parses such a DER blob back into r and s and emits them
 * as mpints inside one SSH string. The instance methods delegate to the static pair, so callers
 * can use either form.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.keys;

import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.MpintCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.Signature;
import com.elrorio.util.io.BytesInputStream;
import com.elrorio.util.io.ByteArrayBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

/**
 * {@link SignatureCodec$EntryCodec} for EC signatures.
 */
public class EcSignatureCodec implements SignatureCodec$EntryCodec {

    /**
     * Encoding name handed to getEncoded when building the DER sequence; it is set once during
     * class initialization.
     */
    private static final String encodingName;

    // Decodes the encoding name.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char ch = chars[index];
            int mod = index % 7;
            chars[index] = (char) (ch ^ ((mod != 0
                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 70 : 29 : 77 : 122 : 78 : 19 : 14) ^ 6));
        }
        encodingName = new String(chars).intern();
    }

    public static Signature readValue(String name, InputStream i) throws IOException {
        byte[] bytes = StringCodec.readValue(i);
        BytesInputStream input = new BytesInputStream(bytes);
        // The mpint is turned back into bytes and re-read with signum 1, so r is always taken as a
        // non-negative magnitude; for example, bytes 0x00 0x80 give 128.
        byte[] rBytes = MpintCodec.readValue(input).toByteArray();
        BigInteger r = new BigInteger(1, rBytes);
        byte[] sBytes = MpintCodec.readValue(input).toByteArray();
        BigInteger s = new BigInteger(1, sBytes);

        // Order matters: r must be the first element and s the second, because writeValue reads
        // them back by position 0 and 1.
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1Integer(r));
        v.add(new ASN1Integer(s));
        byte[] data = new DERSequence(v).getEncoded(encodingName);

        return new Signature(name, data);
    }

    public static void writeValue(Signature value, OutputStream o) throws IOException {
        // The blob must parse as a DER SEQUENCE whose first two elements are INTEGERs; any other
        // shape fails in the casts below.
        ASN1Sequence sequence = (ASN1Sequence)ASN1Primitive.fromByteArray(value.blob);
        BigInteger r = ((ASN1Integer)sequence.getObjectAt(0)).getPositiveValue();
        BigInteger s = ((ASN1Integer)sequence.getObjectAt(1)).getPositiveValue();

        // r and s are collected in a buffer first so that the outer string can carry their
        // combined length as its prefix.
        ByteArrayBuffer b = new ByteArrayBuffer();
        MpintCodec.writeValue(r, b);
        MpintCodec.writeValue(s, b);

        StringCodec.writeValue(b.toByteArray(), o);
    }

    @Override
    public Signature read(String name, InputStream i) throws IOException {
        return readValue(name, i);
    }

    @Override
    public void write(Signature value, OutputStream o) throws IOException {
        writeValue(value, o);
    }
}
