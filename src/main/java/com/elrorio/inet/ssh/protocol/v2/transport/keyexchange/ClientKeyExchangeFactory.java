/*
 * Looks up client key exchanges by algorithm name and lists supported names.
 */
package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import java.util.List;

public interface ClientKeyExchangeFactory {

    ClientKeyExchange keyExchangeFor(String algorithm);

    List<String> keyExchanges();
}
