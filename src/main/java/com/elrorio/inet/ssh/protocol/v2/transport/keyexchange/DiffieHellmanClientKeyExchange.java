package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import com.elrorio.digest.Diagnostics;
import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.ClientSession;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Factory;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.ComponentSigner;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.Signer;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.Signers;
import com.elrorio.inet.ssh.protocol.v2.messages.Signature;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexDhInit;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgKexDhReply;
import com.elrorio.util.crypto.CryptoSupport;
import com.elrorio.util.k.connection.MessageReader;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.Provider;
import java.security.PublicKey;

import javax.crypto.interfaces.DHPrivateKey;
import javax.crypto.interfaces.DHPublicKey;

public class DiffieHellmanClientKeyExchange extends DiffieHellmanKeyExchange implements ClientKeyExchange {

    protected final boolean hostKeySignatureVerificationRequired;

    public DiffieHellmanClientKeyExchange(
        MessageCodec$Factory messageCodecFactory,
        BigInteger prime,
        BigInteger generator,
        String securityProvider,
        boolean hostKeySignatureVerificationRequired,
        Object providerAny) {

        super(
            messageCodecFactory,
            prime,
            generator,
            securityProvider,
            providerAny);

        this.hostKeySignatureVerificationRequired = hostKeySignatureVerificationRequired;
    }

    public static DiffieHellmanClientKeyExchange group14Sha1(
        boolean hostKeySignatureVerificationRequired) {

        return group14Sha1(
            hostKeySignatureVerificationRequired,
            CryptoSupport.getDefaultProvider());
    }

    public static DiffieHellmanClientKeyExchange group14Sha1(
        boolean hostKeySignatureVerificationRequired,
        String providerName) {

        return group14Sha1(
                DiffieHellmanKeyExchangeMessages.defaultMessages(providerName),
            hostKeySignatureVerificationRequired,
            providerName);
    }

    public static DiffieHellmanClientKeyExchange group14Sha1(
        boolean hostKeySignatureVerificationRequired,
        Provider provider) {

        return group14Sha1(
                DiffieHellmanKeyExchangeMessages.defaultMessages(provider),
            hostKeySignatureVerificationRequired,
            provider);
    }

    public static DiffieHellmanClientKeyExchange group14Sha1(
        MessageCodec$Factory messageCodecFactory,
        boolean hostKeySignatureVerificationRequired,
        String providerName) {

        return new DiffieHellmanClientKeyExchange(
            messageCodecFactory,
            DiffieHellmanGroup.GROUP_14.p,
            DiffieHellmanGroup.GROUP_14.g,
            algorithmNames[2],
            hostKeySignatureVerificationRequired,
            providerName);
    }

    public static DiffieHellmanClientKeyExchange group14Sha1(
        MessageCodec$Factory messageCodecFactory,
        boolean hostKeySignatureVerificationRequired,
        Provider provider) {

        return new DiffieHellmanClientKeyExchange(
            messageCodecFactory,
            DiffieHellmanGroup.GROUP_14.p,
            DiffieHellmanGroup.GROUP_14.g,
            algorithmNames[5],
            hostKeySignatureVerificationRequired,
            provider);
    }

    public static DiffieHellmanClientKeyExchange group14Sha256(
        boolean hostKeySignatureVerificationRequired) {

        return group14Sha256(
            hostKeySignatureVerificationRequired,
            CryptoSupport.getDefaultProvider());
    }

    public static DiffieHellmanClientKeyExchange group14Sha256(
        boolean hostKeySignatureVerificationRequired,
        String providerName) {

        return group14Sha256(
                DiffieHellmanKeyExchangeMessages.defaultMessages(providerName),
            hostKeySignatureVerificationRequired,
            providerName);
    }

    public static DiffieHellmanClientKeyExchange group14Sha256(
        boolean hostKeySignatureVerificationRequired,
        Provider provider) {

        return group14Sha256(
                DiffieHellmanKeyExchangeMessages.defaultMessages(provider),
            hostKeySignatureVerificationRequired,
            provider);
    }

    public static DiffieHellmanClientKeyExchange group14Sha256(
        MessageCodec$Factory messageCodecFactory,
        boolean hostKeySignatureVerificationRequired,
        String providerName) {

        return new DiffieHellmanClientKeyExchange(
            messageCodecFactory,
            DiffieHellmanGroup.GROUP_14.p,
            DiffieHellmanGroup.GROUP_14.g,
            algorithmNames[4],
            hostKeySignatureVerificationRequired,
            providerName);
    }

