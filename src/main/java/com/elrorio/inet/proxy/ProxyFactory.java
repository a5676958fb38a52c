package com.elrorio.inet.proxy;

import java.util.logging.Logger;

/**
 * A factory to create proxy handlers.
 */
public class ProxyFactory {

    /**
     * An HTTP proxy.
     */
    public static final ProxyHandler httpProxy;
    /**
     * A SOCKS proxy.
     */
    public static final ProxyHandler socksProxy;
    /**
     * A proxy handled by {@code Handshaker}.
     */
    public static final ProxyHandler socks5Proxy;

    private ProxyFactory() {}

    /**
     * Returns a proxy handler corresponding to the given proxy type, or the default
     * handler if the type matches none of the known ones.
     *
     * @param type a proxy type name
     * @return the proxy handler
     */
    public static ProxyHandler forType(String type) {
        String[] list = ProxySettings.getStringTable();
        boolean matches = strings[3].equalsIgnoreCase(type);
        if (list != null) {
            if (matches) return httpProxy;
            matches = strings[0].equalsIgnoreCase(type);
        }
        if (list != null) {
            if (matches) return socksProxy;
            matches = strings[2].equalsIgnoreCase(type);
        }
        return matches ? socks5Proxy : ProxyHandler.DEFAULT;
    }

    private static final String[] strings;

    // Decodes the string table, then creates the proxy handlers.
    static {
        String[] string = new String[5];
        String temp = "";
        int limit = 31;
        char flag = '\u0006';
        int position = -1;
        int index = 0;
        outer:
        while (true) {
            int key = 67;
            int start = position + 1;
            String string2 = temp.substring(start, start + flag);
            int initialPass = -1;
            while (true) {
                char[] chars = string2.toCharArray();
                int count = chars.length;
                for (int j = 0; count > j; j++) {
                    char current = chars[j];
                    int mod = j % 7;
                    chars[j] = (char) (current ^ ((mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 25 : 80 : 87 : 8 : 85 : 33 : 107) ^ key));
                }
                String string3 = new String(chars).intern();
                int next = index + 1;
                int end;
                if (initialPass != 0) {
                    string[index] = string3;
                    position = start + flag;
                    if (position < limit) {
                        flag = temp.charAt(position);
                        index = next;
                        break;
                    }
                    limit = 22;
                    temp = "";
                    index = next;
                    flag = '\u0004';
                    end = -1;
                } else {
                    string[index] = string3;
                    end = start + flag;
                    if (end >= limit) {
                        strings = string;
                        httpProxy = new HttpProxyConnector(Logger.getLogger(strings[1]));
                        socksProxy = new SocksProxyConnector(Logger.getLogger(strings[4]));
                        socks5Proxy = new Handshaker(Logger.getLogger(strings[4]));
                        break outer;
                    }
                    flag = temp.charAt(end);
                    index = next;
                }
                key = 53;
                start = end + 1;
                string2 = temp.substring(start, start + flag);
                initialPass = 0;
            }
        }
    }

}
