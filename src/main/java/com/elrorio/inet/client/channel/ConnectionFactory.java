package com.elrorio.inet.client.channel;

import com.elrorio.inet.client.channel.stream.Pacer;
import com.elrorio.util.Bandwidth;

/**
 * Makes the pacers that set the sending rate of data channels.
 */
public interface ConnectionFactory {
    /** A pacer that holds a fixed rate. */
    Pacer createSocketHandler(Bandwidth bandwidth);

    /** A pacer that adapts the rate to the round trips it sees. */
    Pacer createStreamHandler(Bandwidth bandwidth);
}
