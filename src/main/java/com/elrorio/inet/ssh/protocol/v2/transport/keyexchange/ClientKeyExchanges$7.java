/*
 * Entry assigned to DH_GROUP16_SHA512. Each update overload rebuilds the exchange through
 * group16Sha512 with true for the given provider and stores it under this entry's name via set.
 * initAllClient passes this entry, while initAll's two lists leave it out.
 */
package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import java.security.Provider;

final class ClientKeyExchanges$7 extends ClientKeyExchanges$Entry {
    ClientKeyExchanges$7(String name, ClientKeyExchange exchange) {
        super(name, exchange);
    }

    @Override
    public ComponentClientKeyExchangeFactory update(ComponentClientKeyExchangeFactory factory, String provider) {
        return factory.set(new ComponentClientKeyExchangeFactory$Entry(this.name, DiffieHellmanClientKeyExchange.group16Sha512(true, provider)));
    }

    @Override
    public ComponentClientKeyExchangeFactory update(ComponentClientKeyExchangeFactory factory, Provider provider) {
        return factory.set(new ComponentClientKeyExchangeFactory$Entry(this.name, DiffieHellmanClientKeyExchange.group16Sha512(true, provider)));
    }
}
