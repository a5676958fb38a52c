package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import com.elrorio.digest.Diagnostics;
import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.ClientSession;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Factory;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.ComponentSigner;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.Signer;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.Signers;
import com.elrorio.inet.ssh.protocol.v2.messages.Signature;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexDhGexGroup;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexDhGexInit;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexDhGexReply;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexDhGexRequest;
import com.elrorio.util.Preconditions;
import com.elrorio.util.crypto.CryptoSupport;
import com.elrorio.util.k.connection.MessageReader;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.Provider;
import java.security.PublicKey;

import javax.crypto.interfaces.DHPrivateKey;
import javax.crypto.interfaces.DHPublicKey;

public class DiffieHellmanGroupClientKeyExchange extends DiffieHellmanGroupKeyExchange implements ClientKeyExchange {

    private static final int MIN_KEY_BITS = 1024;
    private static final int MAX_KEY_BITS = 8192;


    public static final int DEFAULT_MIN;
    public static final int DEFAULT_N;
    public static final int DEFAULT_MAX;

    private final int minBits;
    private final int preferredBits;
    private final int maxBits;

    private final boolean signatureRequired;

    public DiffieHellmanGroupClientKeyExchange(MessageCodec$Factory codecFactory, String hashAlgorithm, Object provider,
                                               int minBits, int preferredBits, int maxBits, boolean signatureRequired) {
        super(codecFactory, hashAlgorithm, provider);
        Preconditions.checkArgument(MIN_KEY_BITS <= minBits && minBits <= preferredBits && preferredBits <= maxBits && maxBits <= MAX_KEY_BITS,
            labels[4]);
        this.minBits = minBits;
        this.preferredBits = preferredBits;
        this.maxBits = maxBits;
        this.signatureRequired = signatureRequired;
    }


    public static DiffieHellmanGroupClientKeyExchange defaultExchange(MessageCodec$Factory codecFactory, String hashAlgorithm,
                                                                      boolean signatureRequired, String provider) {
        return new DiffieHellmanGroupClientKeyExchange(
            codecFactory, hashAlgorithm, provider, DEFAULT_MIN, DEFAULT_N, DEFAULT_MAX, signatureRequired);
    }

    public static DiffieHellmanGroupClientKeyExchange defaultExchange(MessageCodec$Factory codecFactory, String hashAlgorithm,
                                                                      boolean signatureRequired, Provider provider) {
        return new DiffieHellmanGroupClientKeyExchange(
            codecFactory, hashAlgorithm, provider, DEFAULT_MIN, DEFAULT_N, DEFAULT_MAX, signatureRequired);
    }

    public static DiffieHellmanGroupClientKeyExchange defaultExchange(String hashAlgorithm, boolean signatureRequired) {
        return defaultExchange(hashAlgorithm, signatureRequired, CryptoSupport.getDefaultProvider());
    }

    public static DiffieHellmanGroupClientKeyExchange defaultExchange(String hashAlgorithm, boolean signatureRequired,
                                                                      String provider) {
        return defaultExchange(DiffieHellmanKeyGroupExchangeMessages.defaultMessages(provider), hashAlgorithm, signatureRequired, provider);
    }

    public static DiffieHellmanGroupClientKeyExchange defaultExchange(String hashAlgorithm, boolean signatureRequired,
                                                                      Provider provider) {
        return defaultExchange(DiffieHellmanKeyGroupExchangeMessages.defaultMessages(provider), hashAlgorithm, signatureRequired, provider);
    }