    public static DiffieHellmanClientKeyExchange group14Sha256(
        MessageCodec$Factory messageCodecFactory,
        boolean hostKeySignatureVerificationRequired,
        Provider provider) {

        return new DiffieHellmanClientKeyExchange(
            messageCodecFactory,
            DiffieHellmanGroup.GROUP_14.p,
            DiffieHellmanGroup.GROUP_14.g,
            algorithmNames[3],
            hostKeySignatureVerificationRequired,
            provider);
    }

    public static DiffieHellmanClientKeyExchange group15Sha512(
        boolean hostKeySignatureVerificationRequired) {

        return group15Sha512(
            hostKeySignatureVerificationRequired,
            CryptoSupport.getDefaultProvider());
    }

    public static DiffieHellmanClientKeyExchange group15Sha512(
        boolean hostKeySignatureVerificationRequired,
        String providerName) {

        return group15Sha512(
                DiffieHellmanKeyExchangeMessages.defaultMessages(providerName),
            hostKeySignatureVerificationRequired,
            providerName);
    }

    public static DiffieHellmanClientKeyExchange group15Sha512(
        boolean hostKeySignatureVerificationRequired,
        Provider provider) {

        return group15Sha512(
                DiffieHellmanKeyExchangeMessages.defaultMessages(provider),
            hostKeySignatureVerificationRequired,
            provider);
    }

    public static DiffieHellmanClientKeyExchange group15Sha512(
        MessageCodec$Factory messageCodecFactory,
        boolean hostKeySignatureVerificationRequired,
        String providerName) {

        return new DiffieHellmanClientKeyExchange(
            messageCodecFactory,
            DiffieHellmanGroup.GROUP_15.p,
            DiffieHellmanGroup.GROUP_15.g,
            algorithmNames[0],
            hostKeySignatureVerificationRequired,
            providerName);
    }

    public static DiffieHellmanClientKeyExchange group15Sha512(
        MessageCodec$Factory messageCodecFactory,
        boolean hostKeySignatureVerificationRequired,
        Provider provider) {

        return new DiffieHellmanClientKeyExchange(
            messageCodecFactory,
            DiffieHellmanGroup.GROUP_15.p,
            DiffieHellmanGroup.GROUP_15.g,
            algorithmNames[0],
            hostKeySignatureVerificationRequired,
            provider);
    }

    public static DiffieHellmanClientKeyExchange group16Sha512(
        boolean hostKeySignatureVerificationRequired) {

        return group16Sha512(
            hostKeySignatureVerificationRequired,
            CryptoSupport.getDefaultProvider());
    }

    public static DiffieHellmanClientKeyExchange group16Sha512(
        boolean hostKeySignatureVerificationRequired,
        String providerName) {

        return group16Sha512(
                DiffieHellmanKeyExchangeMessages.defaultMessages(providerName),
            hostKeySignatureVerificationRequired,
            providerName);
    }

    public static DiffieHellmanClientKeyExchange group16Sha512(
        boolean hostKeySignatureVerificationRequired,
        Provider provider) {

        return group16Sha512(
                DiffieHellmanKeyExchangeMessages.defaultMessages(provider),
            hostKeySignatureVerificationRequired,
            provider);
    }

    public static DiffieHellmanClientKeyExchange group16Sha512(
        MessageCodec$Factory messageCodecFactory,
        boolean hostKeySignatureVerificationRequired,
        String providerName) {

        return new DiffieHellmanClientKeyExchange(
            messageCodecFactory,
            DiffieHellmanGroup.GROUP_16.p,
            DiffieHellmanGroup.GROUP_16.g,
            algorithmNames[1],
            hostKeySignatureVerificationRequired,
            providerName);
    }

    public static DiffieHellmanClientKeyExchange group16Sha512(
        MessageCodec$Factory messageCodecFactory,
        boolean hostKeySignatureVerificationRequired,
        Provider provider) {

        return new DiffieHellmanClientKeyExchange(
            messageCodecFactory,
            DiffieHellmanGroup.GROUP_16.p,
            DiffieHellmanGroup.GROUP_16.g,
            algorithmNames[0],
            hostKeySignatureVerificationRequired,
            provider);
    }

    public static DiffieHellmanClientKeyExchange group17Sha512(
        boolean hostKeySignatureVerificationRequired) {

        return group17Sha512(
            hostKeySignatureVerificationRequired,
            CryptoSupport.getDefaultProvider());
    }

    public static DiffieHellmanClientKeyExchange group17Sha512(
        boolean hostKeySignatureVerificationRequired,
        String providerName) {

        return group17Sha512(
                DiffieHellmanKeyExchangeMessages.defaultMessages(providerName),
            hostKeySignatureVerificationRequired,
            providerName);
    }

