/*
 * Registers one codec per SOCKS v5 handshake message class on a given MessageCodec and returns the
 * result of the chained register calls. Host messages go through a dispatch codec whose single
 * entry ties the CONNECT command code to the host codec.
 */
package com.elrorio.inet.proxy.protocol.socks.v5.codec;

import com.elrorio.inet.codec2.DispatchCodec;
import com.elrorio.inet.codec2.EndpointCodec;
import com.elrorio.inet.codec2.HandlerEntry;
import com.elrorio.inet.codec2.HostCodec;
import com.elrorio.inet.codec2.IntArrayCodec;
import com.elrorio.inet.codec2.LoginCodec;
import com.elrorio.inet.codec2.StatusCodec;
import com.elrorio.inet.codec2.VersionCodec;
import com.elrorio.inet.codec2.message.EndpointMessage;
import com.elrorio.inet.codec2.message.IntArrayMessage;
import com.elrorio.inet.proxy.protocol.socks.v5.messages.HostMessage;
import com.elrorio.inet.proxy.protocol.socks.v5.messages.LoginMessage;
import com.elrorio.inet.proxy.protocol.socks.v5.messages.StatusMessage;
import com.elrorio.inet.proxy.protocol.socks.v5.messages.VersionMessage;

/**
 * Registers the codecs of the SOCKS v5 client handshake.
 */
public final class CodecFactory {
    /**
     * The SOCKS v5 CONNECT command code, used as the dispatch key for host messages.
     */
    private static final int CONNECT = 0x01;

    /**
     * Private, so the class is used only through its static create method.
     */
    private CodecFactory() {
    }

    public static MessageCodec create(MessageCodec codec) {
        return codec
                .register(IntArrayMessage.class, new IntArrayCodec())
                .register(VersionMessage.class, new VersionCodec())
                .register(LoginMessage.class, new LoginCodec())
                .register(StatusMessage.class, new StatusCodec())
                .register(HostMessage.class, new DispatchCodec(new HandlerEntry(CONNECT, HostMessage.class, new HostCodec())))
                .register(EndpointMessage.class, new EndpointCodec());
    }
}
