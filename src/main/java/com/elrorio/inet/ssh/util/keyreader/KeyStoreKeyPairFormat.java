/*
 * Reads a key pair from serialized KeyStore bytes. The store is loaded with the configured type
 * and provider and the given password. An alias is chosen from its aliases, and that alias's
 * private key is paired with the public key of the first certificate in its chain. Any failure
 * along the way is reported as a FormatException.
 */
package com.elrorio.inet.ssh.util.keyreader;

import com.elrorio.util.Preconditions;
import com.elrorio.util.io.BytesInputStream;
import com.elrorio.util.keys.KeyStoreIo;

import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.util.Enumeration;

public class KeyStoreKeyPairFormat implements KeyPairFormat {

    private final Provider provider;
    private final String algorithm;

    public KeyStoreKeyPairFormat(String algorithm, Provider provider) {
        Preconditions.checkNotNull((Object) algorithm);
        this.algorithm = algorithm;
        this.provider = provider;
    }

    private static Exception rethrow(Exception exception) {
        return exception;
    }

    /**
     * Walks the aliases in the keystore's enumeration order and returns the first key entry; if
     * there is none, it returns an empty alias.
     */
    private String findKeyAlias(KeyStore keystore)
            throws Exception {
        String guard[] = FormatException.getMessages();
        for(Enumeration enumeration = keystore.aliases(); enumeration.hasMoreElements();) {
            String s = (String)enumeration.nextElement();
            if(guard != null)
                return s;
            boolean flag;
            try {
                flag = keystore.isKeyEntry(s);
            }
            catch(Exception exception) {
                throw rethrow(exception);
            }
            if(flag)
                return s;
            if(guard != null)
                break;
        }

        return "";
    }

    @Override
    public KeyPair restoreKeyPair(byte[] data, String s)
            throws FormatException {
        String[] guard = FormatException.getMessages();
        KeyPair keypair;
        try {
            KeyStore keystore = KeyStoreIo.load(new BytesInputStream(data), algorithm, s, provider);
            String s1 = findKeyAlias(keystore);
            // The same password unlocks both the store and the key entry.
            PrivateKey privatekey = (PrivateKey) keystore.getKey(s1, s.toCharArray());
            // Only the first certificate of the chain, at index 0, supplies the public key.
            PublicKey publickey = keystore.getCertificateChain(s1)[0].getPublicKey();
            keypair = new KeyPair(publickey, privatekey);
        }
        catch(Exception exception) {
            throw new FormatException(exception);
        }
        if(guard != null)
            Preconditions.guard(new int[3]);
        return keypair;
    }
}
