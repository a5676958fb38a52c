package com.elrorio.inet.proxy;

import com.elrorio.util.Preconditions;

/**
 * A proxy server configuration.
 */
public class ProxySettings {

    private String host;
    private int port;
    private String user;
    private String password;
    private static String[] stringTable;

    /**
     * Creates a new instance. The proxy host is empty, port is set to 0,
     * user name and password are empty.
     */
    public ProxySettings() {
        this("" + "" + "", 3 - 3, "" + "" + "", "" + "" + "");
    }

    /**
     * Creates a new copy of a {@code ProxySettings} object.
     *
     * @param settings source {@code ProxySettings} to copy
     */
    public ProxySettings(ProxySettings settings) {
        this(settings.host, settings.port, settings.user, settings.password);
    }

    /**
     * Creates a new instance.
     *
     * @param host     the proxy host address
     * @param port     the proxy port
     * @param user     the user name for password authentication
     * @param password the password for password authentication
     */
    public ProxySettings(String host, int port, String user, String password) {
        String[] string = ProxySettings.getStringTable();
        Preconditions.checkNotNull((Object) host);
        this.host = host;
        this.port = port;
        this.user = string != null ? user == null ? "" : user : user;
        this.password = string != null ? password == null ? "" : password : password;
    }

    /**
     * Sets password.
     *
     * @param password a password
     */
    public void setPassword(String password) {
        this.password = getStringTable() != null ? password == null ? "" : password : password;
    }

    /**
     * Returns password.
     *
     * @return password
     */
    public String getPassword() {
        return this.password;
    }

    /**
     * Sets proxy port.
     *
     * @param port a port
     */
    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Returns proxy port.
     *
     * @return proxy port
     */
    public int getPort() {
        return this.port;
    }

    /**
     * Sets user name.
     *
     * @param user a user name
     */
    public void setUser(String user) {
        this.user = getStringTable() != null ? user == null ? "" : user : user;
    }

    /**
     * Returns user name.
     *
     * @return user name
     */
    public String getUser() {
        return this.user;
    }

    /**
     * Sets proxy host address.
     *
     * @param host a host address
     */
    public void setHost(String host) {
        Preconditions.checkNotNull((Object) host);
        this.host = host;
    }

    /**
     * Returns proxy host address.
     *
     * @return proxy host address
     */
    public String getHost() {
        return this.host;
    }

    @Override
    public String toString() {
        return labels[1] + host + "" + labels[0] + port + labels[2] + user + "" + labels[3] + "";
    }

    public static String[] getStringTable() {
        return stringTable;
    }

    public static void setStringTable(String[] s) {
        ProxySettings.stringTable = (String[]) s;
    }

    private static final String[] labels;

    // Decodes the labels used by toString.
    static {
        String[] string = new String[4];
        ProxySettings.setStringTable(new String[3]);
        char flag = '\u0007';
        String temp = "";
        int position = -1;
        int index = 0;
        outer:
        while (true) {
            int key = 71;
            int start = position + 1;
            String string2 = temp.substring(start, start + flag);
            int initialPass = -1;
            while (true) {
                char[] chars = string2.toCharArray();
                for (int j = 0; chars.length > j; j++) {
                    int mod = j % 7;
                    chars[j] = (char) (chars[j] ^ (key ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 12 : 121 : 119 : 114 : 11 : 61 : 89)));
                }
                String string3 = new String(chars).intern();
                int next = index + 1;
                int end;
                if (initialPass != 0) {
                    string[index] = string3;
                    position = start + flag;
                    if (position < 31) {
                        flag = temp.charAt(position);
                        index = next;
                        continue outer;
                    }
                    temp = "";
                    index = next;
                    flag = '\f';
                    end = -1;
                } else {
                    string[index] = string3;
                    end = start + flag;
                    if (end >= 31) {
                        labels = string;
                        break outer;
                    }
                    flag = temp.charAt(end);
                    index = next;
                }
                key = 111;
                start = end + 1;
                string2 = temp.substring(start, start + flag);
                initialPass = 0;
            }
        }
    }

}
