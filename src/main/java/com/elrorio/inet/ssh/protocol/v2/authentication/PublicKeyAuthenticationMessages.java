/*
 * Builds the codec table for SSH user authentication limited to the none and publickey methods. A
 * single code-50 entry routes requests by method name to the matching sub-codec, and code 60 is
 * bound to the public-key-OK reply. defaultMessages wraps these entries together with
 * AuthenticationMessages.ENTRIES in a factory whose update installs them. init applies the same
 * entries straight onto a codec.
 */
package com.elrorio.inet.ssh.protocol.v2.authentication;

import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Factory;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Entry;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthPkOkCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthRequestCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthRequestNoneCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.SshMsgUserAuthRequestPublicKeyCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.PublicKeyCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.PublicKeys;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.SignatureCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.keys.Signatures;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthPkOk;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestNone;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestPublicKey;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestPublicKeySignature;
import com.elrorio.util.CollectionHelper;
import com.elrorio.util.Preconditions;

import java.util.Collection;

public class PublicKeyAuthenticationMessages implements MessageCodec$Factory {

    /**
     * The request classes carried by the code-50 entry. The publickey sub-codec takes both the
     * unsigned query and the signed request.
     */
    public static final Class[] REQUEST_TYPES = new Class[]{SshMsgUserAuthRequestNone.class,
                                                            SshMsgUserAuthRequestPublicKey.class,
                                                            SshMsgUserAuthRequestPublicKeySignature.class};

    /**
     * Set once in the constructor and applied on every update call.
     */
    private final MessageCodec$Entry[] entries;

    public PublicKeyAuthenticationMessages(MessageCodec$Entry... entries) {
        Preconditions.checkNotNull(entries);
        this.entries = entries;
    }

    /**
     * Unlike the combined password-and-publickey table, code 60 is registered here next to the
     * requests, since publickey is the only method here with a code-60 reply.
     */
    private static MessageCodec$Entry[] requestEntries() {
        // This key codec serves the PK_OK reply, while requestCodecEntries builds a separate one
        // for the request sub-codec.
        PublicKeyCodec publicKeyCodec = PublicKeys.init(new PublicKeyCodec());
        // 50 = SSH_MSG_USERAUTH_REQUEST, 60 = SSH_MSG_USERAUTH_PK_OK
        return new MessageCodec$Entry[]{new MessageCodec$Entry(50, new SshMsgUserAuthRequestCodec(requestCodecEntries()), REQUEST_TYPES),
                           new MessageCodec$Entry(60, new SshMsgUserAuthPkOkCodec(publicKeyCodec), SshMsgUserAuthPkOk.class)};
    }

    private static SshMsgUserAuthRequestCodec.Entry[] requestCodecEntries() {
        PublicKeyCodec publicKeyCodec = PublicKeys.init(new PublicKeyCodec());
        SignatureCodec signatureCodec = Signatures.init(new SignatureCodec());
        return new SshMsgUserAuthRequestCodec.Entry[]{
                new SshMsgUserAuthRequestCodec.Entry(strings[1], new SshMsgUserAuthRequestNoneCodec(), SshMsgUserAuthRequestNone.class),
                new SshMsgUserAuthRequestCodec.Entry(strings[0], new SshMsgUserAuthRequestPublicKeyCodec(publicKeyCodec, signatureCodec),
                                                     SshMsgUserAuthRequestPublicKey.class, SshMsgUserAuthRequestPublicKeySignature.class)};
    }

    public static PublicKeyAuthenticationMessages defaultMessages() {
        // Shared authentication entries come first, then the two entries from requestEntries,
        // copied into an array of matching size.
        Collection<MessageCodec$Entry> entries = CollectionHelper.concatArrays(new MessageCodec$Entry[][]{AuthenticationMessages.ENTRIES, requestEntries()});
        return new PublicKeyAuthenticationMessages(entries.toArray(new MessageCodec$Entry[entries.size()]));
    }

    public static MessageCodec init(MessageCodec messageCodec) {
        // Both request entries are set first, and the result then passes through
        // AuthenticationMessages.init, so the returned codec holds all of them.
        return AuthenticationMessages.init(messageCodec.set(requestEntries()));
    }

    @Override
    public MessageCodec update(MessageCodec messageCodec) {
        // Returns the codec produced by set, carrying the constructor's entries.
        return messageCodec.set(entries);
    }

    private static final String[] strings;

    // Decodes the obfuscated string table.
    static {
        String[] decoded = new String[2];
        String encoded = "";
        int length = '\t';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = start + length;
            // Segments are read one after another. The character after each segment gives the next
            // segment's length, and the loop stops once end reaches 14.
            decoded[index++] = decode(encoded.substring(start, end));
            if (end >= 14)
                break;
            length = encoded.charAt(end);
        }
        strings = decoded;
    }

    private static String decode(String part) {
        char[] chars = part.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0: key = 54; break;
                case 1: key = 12; break;
                case 2: key = 88; break;
                case 3: key = 9; break;
                case 4: key = 90; break;
                case 5: key = 45; break;
                default: key = 51; break;
            }
            // XORs each character with its position's key, chosen from seven by index modulo 7 and
            // combined with 8.
            chars[i] = (char) (key ^ 8 ^ chars[i]);
        }
        return new String(chars).intern();
    }

}
