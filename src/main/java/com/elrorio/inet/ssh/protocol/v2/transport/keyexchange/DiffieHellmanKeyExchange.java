package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import com.elrorio.digest.Digest;
import com.elrorio.digest.Diagnostics;
import com.elrorio.inet.ssh.protocol.messages.IdentificationString;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Factory;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.PublicKeyCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.PublicKeys;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.MpintCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexInit;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;
import com.elrorio.util.io.ByteArrayBuffer;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.PublicKey;

import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;

public abstract class DiffieHellmanKeyExchange {
    protected static final int MAX_KEY_GENERATION_ATTEMPTS = 1000;
    private static final String[] STRINGS;
    protected static final String KEY_ALGORITHM;
    protected final MessageCodec$Factory codecFactory;
    protected final BigInteger p;
    protected final BigInteger g;
    protected final String hashAlgorithm;
    protected final Object provider;

    // Decodes the string table used by this class.
    static {
        String[] decoded = new String[8];
        String encoded = "";
        int limit = 106;
        char chunkLength = '\u0004';
        int index = 0;
        int position = -1;
        outer: while (true) {
            int key = 111;
            int start = position + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int j = 0;
                while (true) {
                    int mask = 2;
                    if (length <= j) {
                        String value = new String(chars).intern();
                        int nextIndex = index + 1;
                        int nextPosition;
                        if (phase != 0) {
                            decoded[index] = value;
                            position = start + chunkLength;
                            if (position < limit) {
                                chunkLength = encoded.charAt(position);
                                index = nextIndex;
                                continue outer;
                            }
                            limit = 14;
                            encoded = "";
                            index = nextIndex;
                            chunkLength = '\u0002';
                            nextPosition = -1;
                        } else {
                            decoded[index] = value;
                            nextPosition = start + chunkLength;
                            if (nextPosition >= limit) {
                                STRINGS = decoded;
                                KEY_ALGORITHM = DiffieHellmanKeyExchange.STRINGS[6];
                                break outer;
                            }
                            chunkLength = encoded.charAt(nextPosition);
                            index = nextIndex;
                        }
                        key = 35;
                        start = nextPosition + 1;
                        chunk = encoded.substring(start, start + chunkLength);
                        phase = 0;
                        break;
                    }
                    char ch = chars[j];
                    int mod = j % 7;
                    if (mod != 0) {
                        mask = mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 72 : 30 : 20 : 94 : 58 : 108;
                    }
                    chars[j] = (char) (ch ^ (key ^ mask));
                    j++;
                }
            }
        }
    }

    public DiffieHellmanKeyExchange(MessageCodec$Factory codecFactory, BigInteger p, BigInteger g, String hashAlgorithm, Object provider) {
        Preconditions.checkNotNull(codecFactory);
        this.codecFactory = codecFactory;
        Preconditions.checkNotNull(p);
        this.p = p;
        Preconditions.checkNotNull(g);
        this.g = g;
        Preconditions.checkNotNull((Object) hashAlgorithm);
        this.hashAlgorithm = hashAlgorithm;
        this.provider = provider;
    }

    protected KeyPair generateKeyPair() throws Exception {
        KeyPairGenerator keyPairGenerator;
        if (provider instanceof String) {
            keyPairGenerator = KeyPairGenerator.getInstance(STRINGS[3], (String) provider);
        } else if (provider instanceof Provider) {
            keyPairGenerator = KeyPairGenerator.getInstance(KEY_ALGORITHM, (Provider) provider);
        } else {
            keyPairGenerator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
        }
        int attempts = 0;
        keyPairGenerator.initialize(new DHParameterSpec(p, g));
        while (attempts < MAX_KEY_GENERATION_ATTEMPTS) {
            KeyPair kp = keyPairGenerator.genKeyPair();
            if (keyPairValid(kp)) return kp;
            ++attempts;
        }
        throw new Exception(STRINGS[4]);
    }

    protected boolean keyPairValid(KeyPair kp) {
        BigInteger publicKey = ((DHPublicKey) kp.getPublic()).getY();
        return publicKey.compareTo(BigInteger.ONE) > 0 &&
                publicKey.compareTo(p.subtract(BigInteger.ONE)) < 0;
    }

    protected byte[] hostKeyBlobFor(PublicKey hostKey) throws Exception {
        ByteArrayBuffer buf = new ByteArrayBuffer();
        Codec codec;
        if (provider instanceof String) {
            codec = PublicKeys.init(new PublicKeyCodec(), (String) provider);
        } else if (provider instanceof Provider) {
            codec = PublicKeys.init(new PublicKeyCodec(), (Provider) provider);
        } else {
            codec = PublicKeys.init(new PublicKeyCodec(), (String) null);
        }
        codec.write(hostKey, buf);
        return buf.toByteArray();
    }

    protected byte[] computeSharedSecret(BigInteger x, BigInteger qs) throws Exception {
        BigInteger publicKey = qs.modPow(x, p);
        ByteArrayBuffer buf = new ByteArrayBuffer();

        MpintCodec.writeValue(publicKey, buf);
        return buf.toByteArray();
    }

    protected Diagnostics hash() throws Exception {
        Diagnostics hash;
        if (provider instanceof String) {
            hash = Diagnostics.getInstance(hashAlgorithm, (String) provider);
        } else if (provider instanceof Provider) {
            hash = Diagnostics.getInstance(hashAlgorithm, (Provider) provider);
        } else {
            hash = Diagnostics.getInstance(hashAlgorithm, (String) null);
        }
        return hash;
    }

    protected byte[] exchangeHashFor(Digest hash, IdentificationString clientIdentificationString, IdentificationString serverIdentificationString, SshMsgKexInit clientKexInitMessage, SshMsgKexInit serverKexInitMessage, byte[] hostKeyBlob, BigInteger qc, BigInteger qs, byte[] k) throws Exception {
        ByteArrayBuffer buf = new ByteArrayBuffer();
        StringCodec.writeValue(clientIdentificationString.rawData, buf);
        StringCodec.writeValue(serverIdentificationString.rawData, buf);
        StringCodec.writeValue(clientKexInitMessage.rawData, buf);
        StringCodec.writeValue(serverKexInitMessage.rawData, buf);
        StringCodec.writeValue(hostKeyBlob, buf);
        MpintCodec.writeValue(qc, buf);
        MpintCodec.writeValue(qs, buf);
        buf.write(k);
        return hash.start().update(buf.getData(), 0, buf.getCount()).finish();
    }

    @Override
    public String toString() {
        String[] strings = DiffieHellmanKeyExchange.STRINGS;
        return strings[5] + codecFactory + strings[1] + p + strings[0] + g + strings[2] + hashAlgorithm + "" + strings[7] + provider + "";
    }

}