    public static DiffieHellmanClientKeyExchange group17Sha512(
        boolean hostKeySignatureVerificationRequired,
        Provider provider) {

        return group17Sha512(
                DiffieHellmanKeyExchangeMessages.defaultMessages(provider),
            hostKeySignatureVerificationRequired,
            provider);
    }

    public static DiffieHellmanClientKeyExchange group17Sha512(
        MessageCodec$Factory messageCodecFactory,
        boolean hostKeySignatureVerificationRequired,
        String providerName) {

        return new DiffieHellmanClientKeyExchange(
            messageCodecFactory,
            DiffieHellmanGroup.GROUP_17.p,
            DiffieHellmanGroup.GROUP_17.g,
            algorithmNames[0],
            hostKeySignatureVerificationRequired,
            providerName);
    }

    public static DiffieHellmanClientKeyExchange group17Sha512(
        MessageCodec$Factory messageCodecFactory,
        boolean hostKeySignatureVerificationRequired,
        Provider provider) {

        return new DiffieHellmanClientKeyExchange(
            messageCodecFactory,
            DiffieHellmanGroup.GROUP_17.p,
            DiffieHellmanGroup.GROUP_17.g,
            algorithmNames[0],
            hostKeySignatureVerificationRequired,
            provider);
    }

    public static DiffieHellmanClientKeyExchange group18Sha512(
        boolean hostKeySignatureVerificationRequired) {

        return group18Sha512(
            hostKeySignatureVerificationRequired,
            CryptoSupport.getDefaultProvider());
    }

    public static DiffieHellmanClientKeyExchange group18Sha512(
        boolean hostKeySignatureVerificationRequired,
        String providerName) {

        return group18Sha512(
                DiffieHellmanKeyExchangeMessages.defaultMessages(providerName),
            hostKeySignatureVerificationRequired,
            providerName);
    }

    public static DiffieHellmanClientKeyExchange group18Sha512(
        boolean hostKeySignatureVerificationRequired,
        Provider provider) {

        return group18Sha512(
                DiffieHellmanKeyExchangeMessages.defaultMessages(provider),
            hostKeySignatureVerificationRequired,
            provider);
    }

    public static DiffieHellmanClientKeyExchange group18Sha512(
        MessageCodec$Factory messageCodecFactory,
        boolean hostKeySignatureVerificationRequired,
        String providerName) {

        return new DiffieHellmanClientKeyExchange(
            messageCodecFactory,
            DiffieHellmanGroup.GROUP_18.p,
            DiffieHellmanGroup.GROUP_18.g,
            algorithmNames[0],
            hostKeySignatureVerificationRequired,
            providerName);
    }

    public static DiffieHellmanClientKeyExchange group18Sha512(
        MessageCodec$Factory messageCodecFactory,
        boolean hostKeySignatureVerificationRequired,
        Provider provider) {

        return new DiffieHellmanClientKeyExchange(
            messageCodecFactory,
            DiffieHellmanGroup.GROUP_18.p,
            DiffieHellmanGroup.GROUP_18.g,
            algorithmNames[0],
            hostKeySignatureVerificationRequired,
            provider);
    }

    public static DiffieHellmanClientKeyExchange group1Sha1(
        boolean hostKeySignatureVerificationRequired) {

        return group1Sha1(
            hostKeySignatureVerificationRequired,
            CryptoSupport.getDefaultProvider());
    }

    public static DiffieHellmanClientKeyExchange group1Sha1(
        boolean hostKeySignatureVerificationRequired,
        String providerName) {

        return group1Sha1(
                DiffieHellmanKeyExchangeMessages.defaultMessages(providerName),
            hostKeySignatureVerificationRequired,
            providerName);
    }

    public static DiffieHellmanClientKeyExchange group1Sha1(
        boolean hostKeySignatureVerificationRequired,
        Provider provider) {

        return group1Sha1(
                DiffieHellmanKeyExchangeMessages.defaultMessages(provider),
            hostKeySignatureVerificationRequired,
            provider);
    }

    public static DiffieHellmanClientKeyExchange group1Sha1(
        MessageCodec$Factory messageCodecFactory,
        boolean hostKeySignatureVerificationRequired,
        String providerName) {

        return new DiffieHellmanClientKeyExchange(
            messageCodecFactory,
            DiffieHellmanGroup.GROUP_1.p,
            DiffieHellmanGroup.GROUP_1.g,
            algorithmNames[2],
            hostKeySignatureVerificationRequired,
            providerName);
    }

