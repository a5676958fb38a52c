package com.elrorio.util.keys;

import com.elrorio.util.Preconditions;

import com.elrorio.util.ProviderValidator;
import com.elrorio.util.crypto.CryptoSupport;

import java.security.KeyStore;
import java.security.Provider;

public class KeyStoreFactory {

    private KeyStoreFactory() {
        super();
    }

    /**
     * Create a KeyStore of the primary preset type without an explicit provider
     *
     * @return a new keystore
     * @throws Exception if keystore creation failed
     */
    public static KeyStore createDefault() throws Exception {
        return createWithProvider(null);
    }

    /**
     * Create a KeyStore of the given type from the named provider, or from any
     * provider when the name is not accepted by the validator
     *
     * @param type         the keystore type
     * @param providerName the keystore provider name
     * @return a new keystore
     * @throws Exception if keystore creation failed
     */
    public static KeyStore createWithProviderName(String type, String providerName) throws Exception {
        KeyStore store;
        if (Preconditions.currentHolder() != null) {
            store = KeyStore.getInstance(providerName);
        } else if (ProviderValidator.isValid(providerName)) {
            store = KeyStore.getInstance(type, providerName);
        } else {
            store = KeyStore.getInstance(type);
        }
        store.load(null, new char[0]);
        return store;
    }

    /**
     * Create a KeyStore of the given type using the given Provider
     *
     * @param type     the keystore type
     * @param provider the keytore provider
     * @return a new keystore
     * @throws Exception if keystore creation failed
     */
    public static KeyStore createOfType(String type, Provider provider) throws Exception {
        KeyStore store;
        try {
            store = provider == null ? KeyStore.getInstance(type) : KeyStore.getInstance(type, provider);
            store.load(null, new char[0]);
        } catch (Exception e) {
            throw passThrough(e);
        }
        return store;
    }

    
    public static KeyStore createWithProvider(Provider provider) throws Exception {
        return createOfType(messages[0], provider);
    }

    public static KeyStore createWithDefaultProvider() throws Exception {
        return createWithProvider(CryptoSupport.getDefaultProvider());
    }

    public static KeyStore createOfSecondaryType(Provider provider) throws Exception {
        return createOfType(messages[1], provider);
    }

    /**
     * Create a KeyStore of the secondary preset type without an explicit provider
     *
     * @return a new keystore
     * @throws Exception if keystore creation failed
     * @see com.elrorio.util.keys.KeyStoreFactory#createOfPrimaryTypeWithDefaultProvider()
     */
    public static KeyStore createOfPrimaryType() throws Exception {
        return createOfSecondaryType(null);
    }

    /**
     * Create a KeyStore of the secondary preset type with the default crypto provider
     *
     * @return a new keystore
     * @throws Exception if keystore creation failed
     * @see com.elrorio.util.keys.KeyStoreFactory#createOfPrimaryType()
     */
    public static KeyStore createOfPrimaryTypeWithDefaultProvider() throws Exception {
        return createOfSecondaryType(CryptoSupport.getDefaultProvider());
    }

    private static Exception passThrough(Exception e) {
        return e;
    }

    private static final String[] messages;
    static {
        String[] arguments = new String[2];
        int range;
        char length = '\u0003';
        int offset = -1;
        int index = 0;
        do {
            range = offset + 1;
            offset = length + range;
            char[] chars = "".substring(range, offset).toCharArray();
            int iterations = chars.length;
            for (int i = 0; iterations > i; i++) {
                char character = chars[i];
                int value;
                switch (i % 7) {
                    case 0:
                        value = 11;
                        break;
                    case 1:
                        value = 47;
                        break;
                    case 2:
                        value = 64;
                        break;
                    case 3:
                        value = 52;
                        break;
                    case 4:
                        value = 50;
                        break;
                    case 5:
                        value = 92;
                        break;
                    case 6:
                    default:
                        value = 70;
                }
                chars[i] = (char) (character ^ (value ^ 0x59));
            }
            String string = new String(chars).intern();
            int current = index++;
            arguments[current] = string;
            if (offset >= 10)
                break;
            length = "".charAt(offset);
        } while (true);
        messages = arguments;
    }
}
