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
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexInit;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.ByteArrayBuffer;
import com.elrorio.util.io.Codec;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.PublicKey;

import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;

public abstract class DiffieHellmanGroupKeyExchange {

    protected static final int MAX_KEY_GENERATION_ATTEMPTS = 1000;
    protected static final String KEY_ALGORITHM;
    protected final MessageCodec$Factory codecFactory;
    protected final String hashAlgorithm;
    protected final Object provider;

    public DiffieHellmanGroupKeyExchange(MessageCodec$Factory codecFactory, String hashAlgorithm, Object provider) {
        super();

        Preconditions.checkNotNull(codecFactory);
        this.codecFactory = codecFactory;

        Preconditions.checkNotNull(hashAlgorithm);
        this.hashAlgorithm = hashAlgorithm;

        this.provider = provider;
    }

    protected byte[] computeSharedSecret(BigInteger x, BigInteger e, BigInteger p) throws Exception {
        BigInteger sharedSecret = e.modPow(x, p);

        ByteArrayBuffer out = new ByteArrayBuffer();
        MpintCodec.writeValue(sharedSecret, out);
        return out.toByteArray();
    }

    protected byte[] exchangeHashFor(Digest digest, IdentificationString clientIdentificationString, IdentificationString serverIdentificationString,
                                     SshMsgKexInit clientKexInit, SshMsgKexInit serverKexInit, byte[] encodedHostKey,
                                     Integer minBits, Integer preferredBits, Integer maxBits,
                                     BigInteger p, BigInteger g, BigInteger e, BigInteger f, byte[] sharedSecret) throws Exception {
        ByteArrayBuffer out = new ByteArrayBuffer();

        StringCodec.writeValue(clientIdentificationString.rawData, out);
        StringCodec.writeValue(serverIdentificationString.rawData, out);

        int[] flags = ComponentClientKeyExchangeFactory$Entry.getFlags();
        StringCodec.writeValue(clientKexInit.rawData, out);
        StringCodec.writeValue(serverKexInit.rawData, out);

        StringCodec.writeValue(encodedHostKey, out);

        if (flags == null) {
            if (minBits != null)
                Uint32Codec.writeValue(minBits, out);

            Uint32Codec.writeValue(preferredBits, out);

            if (flags != null)
                return digest.start().update(out.getData(), 0, out.getCount()).digest();

            minBits = maxBits;
        }

        if (minBits != null)
            Uint32Codec.writeValue(maxBits, out);

        MpintCodec.writeValue(p, out);
        MpintCodec.writeValue(g, out);

        MpintCodec.writeValue(e, out);
        MpintCodec.writeValue(f, out);

        out.write(sharedSecret);

        return digest.start().update(out.getData(), 0, out.getCount()).digest();
    }


    protected KeyPair generateKeyPair(BigInteger p, BigInteger g) throws Exception {
        int[] flags = ComponentClientKeyExchangeFactory$Entry.getFlags();
        KeyPairGenerator keyPairGenerator;
        if (flags == null) {
            if (provider instanceof String) {
                keyPairGenerator = KeyPairGenerator.getInstance(algorithmNames[2], (String) provider);
            } else if (provider instanceof Provider) {
                keyPairGenerator = KeyPairGenerator.getInstance(KEY_ALGORITHM, (Provider) provider);
            } else {
                keyPairGenerator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
            }
        } else if (provider instanceof String) {
            keyPairGenerator = KeyPairGenerator.getInstance(KEY_ALGORITHM, (Provider) provider);
        } else {
            keyPairGenerator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
        }
        keyPairGenerator.initialize(new DHParameterSpec(p, g));

        int keyGenerationAttempts = 0;

        while (keyGenerationAttempts < MAX_KEY_GENERATION_ATTEMPTS) {
            KeyPair keyPair = keyPairGenerator.genKeyPair();
            if (flags == null && keyPairValid(keyPair, p))
				return keyPair;

            keyGenerationAttempts++;
            if (flags != null)
				break;
        }

        throw new Exception(algorithmNames[4]);
    }

