package com.elrorio.util.crypto;

import com.elrorio.inet.ftp.FtpException;
import com.elrorio.util.Preconditions;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;

public class CryptoSupport {

    private static final String[] lookupNames = decodeLookupNames();
    private static final Provider primaryProvider = ProviderSource.PRIMARY.provider;
    private static final Provider secondaryProvider = ProviderSource.SECONDARY.provider;

    private CryptoSupport() {
    }

    // Decodes the obfuscated table of class, algorithm and property names.
    private static String[] decodeLookupNames() {
        String[] names = new String[8];
        String encoded = "";
        int limit = 108;
        char chunkLength = '\u0005';
        int end = -1;
        int count = 0;
        while (true) {
            int key = 33;
            int start = end + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int pos = 0; pos < chars.length; pos++) {
                    int mask;
                    switch (pos % 7) {
                        case 0: mask = 64; break;
                        case 1: mask = 66; break;
                        case 2: mask = 127; break;
                        case 3: mask = 68; break;
                        case 4: mask = 64; break;
                        case 5: mask = 41; break;
                        default: mask = 71; break;
                    }
                    chars[pos] = (char) (key ^ mask ^ chars[pos]);
                }
                String name = new String(chars).intern();
                int next = count + 1;
                int nextEnd;
                if (pass != 0) {
                    names[count] = name;
                    end = start + chunkLength;
                    if (end < limit) {
                        chunkLength = encoded.charAt(end);
                        count = next;
                        break;
                    }
                    limit = 13;
                    encoded = "";
                    chunkLength = '\u0005';
                    count = next;
                    nextEnd = -1;
                } else {
                    names[count] = name;
                    nextEnd = start + chunkLength;
                    if (nextEnd >= limit) {
                        return names;
                    }
                    chunkLength = encoded.charAt(nextEnd);
                    count = next;
                }
                key = 75;
                start = nextEnd + 1;
                chunk = encoded.substring(start, start + chunkLength);
                pass = 0;
            }
        }
    }

    public static <R, C extends Callable<R>> R runCallable(C c) throws Exception {
        return DaemonRunner.callInThread(c);
    }

    public static <R extends Runnable> R runRunnable(R r) {
        return DaemonRunner.runInThread(r);
    }

    public static <R, C extends Callable<R>> R runCallableChecked(C c) throws Exception {
        return FallbackRunner.callInThreadChecked(c);
    }

    public static <R extends Runnable> R runRunnableChecked(R r) {
        return FallbackRunner.runInThreadChecked(r);
    }

    public static String getProviderName() {
        int state = FtpException.getState();
        Provider provider = primaryProvider;
        return state != 0 && provider == null ? "" : provider.getName();
    }

    public static boolean isUnlimitedKeyLength() {
        int mode = FtpException.getMode();
        int unlimited = 0;
        int maxAllowedKeyLength;
        try {
            maxAllowedKeyLength = Cipher.getMaxAllowedKeyLength(lookupNames[4]);
        } catch (NoSuchAlgorithmException ex) {
            return false;
        }
        if (mode == 0) {
            // Integer.MAX_VALUE means no key length restriction
            if (maxAllowedKeyLength == Integer.MAX_VALUE) {
                unlimited = 1;
            }
        } else {
            unlimited = maxAllowedKeyLength;
        }
        return (unlimited & 1) != 0;
    }

    public static Provider createProvider(boolean useSecondaryProvider) {
        int state = FtpException.getState();
        try {
            Class<?> clazz = Class.forName(lookupNames[3]);
            Provider p = null;
            try {
                p = useSecondaryProvider ? secondaryProvider : primaryProvider;
                if (state != 0) {
                    if (p != null) {
                        return (Provider) clazz.getConstructor(boolean.class, Provider.class).newInstance(useSecondaryProvider, p);
                    }
                    p = (Provider) clazz.newInstance();
                }
                return p;
            } catch (Exception ex) {
                throw asException(ex);
            }
        } catch (Exception ex) {
            System.setProperty(lookupNames[5], lookupNames[6]);
            return null;
        }
    }

    private static KeyStore newKeyStore(Provider p, boolean useSecondaryProvider) throws Exception {
        try {
            return selectStore(p, useSecondaryProvider, p == null);
        } catch (Exception ex) {
            throw asException(ex);
        }
    }

    public static KeyStore loadKeyStore(boolean useSecondaryProvider) throws Exception {
        int state = FtpException.getState();
        Provider p = selectProvider(useSecondaryProvider);
        KeyStore keyStore = newKeyStore(p, useSecondaryProvider);
        try {
            keyStore.load(null, null);
            if (state == 0) {
                Preconditions.setMarkers(new int[3]);
            }
        } catch (Exception ex) {
            throw asException(ex);
        }
        return keyStore;
    }

    public static SecureRandom newSecureRandom(boolean useSecondaryProvider) throws Exception {
        SecureRandom secureRandom = null;
        Provider p = selectProvider(useSecondaryProvider);
        if (useSecondaryProvider && p != null) {
            try {
                secureRandom = SecureRandom.getInstance(lookupNames[7], p);
            } catch (Exception ex) {
                throw asException(ex);
            }
        } else {
            secureRandom = new SecureRandom();
        }
        return secureRandom;
    }

    public static Provider getDefaultProvider() {
        return selectProvider(isRuntimeFlagSet());
    }

    public static void enableRuntimeFlag() {
        DaemonRunner.applyRuntimeFlag();
    }

    public static Provider createDefaultProvider() {
        return createProvider(isRuntimeFlagSet());
    }

    public static SecureRandom newDefaultSecureRandom() throws Exception {
        return newSecureRandom(isRuntimeFlagSet());
    }

    private static KeyStore selectStore(Provider p, boolean useSecondaryProvider, boolean pNull) throws Exception {
        if (!pNull) {
            if (useSecondaryProvider) {
                return KeyStore.getInstance(lookupNames[0], p);
            } else {
                return KeyStore.getInstance(lookupNames[2], p);
            }
        } else {
            return KeyStore.getInstance(lookupNames[1]);
        }
    }

    public static boolean isRuntimeFlagSet() {
        return DaemonRunner.queryRuntimeFlag();
    }

    public static Provider selectProvider(boolean useSecondaryProvider) {
        return useSecondaryProvider ? secondaryProvider : primaryProvider;
    }

    private static Exception asException(Exception e) {
        return e;
    }

    public static void initialize() {
        // Do nothing
    }
}
