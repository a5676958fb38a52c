package com.elrorio.inet.client.channel;

import com.elrorio.util.Time;

import java.util.logging.Logger;

/**
 * Makes the data channel of a session.
 */
public interface ChannelProvider {
    Channel2 createSession(int threadCount, Time maxDuration, Logger logger);
}