    protected Diagnostics hash() throws Exception {
        int[] flags = ComponentClientKeyExchangeFactory$Entry.getFlags();
        if (flags == null) {
            if (provider instanceof String) {
                return Diagnostics.getInstance(hashAlgorithm, (String) provider);
            } else if (flags != null) {
                return Diagnostics.getInstance(hashAlgorithm, (String) null);
            } else if (provider instanceof Provider) {
                return Diagnostics.getInstance(hashAlgorithm, (Provider) provider);
            } else {
                return Diagnostics.getInstance(hashAlgorithm, (String) null);
            }
        }
        if (provider instanceof String) {
            return Diagnostics.getInstance(hashAlgorithm, (Provider) provider);
        }
        return Diagnostics.getInstance(hashAlgorithm, (String) null);
    }

    protected byte[] hostKeyBlobFor(PublicKey hostKey) throws Exception {
        int[] flags = ComponentClientKeyExchangeFactory$Entry.getFlags();
        ByteArrayBuffer out = new ByteArrayBuffer();
        Codec codec;

        if (flags == null) {
            if (provider instanceof String) {
                codec = PublicKeys.init(new PublicKeyCodec(), (String) provider);
            } else if (provider instanceof Provider) {
                codec = PublicKeys.init(new PublicKeyCodec(), (Provider) provider);
            } else {
                codec = PublicKeys.init(new PublicKeyCodec(), (String) null);
            }
        } else if (provider instanceof String) {
            codec = PublicKeys.init(new PublicKeyCodec(), (Provider) provider);
        } else {
            codec = PublicKeys.init(new PublicKeyCodec(), (String) null);
        }

        codec.write(hostKey, out);
        return out.toByteArray();
    }

    protected boolean keyPairValid(KeyPair keyPair, BigInteger p) {
        int[] flags = ComponentClientKeyExchangeFactory$Entry.getFlags();
        BigInteger y = ((DHPublicKey) keyPair.getPublic()).getY();

        int comparison = y.compareTo(BigInteger.ONE);
        if (flags == null) {
            if (comparison <= 0)
                return false;
            comparison = y.compareTo(p.subtract(BigInteger.ONE));
        }

        if (flags == null) {
            if (comparison >= 0)
                return false;
            comparison = 1;
        }

        return (comparison & 1) != 0;
    }

	@Override
	public String toString() {
        return algorithmNames[1] + hashAlgorithm + algorithmNames[3] +
            provider+ "";
	}

    private static final String[] algorithmNames;
    // Decodes the class's string table.
    static {
        String[] decoded = new String[5];
        String data = "";
        int dataLength = 52;
        char chunkLength = '\u0002';
        int index = 0;
        int pos = -1;
        outer: while (true) {
            int key = 80;
            int start = pos + 1;
            String chunk = data.substring(start, start + chunkLength);
            int mode = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                for (int j = 0; length > j; j++) {
                    int mask;
                    switch (j % 7) {
                        case 0: mask = 94; break;
                        case 1: mask = 76; break;
                        case 2: mask = 10; break;
                        case 3: mask = 87; break;
                        case 4: mask = 123; break;
                        case 5: mask = 109; break;
                        default: mask = 60;
                    }
                    chars[j] = (char) (chars[j] ^ (mask ^ key));
                }
                String value = new String(chars).intern();
                int next = index + 1;
                int end;
                if (mode != 0) {
                    decoded[index] = value;
                    pos = start + chunkLength;
                    if (pos < dataLength) {
                        chunkLength = data.charAt(pos);
                        index = next;
                        continue outer;
                    }
                    dataLength = 48;
                    chunkLength = '\f';
                    data = "";
                    index = next;
                    end = -1;
                } else {
                    decoded[index] = value;
                    end = start + chunkLength;
                    if (end >= dataLength) {
                        break outer;
                    }
                    chunkLength = data.charAt(end);
                    index = next;
                }
                key = 21;
                start = end + 1;
                chunk = data.substring(start, start + chunkLength);
                mode = 0;
            }
        }
        algorithmNames = decoded;
        KEY_ALGORITHM = algorithmNames[0];
    }
}