    public static DiffieHellmanClientKeyExchange group1Sha1(
        MessageCodec$Factory messageCodecFactory,
        boolean hostKeySignatureVerificationRequired,
        Provider provider) {

        return new DiffieHellmanClientKeyExchange(
            messageCodecFactory,
            DiffieHellmanGroup.GROUP_1.p,
            DiffieHellmanGroup.GROUP_1.g,
            algorithmNames[2],
            hostKeySignatureVerificationRequired,
            provider);
    }

    @Override
    public KeyExchangeResult exchangeKeys(
        MessageReader<Message> connection,
        ClientSession keyExchangeSession,
        HostKeyVerificationService hostKeyVerificationService) throws Exception {

        codecFactory.update(keyExchangeSession.messageCodec);
        int[] flags = ComponentClientKeyExchangeFactory$Entry.getFlags();

        KeyPair keyPair = generateKeyPair();
        BigInteger clientX = ((DHPrivateKey) keyPair.getPrivate()).getX();
        BigInteger clientE = ((DHPublicKey) keyPair.getPublic()).getY();
        connection.write(new SshMsgKexDhInit(clientE));

        SshMsgKexDhReply serverKexDhReply = (SshMsgKexDhReply) connection.read();

        hostKeyVerificationService.assertKeyValid(connection.remoteAddress().inetAddress(), serverKexDhReply.hostKey);

        BigInteger serverF = serverKexDhReply.f;
        byte[] sharedSecret = computeSharedSecret(clientX, serverF);

        Diagnostics messageDigest = hash();
        byte[] exchangeHash = exchangeHashFor(
            messageDigest,
            keyExchangeSession.clientIdentificationString,
            keyExchangeSession.serverIdentificationString,
            keyExchangeSession.clientKexInitMessage,
            keyExchangeSession.serverKexInitMessage,
            serverKexDhReply.hostKeyBlob,
            clientE,
            serverF,
            sharedSecret);
        if ((null != flags) || (hostKeySignatureVerificationRequired)) {
            verifySignature(exchangeHash, serverKexDhReply.hostKey, serverKexDhReply.signature);
        }

        return new KeyExchangeResult(messageDigest, sharedSecret, exchangeHash, serverKexDhReply.hostKey);
    }

    protected void verifySignature(byte[] exchangeHash, PublicKey serverPublicKey, Signature signature) throws Exception {
        int[] flags = ComponentClientKeyExchangeFactory$Entry.getFlags();
        Signer signer = (!(null != flags) && (provider instanceof String)) ?
                Signers.initSha1(new ComponentSigner(), (String) provider) :
                ((null != flags) ? (provider instanceof String) : (provider instanceof Provider)) ?
                        Signers.initSha1(new ComponentSigner(), (Provider) provider) :
                        Signers.initSha1(new ComponentSigner(), (String) null);
        signer.assertSignatureValid(exchangeHash, serverPublicKey, signature);
    }

    private static final String[] algorithmNames;

    // Decodes the obfuscated algorithm names at class load.
    static {
        String[] decoded = new String[6];
        String source = "";
        int limit = 25;
        char length = '\u0006';
        int end = -1;
        int index = 0;
        outer: while (true) {
            int mask = 84;
            int start = end + 1;
            String part = source.substring(start, start + length);
            int pass = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int count = chars.length;
                for (int j = 0; count > j; j++) {
                    char ch = chars[j];
                    int position = j % 7;
                    int key = 5;
                    if (position != 0) {
                        if (position != 1) {
                            if (position != 2) {
                                if (position != 3) {
                                    key = position != 4 ? position != 5 ? 78 : 13 : 49;
                                }
                            } else {
                                key = 101;
                            }
                        } else {
                            key = 1;
                        }
                    } else {
                        key = 109;
                    }
                    chars[j] = (char) (mask ^ key ^ ch);
                }
                String value = new String(chars).intern();
                int next = index + 1;
                int nextEnd;
                if (pass != 0) {
                    decoded[index] = value;
                    end = start + length;
                    if (end < limit) {
                        length = source.charAt(end);
                        index = next;
                        break;
                    }
                    limit = 11;
                    source = "";
                    length = '\u0006';
                    index = next;
                    nextEnd = -1;
                } else {
                    decoded[index] = value;
                    nextEnd = start + length;
                    if (nextEnd >= limit) {
                        algorithmNames = decoded;
                        break outer;
                    }
                    length = source.charAt(nextEnd);
                    index = next;
                }
                mask = 35;
                start = nextEnd + 1;
                part = source.substring(start, start + length);
                pass = 0;
            }
        }
    }
}
