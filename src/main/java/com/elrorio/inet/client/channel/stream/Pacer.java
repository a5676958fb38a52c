/*
 * Pacing settings: connection count and transferred amount in; period and delay out.
 */
package com.elrorio.inet.client.channel.stream;

public interface Pacer {

    void setConnections(int count);
    void setTransferred(long multiplied);

    long getPeriod();
    long getDelay();
    long getTransferred();

}
