/*
 * Lifecycle-managed channel to a remote address, reporting through a ChannelListener of connection
 * type C.
 */
package com.elrorio.util.k.connection;

import com.elrorio.util.lifecycle.Lifecycle;
import com.elrorio.util.net.TransportAddress;

public interface AddressedChannel<C extends Connection> extends Lifecycle<ChannelListener<C>> {
    TransportAddress remoteAddress();
}
