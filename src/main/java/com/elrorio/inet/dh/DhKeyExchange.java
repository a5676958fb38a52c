package com.elrorio.inet.dh;

import com.elrorio.digest.Digest;
import com.elrorio.digest.Sha1Digest;
import com.elrorio.util.ArrayUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.ByteArrayBuffer;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.interfaces.DHPrivateKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;

/**
 * Handles Diffie-Hellman key exchange operations including key generation,
 * public value validation, and shared secret derivation.
 */
@SuppressWarnings({ "StandardVariableNames", "UnusedDeclaration" })
public class DhKeyExchange implements DhExchange {

    private static final int KEY_ATTEMPTS = 10;
    private static final String[] algorithmNames;
    private static final String transformName;
    private static final BigInteger generator;
    private static final BigInteger prime;

    // Decodes the encoded string table and sets up the DH parameters
    static {
        String[] decoded = new String[4];
        String encoded = "";
        int limit = 5;
        char length = '\u0002';
        int position = -1;
        int index = 0;
        outer:
        while (true) {
            int key = 91;
            int start = position + 1;
            String segment = encoded.substring(start, start + length);
            int pass = -1;
            while (true) {
                char[] chars = segment.toCharArray();
                int count = chars.length;
                for (int j = 0; count > j; j++) {
                    char ch = chars[j];
                    int mod = j % 7;
                    chars[j] = (char) (ch ^ ((mod != 0
                            ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 100 : 68 : 24 : 122 : 103 : 46 : 107)
                            ^ key));
                }
                String value = new String(chars).intern();
                int nextIndex = index + 1;
                int next;
                if (pass != 0) {
                    decoded[index] = value;
                    position = start + length;
                    if (position < limit) {
                        length = encoded.charAt(position);
                        index = nextIndex;
                        break;
                    }
                    limit = 318;
                    length = '\u0100';
                    encoded = "";
                    index = nextIndex;
                    next = -1;
                } else {
                    decoded[index] = value;
                    next = start + length;
                    if (next >= limit) {
                        algorithmNames = decoded;
                        transformName = DhKeyExchange.algorithmNames[1];
                        generator = BigInteger.valueOf(2L);
                        prime = new BigInteger(DhKeyExchange.algorithmNames[2], 16);
                        break outer;
                    }
                    length = encoded.charAt(next);
                    index = nextIndex;
                }
                key = 117;
                start = next + 1;
                segment = encoded.substring(start, start + length);
                pass = 0;
            }
        }
    }

    /**
     * Validates that a public value is in the acceptable range for DH key exchange.
     * 
     * @param publicValue the public value to validate
     * @return true if the public value is valid, false otherwise
     */
    private boolean isValidPublicValue(BigInteger publicValue) {
        String[] state = DhKeyPair.getState();
        int comparison = publicValue.compareTo(BigInteger.ONE);
        if (state != null) {
            if (comparison <= 0) {
                return false;
            }
            comparison = publicValue.compareTo(prime);
        }
        if (state != null) {
            if (comparison >= 0) {
                return false;
            }
            comparison = 1;
        }
        return (comparison & 1) != 0;
    }

    /**
     * Performs modular exponentiation with the standard DH prime.
     * 
     * @param base the base value
     * @param exponent the exponent value
     * @return the result of base^exponent mod prime as a byte array
     */
    private byte[] modPow(BigInteger base, BigInteger exponent) throws Exception {
        return base.modPow(exponent, prime).toByteArray();
    }

    /**
     * Expands the given value to the specified length by repeatedly hashing
     * the output accumulated so far.
     * 
     * @param serverValue the value to expand
     * @param length the desired output length
     * @return derived bytes of the specified length
     */
    private byte[] deriveBytes(byte[] serverValue, int length) throws Exception {
        ByteArrayBuffer buffer = new ByteArrayBuffer(length);
        boolean verbose = DhKeyPair.getState() != null;
        Digest digest = Sha1Digest.create();
        byte[] hash = digest.digest(serverValue);
        buffer.write(hash);
        
        while (buffer.getCount() < length) {
            digest.reset();
            hash = digest.digest(buffer.getData(), 0, buffer.getCount());
            if (!verbose) {
                break;
            }
            try {
                buffer.write(hash);
            } catch (Exception e) {
                throw e;
            }
            if (!verbose) {
                break;
            }
        }
        
        hash = new byte[length];
        return ArrayUtils.copyRegion(buffer.getData(), 0, hash, 0, length);
    }

    /**
     * Generates a new Diffie-Hellman key pair with validated public value.
     * 
     * @return the generated key pair
     * @throws DhException if key generation fails
     */
    @Override
    public DhKeyPair generateKeyPair() throws DhException {
        boolean verbose = DhKeyPair.getState() != null;
    
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(algorithmNames[0]);
            DHParameterSpec parameterSpec = new DHParameterSpec(prime, generator);
            keyPairGenerator.initialize(parameterSpec);
    
            int count = 0;
            while (count < KEY_ATTEMPTS) {
                KeyPair keyPair = keyPairGenerator.genKeyPair();
                BigInteger publicValue = ((DHPublicKey) keyPair.getPublic()).getY();
                if (verbose) {
                    if (isValidPublicValue(publicValue)) {
                        return new DhKeyPair(publicValue.toByteArray(), ((DHPrivateKey) keyPair.getPrivate()).getX().toByteArray());
                    }
                    count++;
                }
                if (!verbose) {
                    Preconditions.setFlags(new int[4]);
                    break;
                }
            }
            throw new DhException(algorithmNames[3]);
        } catch (Exception exception) {
            throw DhException.wrap(exception);
        }
    }

    /**
     * Derives a shared secret from the local private key and remote public value.
     * 
     * @param localKeyPair local Diffie-Hellman key pair
     * @param remotePublicValue remote party's public value
     * @param length desired length of the derived secret
     * @return the derived secret as a byte array
     * @throws DhException if secret derivation fails
     */
    @Override
    public byte[] deriveSecret(DhKeyPair localKeyPair, byte[] remotePublicValue, int length) throws DhException {
        DhKeyPair.getState();
        byte[] sharedSecret;
        
        try {
            BigInteger privateValue = new BigInteger(localKeyPair.privateValue);
            BigInteger publicValue = new BigInteger(remotePublicValue);
            if (!isValidPublicValue(publicValue)) {
                throw new DhException("Invalid public value");
            }
            sharedSecret = modPow(publicValue, privateValue);
            sharedSecret = deriveBytes(sharedSecret, length);
        } catch (Exception exception) {
            throw DhException.wrap(exception);
        }
        if (Preconditions.getFlags() == null) {
            String[] useless = new String[3];
            DhKeyPair.setState(useless);
        }
        return sharedSecret;
    }
}
