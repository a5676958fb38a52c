/*
 * Entry assigned to DH_GROUP1_SHA1_DISABLED_SIGNATURE_VERIFICATION; it matches the DH_GROUP1_SHA1
 * entry except that group1Sha1 receives false.
 */
package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import java.security.Provider;

final class ClientKeyExchanges$2 extends ClientKeyExchanges$Entry {
    ClientKeyExchanges$2(String name, ClientKeyExchange exchange) {
        super(name, exchange);
    }

    @Override
    public ComponentClientKeyExchangeFactory update(ComponentClientKeyExchangeFactory factory, String provider) {
        // Both overloads pass false, so rebuilding for another provider keeps this entry's
        // setting; the exchange from the constructor is not reused.
        return factory.set(new ComponentClientKeyExchangeFactory$Entry(this.name, DiffieHellmanClientKeyExchange.group1Sha1(false, provider)));
    }

    @Override
    public ComponentClientKeyExchangeFactory update(ComponentClientKeyExchangeFactory factory, Provider provider) {
        return factory.set(new ComponentClientKeyExchangeFactory$Entry(this.name, DiffieHellmanClientKeyExchange.group1Sha1(false, provider)));
    }
}
