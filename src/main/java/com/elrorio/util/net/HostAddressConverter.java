/*
 * Adapter that turns each InetAddress into its textual IP via getHostAddress, for mapping
 * iterators.
 */
package com.elrorio.util.net;

import com.elrorio.util.function.Resolver;

import java.net.InetAddress;

class HostAddressConverter extends Resolver<InetAddress, String> {

    @Override
    public String resolve(InetAddress from) {
        return from.getHostAddress();
    }
}
