/*
 * Base for the named entries: subclasses must rebuild their exchange for a provider given by name
 * or as a Provider object, and return the updated factory.
 */
package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import java.security.Provider;

public abstract class ClientKeyExchanges$Entry extends ComponentClientKeyExchangeFactory$Entry {
    public ClientKeyExchanges$Entry(String name, ClientKeyExchange exchange) {
        super(name, exchange);
    }

    public abstract ComponentClientKeyExchangeFactory update(ComponentClientKeyExchangeFactory factory, String provider);

    public abstract ComponentClientKeyExchangeFactory update(ComponentClientKeyExchangeFactory factory, Provider provider);
}
