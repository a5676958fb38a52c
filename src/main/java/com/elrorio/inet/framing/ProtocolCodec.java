/*
 * Pairs a request reader with a reply writer: read decodes incoming requests through
 * MessageCodec2, while write encodes outgoing objects through ReplyCodec, so the two directions
 * use different formats. createDefault registers the MessageTypes table on a new MessageCodec2.
 */
package com.elrorio.inet.framing;

import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;
import com.elrorio.inet.commands.Registry;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ProtocolCodec implements Codec<Registry> {

    private final MessageCodec2 requestCodec;
    private final ReplyCodec replyCodec;

    public ProtocolCodec(MessageCodec2 requestCodec, ReplyCodec replyCodec) {
        // Both codecs are required; each is checked before its field is assigned.
        Preconditions.checkNotNull(requestCodec);
        this.requestCodec = requestCodec;
        Preconditions.checkNotNull(replyCodec);
        this.replyCodec = replyCodec;
    }

    public static ProtocolCodec createDefault() {
        return new ProtocolCodec(MessageTypes.applyTypes(new MessageCodec2()), new ReplyCodec());
    }

    @Override
    public Registry read(InputStream in) throws IOException {
        return requestCodec.read(in);
    }

    @Override
    public void write(Registry object, OutputStream out) throws IOException {
        // ReplyCodec casts to Url, so writing a request message here throws ClassCastException.
        replyCodec.write(object, out);
    }
}
