/*
 * Authenticates a client with the SSH publickey method in two round trips. applyTo installs the
 * public-key codec entries on the session, sends the public key alone and requires a PK_OK reply.
 * It then signs over the session id, user and service, sends the signed request, and hands that
 * reply to assertSuccess. Any other first reply ends the attempt with InvalidCredentialsException
 * before any signing takes place.
 */
package com.elrorio.inet.ssh.protocol.v2.authentication;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Factory;
import com.elrorio.inet.ssh.protocol.v2.messages.KeyType;
import com.elrorio.inet.ssh.protocol.v2.messages.Signature;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthPkOk;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestPublicKey;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestPublicKeySignature;
import com.elrorio.inet.ssh.protocol.v2.transport.TransportConnection;
import com.elrorio.util.Preconditions;

import java.security.KeyPair;

public class PublicKeyClientAuthentication extends AbstractClientAuthentication {

    /**
     * One signature service shared by all instances.
     */
    private static final SignatureService signatureService = SignatureService.defaultService();

    private final String username;
    private final KeyPair keyPair;

    public PublicKeyClientAuthentication(MessageCodec$Factory codecFactory, String username, KeyPair keyPair) {
        super(codecFactory);
        Preconditions.checkNotNull((Object) username);
        this.username = username;
        Preconditions.checkNotNull(keyPair);
        this.keyPair = keyPair;
    }

    /**
     * Any reply other than PK_OK, including a failure message, becomes
     * InvalidCredentialsException. The catch passes it through rethrow, which returns the same
     * instance, so callers see the original exception.
     */
    private void checkResponse(Message message) throws ClientAuthentication.InvalidCredentialsException {
        try {
            if (!(message instanceof SshMsgUserAuthPkOk))
                throw new ClientAuthentication.InvalidCredentialsException();
        } catch (ClientAuthentication.InvalidCredentialsException e) {
            throw rethrow(e);
        }
    }

    private static ClientAuthentication.InvalidCredentialsException rethrow(ClientAuthentication.InvalidCredentialsException invalidCredentialsException) {
        return invalidCredentialsException;
    }


    private void sendPublicKeyRequest(TransportConnection connection, String serviceName)
            throws Exception {
        // The key type identifier is taken from the public key itself, and sendSignedRequest
        // derives it the same way.
        connection.write(new SshMsgUserAuthRequestPublicKey(username, serviceName, KeyType.identifierFor(keyPair.getPublic()), keyPair.getPublic()));
        checkResponse(receive(connection));
    }

    private void sendSignedRequest(TransportConnection connection, String serviceName)
            throws Exception {
        // The signature covers the session id, username and service name, which ties it to this
        // session and request.
        Signature signature = signatureService.signatureFor(connection.session().sessionId, username, serviceName, this.keyPair);
        connection.write(new SshMsgUserAuthRequestPublicKeySignature(username, serviceName, KeyType.identifierFor(this.keyPair.getPublic()), keyPair.getPublic(), signature));
        assertSuccess(receive(connection));
    }

    public static PublicKeyClientAuthentication defaultAuthentication(String username, KeyPair keyPair) {
        return new PublicKeyClientAuthentication(PublicKeyAuthenticationMessages.defaultMessages(), username, keyPair);
    }

    @Override
    public void applyTo(TransportConnection connection, String serviceName) throws Exception {
        init(connection);
        sendPublicKeyRequest(connection, serviceName);
        // If sendPublicKeyRequest throws, this line is never reached, so the private key is used
        // only after the server has accepted the public key.
        sendSignedRequest(connection, serviceName);
    }

    @Override
    protected void init(TransportConnection connection) {
        super.init(connection);
        // Applies PublicKeyAuthenticationMessages.init to the session codec, so an incoming code
        // 60 decodes as PK_OK for the first reply.
        PublicKeyAuthenticationMessages.init(connection.session().messageCodec);
    }

    @Override
    public String toString() {
        int level = AbstractClientAuthentication.getLevel();
        // Combines username, the key pair's own toString, banner and bannerLanguageTag between
        // fragments from the table.
        String s = strings[3] + username + "" + strings[1] + keyPair + strings[2] + banner + "" + strings[0] + bannerLanguageTag + "";
        // While Preconditions holds no marker, each call raises the shared level by one.
        // initKeyboardInteractiveEntry stores a marker only while that level is 0.
        if (Preconditions.getMarker() == null)
            AbstractClientAuthentication.setLevel(level + 1);
        return s;
    }

    private static final String[] strings;

    // Decodes the obfuscated string table, which is split over two encoded strings.
    static {
        // Four slots are filled from two encoded parts, the first decoded with salt 15 and the
        // second with salt 23, continuing at the next free index.
        String[] decoded = new String[4];
        int index = 0;
        String encoded = "";
        int length = '\u0015';
        int end = -1;
        while (true) {
            int start = end + 1;
            end = start + length;
            decoded[index++] = decode(encoded.substring(start, end), 15);
            if (end >= 29)
                break;
            length = encoded.charAt(end);
        }
        encoded = "";
        length = '\n';
        end = -1;
        while (true) {
            int start = end + 1;
            end = start + length;
            decoded[index++] = decode(encoded.substring(start, end), 23);
            if (end >= 52)
                break;
            length = encoded.charAt(end);
        }
        strings = decoded;
    }

    private static String decode(String part, int salt) {
        char[] chars = part.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0: key = 102; break;
                case 1: key = 57; break;
                case 2: key = 77; break;
                case 3: key = 89; break;
                case 4: key = 67; break;
                case 5: key = 24; break;
                default: key = 22; break;
            }
            // Each character is XORed with its position's key, picked from seven by index modulo
            // 7, and with the salt.
            chars[i] = (char) (key ^ salt ^ chars[i]);
        }
        return new String(chars).intern();
    }

}
