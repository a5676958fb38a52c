package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import java.security.Provider;

final class ClientKeyExchanges$11 extends ClientKeyExchanges$Entry {
    private static final String[] names;

    ClientKeyExchanges$11(String name, ClientKeyExchange exchange) {
        super(name, exchange);
    }

    @Override
    public ComponentClientKeyExchangeFactory update(ComponentClientKeyExchangeFactory factory, String provider) {
        return factory.set(new ComponentClientKeyExchangeFactory$Entry(this.name, DiffieHellmanGroupClientKeyExchange.defaultExchange(names[1], false, provider)));
    }

    @Override
    public ComponentClientKeyExchangeFactory update(ComponentClientKeyExchangeFactory factory, Provider provider) {
        return factory.set(new ComponentClientKeyExchangeFactory$Entry(this.name, DiffieHellmanGroupClientKeyExchange.defaultExchange(names[0], false, provider)));
    }

    static {
        // Decodes the masked string table.
        String[] decoded = new String[2];
        int end = -1;
        char chunkLength = '\u0004';
        int count = 0;
        while (true) {
            int start = end + 1;
            end = chunkLength + start;
            char[] chars = "".substring(start, end).toCharArray();
            int charCount = chars.length;
            for (int k = 0; charCount > k; k++) {
                char ch = chars[k];
                int mod = k % 7;
                chars[k] = (char) (ch ^ ((mod != 0
                        ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 36 : 57 : 65 : 79 : 92 : 106 : 1) ^ 0x52));
            }
            String value = new String(chars).intern();
            int nextCount = count + 1;
            decoded[count] = value;
            if (end >= 9) {
                names = decoded;
                break;
            }
            chunkLength = "".charAt(end);
            count = nextCount;
        }
    }
}
