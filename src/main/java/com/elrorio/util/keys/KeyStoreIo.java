package com.elrorio.util.keys;

import com.elrorio.util.Preconditions;
import com.elrorio.util.Throwables;
import com.elrorio.util.crypto.CryptoSupport;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.Provider;

public class KeyStoreIo implements Codec<KeyStore> {

    private final String type;
    private final String password;
    private final Provider provider;

    /**
     * @param type     the keystore type
     * @param password the keystore password
     * @param provider the keystore provider
     */
    public KeyStoreIo(String type, String password, Provider provider) {
        super();
        Preconditions.checkNotNull((Object) type);
        this.type = type;
        Preconditions.checkNotNull((Object) password);
        this.password = password;
        this.provider = provider;
    }

    /**
     * load the keystore.
     *
     * @param type     the keystore type
     * @param password the keystore password
     * @param provider the keystore provider
     * @throws IOException if an I/O or format problem occurs
     */
    public static KeyStore load(InputStream in, String type, String password, Provider provider) throws IOException {
        try {
            KeyStore store = provider == null ? KeyStore.getInstance(type) : KeyStore.getInstance(type, provider);
            store.load(in, password.toCharArray());
            return store;
        } catch (Exception e) {
            throw Throwables.toIOException(e);
        }
    }

    /**
     * store the keystore.
     *
     * @throws IOException if an I/O or format problem occurs
     */
    public static void save(KeyStore store, String password, OutputStream out) throws IOException {
        try {
            store.store(out, password.toCharArray());
        } catch (Exception e) {
            throw Throwables.toIOException(e);
        }
    }

    /**
     * Create a KeyStoreIo using the first preset keystore type, without an explicit provider
     *
     * @param password the keystore password
     * @return a KeyStoreIo
     */
    public static KeyStoreIo ofPrimary(String password) {
        return new KeyStoreIo(messages[0], password, null);
    }

    /**
     * Create a KeyStoreIo using the second preset keystore type and the default crypto provider
     *
     * @param password the keystore password
     * @return a KeyStoreIo
     */
    public static KeyStoreIo ofSecondary(String password) {
        return new KeyStoreIo(messages[1], password, CryptoSupport.getDefaultProvider());
    }

    /**
     * Create a KeyStoreIo using the third preset keystore type and the default crypto provider
     *
     * @param password the keystore password
     * @return a KeyStoreIo
     */
    public static KeyStoreIo ofProvider(String password) {
        return new KeyStoreIo(messages[2], password, CryptoSupport.getDefaultProvider());
    }

    /**
     * Create a KeyStoreIo using the fourth preset keystore type, without an explicit provider
     *
     * @param password the keystore password
     * @return a KeyStoreIo
     */
    public static KeyStoreIo ofDefault(String password) {
        return new KeyStoreIo(messages[3], password, null);
    }

    /**
     * Read a keystore from the given stream
     *
     * @param in the input stream
     * @return the loaded keystore
     * @throws IOException if an IO error occurs
     */
    public KeyStore read(InputStream in) throws IOException {
        return load(in, type, password, provider);
    }

    /**
     * Write the given keystore to the given OutputStream.
     *
     * @param store    a keystore
     * @param out the output stream
     * @throws IOException if an IO error occurs
     */
    public void write(KeyStore store, OutputStream out) throws IOException {
        save(store, password, out);
    }

    private static final String[] messages;
    static {
        String[] arguments = new String[4];
        String parameter = "";
        int limit = 13;
        char length = '\u0006';
        int offset = -1;
        int index = 0;
        int relative = 5;
        // The strings come from two encoded sources, each decoded with its own key.
        do {
            int range = offset + 1;
            char[] chars = parameter.substring(range, range + length).toCharArray();
            int iterations = chars.length;
            for (int i = 0; iterations > i; i++) {
                char character = chars[i];
                int value;
                switch (i % 7) {
                    case 0:
                        value = 21;
                        break;
                    case 1:
                        value = 106;
                        break;
                    case 2:
                        value = 50;
                        break;
                    case 3:
                        value = 37;
                        break;
                    case 4:
                        value = 80;
                        break;
                    default:
                        value = 71;
                }
                chars[i] = (char) (character ^ (value ^ relative));
            }
            String string = new String(chars).intern();
            int current = index++;
            arguments[current] = string;
            offset = range + length;
            if (offset < limit) {
                length = parameter.charAt(offset);
            } else if (relative != 106) {
                limit = 7;
                parameter = "";
                length = '\u0003';
                offset = -1;
                relative = 106;
            } else {
                break;
            }
        } while (true);
        messages = arguments;
    }
}
