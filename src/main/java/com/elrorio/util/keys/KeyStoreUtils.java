package com.elrorio.util.keys;

import com.elrorio.util.ProviderValidator;
import com.elrorio.util.iter.CollectionUtils;
import com.elrorio.util.iter.EnumerationIterator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchProviderException;
import java.security.cert.Certificate;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * KeyStore utility methods.
 */
public class KeyStoreUtils {

    private static final String defaultType;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0, l = chars.length; i < l; i++) {
            chars[i] ^= "Ca\u0019H=sb".charAt(i % 7) ^ 0x58;
        }
        defaultType = new String(chars).intern();
    }

    private KeyStoreUtils() {
    }

    /**
     * Load the specified {@link KeyStore} using the predefined KeyStore type and no explicit provider.
     * 
     * @param file
     *            the file to load the {@code KeyStore} from.
     * @param password
     *            the password to use to verify the {@code KeyStore}.
     * @return a populated {@code KeyStore} instance.
     * @throws KeyStoreFailure if the key store cannot be loaded.
     */
    public static KeyStore loadKeyStore(File file, String password) throws KeyStoreFailure {
        return loadKeyStoreFile(file, password, defaultType, null);
    }

    /**
     * Load the specified {@link KeyStore} of the given type using the given provider.
     * 
     * @param file     the file to load the {@code KeyStore} from.
     * @param password the password to use to verify the {@code KeyStore}.
     * @param type     the type of {@code KeyStore} to load.
     * @param provider the provider (by name) to use to load the {@code KeyStore}.
     * @return a populated {@code KeyStore} instance.
     * @throws KeyStoreFailure if the key store cannot be loaded.
     * @see KeyStore#getInstance(String)
     * @see KeyStore#getInstance(String, String)
     */
    public static KeyStore loadKeyStoreFile(File file, String password, String type, String provider) throws KeyStoreFailure {
        try (InputStream inputStream = Files.newInputStream(file.toPath())) {
            return loadKeyStream(inputStream, password, type, provider);
        } catch (IOException e) {
            throw new KeyStoreFailure(e);
        }
    }

    /**
     * Load the specified {@link KeyStore} of the given type using the given provider.
     *
     * @param inputStream the source stream of the {@code KeyStore}.
     * @param password    the password to use to verify the {@code KeyStore}.
     * @param type        the type of {@code KeyStore} to load.
     * @param provider    the provider (by name) to use to load the {@code KeyStore}.
     * @return a populated {@code KeyStore} instance.
     * @throws KeyStoreFailure if the key store cannot be loaded.
     * @see KeyStore#getInstance(String)
     * @see KeyStore#getInstance(String, String)
     */
    public static KeyStore loadKeyStream(InputStream inputStream, String password, String type, String provider) throws KeyStoreFailure {
        try {
            KeyStore keyStore = newKeyStore(type, provider);
            char[] passwordArray = password.toCharArray();
            keyStore.load(inputStream, passwordArray);
            return keyStore;
        } catch (Exception e) {
            throw new KeyStoreFailure(e);
        }
    }

    /**
     * Get a new key store that is not loaded.
     *
     * @param type the {@link KeyStore} type.
     * @param provider the security provider to use
     * @return a non-initialized key store of the requested type.
     * @throws KeyStoreException when the requested key store cannot be created.
     * @throws NoSuchProviderException when the requested provider is not registered.
     */
    public static KeyStore newKeyStore(String type, String provider) throws KeyStoreException, NoSuchProviderException {
        if (!ProviderValidator.isValid(provider)) {
            return KeyStore.getInstance(type);
        }

        return KeyStore.getInstance(type, provider);
    }

    /**
     * Get a new loaded key store.
     * 
     * @param type the {@link KeyStore} type.
     * @param password the password to use to load the key store.
     * @param provider the security provider to use.
     * @return a loaded key store of the requested type.
     * @throws KeyStoreFailure when the requested key store cannot be created.
     */
    public static KeyStore newLoadedKeyStore(String type, String password, String provider) throws KeyStoreFailure {
        try {
            KeyStore keyStore = newKeyStore(type, provider);
            char[] passwordArray = password.toCharArray();
            keyStore.load(null, passwordArray);
            return keyStore;

        } catch (Exception e) {
            throw new KeyStoreFailure(e);
        }
    }

    /**
     * Copy all the certificates and keys from the given key store.
     * This method uses the given password to access the private keys
     * from the source (original) key store.
     *
     * @param source the source key store containing the certs and keys.
     * @param password the password used to access the private keys of the source key store.
     * @return a copy of the key store loaded with all the certs and keys from the source key store.
     * @throws KeyStoreFailure if the key store cannot be copied.
     */
    public static KeyStore copyKeyStore(KeyStore source, String password) throws KeyStoreFailure {
        try {
            KeyStore keyStore = newLoadedKeyStore(source.getType(), "", source.getProvider().getName());

            for (String alias: getCertificateAliases(source)) {
                Certificate cert = source.getCertificate(alias);
                keyStore.setCertificateEntry(alias, cert);
            }
            for (String alias: getKeyAliases(source)) {
                Key pk = source.getKey(alias, password.toCharArray());
                Certificate[] certs = source.getCertificateChain(alias);
                keyStore.setKeyEntry(alias, pk, new char[0], certs);
            }
            return keyStore;
        } catch (Exception e) {
            throw new KeyStoreFailure(e);
        }
    }

    /**
     * Add the given certificates to the given key store, each under a new random alias.
     *
     * @param keyStore the key store to add the certs to.
     * @param certs the certificates to add to the key store
     * @return the given key store.
     * @throws KeyStoreFailure if a certificate cannot be added.
     */
    public static KeyStore addCertificates(KeyStore keyStore, Certificate... certs) throws KeyStoreFailure {
        if (certs != null) {
            try {
                for (Certificate certificate : certs) {
                    String alias = UUID.randomUUID().toString().replace("-", "");
                    keyStore.setCertificateEntry(alias, certificate);
                }
            } catch (KeyStoreException e) {
                throw new KeyStoreFailure(e);
            }
        }
        return keyStore;
    }

    /**
     * Save the given KeyStore at the given file, using the given password.
     *
     * @param keyStore the key store to write to the file
     * @param file the output file path to write the key store to.
     * @param password the password to protect the key store with.
     * @throws KeyStoreFailure if the key store cannot be written.
     */
    public static void saveKeyStore(KeyStore keyStore, File file, String password) throws KeyStoreFailure {
        try (OutputStream outputStream = Files.newOutputStream(file.toPath())) {
            keyStore.store(outputStream, password.toCharArray());
        } catch (Exception e) {
            throw new KeyStoreFailure(e);
        }
    }

    public static String[] getAliases(KeyStore keyStore) throws KeyStoreFailure {
        try {
            return CollectionUtils.toArray(EnumerationIterator.of(keyStore.aliases()), String.class);
        } catch (Exception e) {
            throw new KeyStoreFailure(e);
        }
    }

    /**
     * Get the 'key' aliases for the {@link KeyStore}, i.e. the aliases for entries containing private keys.
     * 
     * @param keyStore the {@code KeyStore} to get key aliases for.
     * @return array of key {@code String} aliases.
     * @throws KeyStoreFailure when the key store has an error.
     */
    public static String[] getKeyAliases(KeyStore keyStore) throws KeyStoreFailure {
        try {
            List<String> keyAliases = new LinkedList<>();
            for (String alias : getAliases(keyStore)) {
                if (keyStore.isKeyEntry(alias)) {
                    keyAliases.add(alias);
                }
            }
            return keyAliases.toArray(new String[0]);
        } catch (Exception e) {
            throw new KeyStoreFailure(e);
        }
    }

    /**
     * Get the 'certificate' aliases for the {@link KeyStore}, i.e. the aliases for entries which contain no keys.
     *
     * @param keyStore the {@code KeyStore} to get certificate aliases for.
     * @return array of certificate {@code String} aliases.
     * @throws KeyStoreFailure when the key store has an error.
     */
    public static String[] getCertificateAliases(KeyStore keyStore) throws KeyStoreFailure {
        try {
            List<String> certificateAliases = new LinkedList<>();
            for (String alias : getAliases(keyStore)) {
                if (keyStore.isCertificateEntry(alias)) {
                    certificateAliases.add(alias);
                }
            }
            return certificateAliases.toArray(new String[0]);
        } catch (Exception e) {
            throw new KeyStoreFailure(e);
        }
    }

    /**
     * Get the certificates (only those, no keys) from the given {@link KeyStore}.
     * 
     * @param keyStore the {@code KeyStore} to get certificates from.
     * @return list of {@link Certificate}.
     * @throws KeyStoreFailure when the key store has an error.
     */
    public static List<Certificate> getCertificates(KeyStore keyStore) throws KeyStoreFailure {
        try {
            List<Certificate> certificates = new LinkedList<>();
            for (String alias : getAliases(keyStore)) {
                if (keyStore.isCertificateEntry(alias)) {
                    certificates.add(keyStore.getCertificate(alias));
                }
            }
            return certificates;
        } catch (Exception e) {
            throw new KeyStoreFailure(e);
        }
    }

    /**
     * Test if a {@link KeyStore} is a 'private key' {@code KeyStore}, i.e., does it have key entries (keys).
     * 
     * @param keyStore the {@code KeyStore} to test.
     * @return {@code true} if {@code KeyStore} has key entries, otherwise {@code false}
     * @throws KeyStoreFailure when the key store has an error.
     * @see #getKeyAliases(KeyStore)
     */
    public static boolean hasKeyEntries(KeyStore keyStore) throws KeyStoreFailure {
        return getKeyAliases(keyStore).length > 0;
    }

    /**
     * Test if a {@link KeyStore} is a 'public key' {@code KeyStore}, i.e., does it have certificate entries (certs).
     * 
     * @param keyStore the {@code KeyStore} to test.
     * @return {@code true} if {@code KeyStore} has certificate entries, otherwise {@code false}
     * @throws KeyStoreFailure when the key store has an error.
     * @see #getCertificateAliases(KeyStore)
     */
    public static boolean hasCertificateEntries(KeyStore keyStore) throws KeyStoreFailure {
        return getCertificateAliases(keyStore).length > 0;
    }
}
