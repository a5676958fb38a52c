package com.elrorio.inet.ssh.protocol.v2.authentication;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.MessageCodec$Factory;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthBanner;
import com.elrorio.inet.ssh.protocol.v2.messages.SshMsgUserAuthSuccess;
import com.elrorio.inet.ssh.protocol.v2.transport.TransportConnection;
import com.elrorio.util.Preconditions;

/**
 * The part every authentication shares: the messages it adds to the session codec, the banner
 * the server may send at any point, and the check that the last reply was a success.
 */
public abstract class AbstractClientAuthentication implements ClientAuthentication {
    private static int level;

    protected final MessageCodec$Factory codecFactory;
    protected String banner;
    protected String bannerLanguageTag;

    protected AbstractClientAuthentication(MessageCodec$Factory codecFactory) {
        Preconditions.checkNotNull(codecFactory);
        this.codecFactory = codecFactory;
    }

    public static int getLevel() {
        return level;
    }

    public static void setLevel(int value) {
        level = value;
    }

    protected void init(TransportConnection connection) {
    }

    // the next reply that is not a banner; a banner is kept for the caller to show
    protected Message receive(TransportConnection connection) throws Exception {
        Message message = connection.read();
        while (message instanceof SshMsgUserAuthBanner) {
            SshMsgUserAuthBanner userAuthBanner = (SshMsgUserAuthBanner) message;
            this.banner = userAuthBanner.message;
            this.bannerLanguageTag = userAuthBanner.languageTag;
            message = connection.read();
        }
        return message;
    }

    protected void assertSuccess(Message message) throws ClientAuthentication.InvalidCredentialsException {
        if (!(message instanceof SshMsgUserAuthSuccess)) {
            throw new ClientAuthentication.InvalidCredentialsException();
        }
    }
}
