/*
 * Runs the SSH none authentication method. It prepares the connection's message codec, sends one
 * none request naming the user and the service, and checks the reply for success. applyTo is the
 * entry point and calls init before sendRequest. That order matters because init passes the
 * factory's codec entries to the session's message codec before any request is written or any
 * reply is read.
 */
package com.elrorio.inet.ssh.protocol.v2.authentication;

import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Factory;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthRequestNone;
import com.elrorio.inet.ssh.protocol.v2.transport.TransportConnection;
import com.elrorio.util.Preconditions;

public class NoneClientAuthentication extends AbstractClientAuthentication {

    private static final String[] labels;

    static {
        // the labels are stored encoded and decoded at class load
        String[] decoded = new String[3];
        char length = '$';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int count = chars.length;
            for (int pos = 0; count > pos; pos++) {
                char ch = chars[pos];
                int key = pos % 7;
                chars[pos] = (char) (ch ^ ((key != 0
                        ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 13 : 50 : 32 : 113 : 117 : 126 : 78) ^ 0x14));
            }
            String s = new String(chars).intern();
            int next = index + 1;
            decoded[index] = s;
            if (end >= 69) {
                break;
            }
            length = ""
                    .charAt(end);
            index = next;
        }
        labels = decoded;
    }

    private final String username;

    public NoneClientAuthentication(MessageCodec$Factory codecFactory, String username) {
        super(codecFactory);
        // The username is checked here because every request built in sendRequest carries it.
        Preconditions.checkNotNull((Object) username);
        this.username = username;
    }

    private void sendRequest(TransportConnection connection, String service) throws Exception {
        connection.write(new SshMsgUserAuthRequestNone(username, service));
        // The reply is read through receive and judged by assertSuccess, both inherited from the
        // base class. How a failed reply is reported is decided there.
        assertSuccess(receive(connection));
    }

    public static NoneClientAuthentication defaultAuthentication(String username) {
        // Uses the password message set, whose entries register the none request codec under
        // message number 50 alongside the shared authentication entries.
        return new NoneClientAuthentication(PasswordAuthenticationMessages.defaultMessages(), username);
    }

    @Override
    public void applyTo(TransportConnection connection, String service) throws Exception {
        init(connection);
        sendRequest(connection, service);
    }

    @Override
    protected void init(TransportConnection connection) {
        // Base setup runs first. After that, codecFactory.update hands the factory's entries to
        // the session codec's set.
        super.init(connection);
        codecFactory.update(connection.session().messageCodec);
    }

    @Override
    public String toString() {
        // Output joins labels 0, 2 and 1 in that order with the username, the banner and the
        // banner language tag. The two banner fields are inherited from the base class.
        return labels[0] + username + "" + labels[2] + banner + "" + labels[1] + bannerLanguageTag + "";
    }
}