    @Override
    public KeyExchangeResult exchangeKeys(MessageReader<Message> reader, ClientSession config, HostKeyVerificationService hostKeyVerificationService)  throws Exception {
        codecFactory.update(config.messageCodec);
        int[] flags = ComponentClientKeyExchangeFactory$Entry.getFlags();
        reader.write(new SshMsgKexDhGexRequest(minBits, preferredBits, maxBits));

        SshMsgKexDhGexGroup group = (SshMsgKexDhGexGroup) reader.read();
        int groupBits = group.p.bitLength();
        if (groupBits < minBits || groupBits > maxBits)
            throw new Exception("DH group size " + groupBits + " is outside the requested range");
        if (!inOpenRange(group.g, group.p))
            throw new Exception("Invalid DH group generator");
        KeyPair keyPair = generateKeyPair(group.p, group.g);
        BigInteger x = ((DHPrivateKey) keyPair.getPrivate()).getX();
        BigInteger e = ((DHPublicKey) keyPair.getPublic()).getY();

        reader.write(new SshMsgKexDhGexInit(e));

        SshMsgKexDhGexReply reply = (SshMsgKexDhGexReply) reader.read();
        hostKeyVerificationService.assertKeyValid(reader.remoteAddress().inetAddress(), reply.hostKey);

        if (!inOpenRange(reply.f, group.p))
            throw new Exception("Invalid DH server public value");

        byte[] k = computeSharedSecret(x, reply.f, group.p);
        Diagnostics digest = hash();
        byte[] h = exchangeHashFor(digest, config.clientIdentificationString, config.serverIdentificationString,
                        config.clientKexInitMessage, config.serverKexInitMessage, reply.hostKeyBlob, minBits, preferredBits, maxBits, group.p, group.g, e, reply.f, k);

        if (signatureRequired || flags != null)
            verifySignature(h, reply.hostKey, reply.signature);

        KeyExchangeResult result = new KeyExchangeResult(digest, k, h, reply.hostKey);
        if (flags != null)
            Preconditions.setFlags(new int[2]);
        return result;
    }

    private static boolean inOpenRange(BigInteger value, BigInteger p) {
        return value != null && value.compareTo(BigInteger.ONE) > 0 && value.compareTo(p.subtract(BigInteger.ONE)) < 0;
    }

    @Override
    public String toString() {
        return labels[5] + hashAlgorithm + labels[2] + provider+ labels[1] +
            minBits + labels[3] + preferredBits + labels[0] + maxBits + "";
    }

	protected void verifySignature(byte[] h, PublicKey publicKey, Signature signature) throws Exception {
        int[] flags = ComponentClientKeyExchangeFactory$Entry.getFlags();
        Signer signer;
        if (flags == null) {
            if (provider instanceof String) {
                signer = Signers.initSha1(new ComponentSigner(), (String) provider);
            } else if (provider instanceof Provider) {
                signer = Signers.initSha1(new ComponentSigner(), (Provider) provider);
            } else {
                signer = Signers.initSha1(new ComponentSigner(), (String) null);
            }
        } else if (provider instanceof String) {
            signer = Signers.initSha1(new ComponentSigner(), (String) provider);
        } else {
            signer = Signers.initSha1(new ComponentSigner(), (String) null);
        }
        signer.assertSignatureValid(h, publicKey, signature);
    }

    private static final String[] labels;
	// Decodes the class's string table and sets up the default group sizes.
	static {
		String[] decoded = new String[6];
		String data = "";
		int dataLength = 31;
		char chunkLength = '\u0006';
		int index = 0;
		int pos = -1;
		outer: while (true) {
			int key = 41;
			int start = pos + 1;
			String chunk = data.substring(start, start + chunkLength);
			int mode = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				int length = chars.length;
				for (int j = 0; length > j; j++) {
					int mask;
					switch (j % 7) {
						case 0: mask = 38; break;
						case 1: mask = 126; break;
						case 2: mask = 61; break;
						case 3: mask = 108; break;
						case 4: mask = 22; break;
						case 5: mask = 42; break;
						default: mask = 6;
					}
					chars[j] = (char) (chars[j] ^ (key ^ mask));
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
					dataLength = 75;
					data = "";
					index = next;
					chunkLength = '\u0016';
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
				key = 66;
				start = end + 1;
				chunk = data.substring(start, start + chunkLength);
				mode = 0;
			}
		}
		labels = decoded;
		DEFAULT_MIN = DiffieHellmanGroup.GROUP_1.p.bitLength();
		DEFAULT_N = DiffieHellmanGroup.GROUP_14.p.bitLength();
		DEFAULT_MAX = DiffieHellmanGroup.GROUP_18.p.bitLength();
	}

}
