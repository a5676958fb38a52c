package com.elrorio.inet.ssh.protocol.v2.transport.keyexchange;

import java.security.Provider;

final class ClientKeyExchanges$10 extends ClientKeyExchanges$Entry {
    private static final String[] names;

    ClientKeyExchanges$10(String name, ClientKeyExchange exchange) {
        super(name, exchange);
    }

    @Override
    public ComponentClientKeyExchangeFactory update(ComponentClientKeyExchangeFactory factory, String provider) {
        return factory.set(new ComponentClientKeyExchangeFactory$Entry(this.name, DiffieHellmanGroupClientKeyExchange.defaultExchange(names[1], true, provider)));
    }

    @Override
    public ComponentClientKeyExchangeFactory update(ComponentClientKeyExchangeFactory factory, Provider provider) {
        return factory.set(new ComponentClientKeyExchangeFactory$Entry(this.name, DiffieHellmanGroupClientKeyExchange.defaultExchange(names[0], true, provider)));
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
                        ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 65 : 41 : 114 : 10 : 125 : 58 : 107) ^ 0x6a));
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
