/*
 * Holds one parsed key-file record: the key algorithm, a proc-type value, the encryption algorithm
 * name, the IV and the body bytes, all fixed at construction. decrypt and encrypt run the body
 * through a cipher object made by a CipherFactory and return a new Record, leaving this one
 * unchanged. A static guard array, set by setGuardArray and read by getGuardArray, is shared by
 * every Record and by OpenSSHFormat and RSAFormat. While it is null, decrypt checks its arguments
 * and isEncrypted and toString take their normal branches.
 */
package com.elrorio.inet.ssh.util.keyreader.openssh;

import com.elrorio.inet.ssh.util.keyreader.CipherFactory;
import com.elrorio.inet.ssh.util.keyreader.FormatException;
import com.elrorio.inet.ssh.util.keyreader.IKeyFactory;
import com.elrorio.util.Preconditions;

public class Record {

    /**
     * Static and mutable, so one assignment changes the behaviour of every Record and of both
     * format classes at once.
     */
    private static Preconditions guardArray[];
    private static final String[] lookupStrings;

    // Decodes the string table used by this class.
    static {
        // Clears the shared guard before the table is built, so the class starts out with the
        // normal branches.
        setGuardArray(null);
        String[] strings = new String[5];
        int count = 0;
        String data = "";
        // Same scheme as the other tables: a first pass with salt 51 up to limit 27, then a second
        // pass with salt 66 and limit 9, each character XORed with a seven-step key and the salt.
        int limit = 27;
        int salt = 51;
        int length = 5;
        int position = 0;
        while (true) {
            char[] chars = data.substring(position, position + length).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 7) {
                    case 0:
                        key = 32;
                        break;
                    case 1:
                        key = 40;
                        break;
                    case 2:
                        key = 52;
                        break;
                    case 3:
                        key = 46;
                        break;
                    case 4:
                        key = 110;
                        break;
                    case 5:
                        key = 38;
                        break;
                    default:
                        key = 4;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key ^ salt);
            }
            strings[count++] = new String(chars).intern();
            position += length;
            if (position < limit) {
                length = data.charAt(position);
                position++;
            } else if (salt == 51) {
                data = "";
                limit = 9;
                salt = 66;
                length = 4;
                position = 0;
            } else {
                break;
            }
        }
        lookupStrings = strings;
        // Set from table entry 3, the same entry decrypt stores as the algorithm name of the plain
        // record it returns.
        NO_ENCRYPTION = lookupStrings[3];
    }

    public static final String NO_ENCRYPTION;
    private final String algorithm;
    private final String procType;
    private final String encryptionAlgorithm;
    private final byte iv[];
    private final byte keyPairData[];

    public Record(String algorithm, String procType, String encryptionAlgorithm, byte[] iv, byte[] keyPairData)
    {
        // The encryption algorithm must be non-empty while procType may be empty, matching what
        // OpenSSHFormat.parseRecord supplies.
        Preconditions.checkNotEmpty(algorithm);
        Preconditions.checkNotNull(procType);
        Preconditions.checkNotEmpty(encryptionAlgorithm);
        Preconditions.checkNotNull(iv);
        Preconditions.checkNotNull(keyPairData);
        this.algorithm= algorithm;
        this.procType= procType;
        this.encryptionAlgorithm= encryptionAlgorithm;
        // Both arrays are copied here and again in the getters, so no caller can change a record's
        // IV or body after construction.
        this.iv= (byte[])(byte[])iv.clone();
        this.keyPairData= (byte[])(byte[])keyPairData.clone();
    }

    public Record decrypt(CipherFactory cipherFactory, IKeyFactory keyFactory)
            throws FormatException
    {
        // While the guard is null an unencrypted record is returned as is, without creating a
        // cipher.
        if (getGuardArray() == null)
        {
            Preconditions.checkNotNull(cipherFactory);
            Preconditions.checkNotNull(keyFactory);
            if(!isEncrypted()) {
                return this;
            }
        }
        try
        {
            // The whole body is processed in one doFinal call; the result keeps algorithm,
            // procType and IV but is labelled with table entry 3.
            byte decrypted[]= cipherFactory.createDecipher(encryptionAlgorithm, keyFactory).doFinal(keyPairData);
            return new Record(algorithm, procType, lookupStrings[3], iv, decrypted);
        } catch(Exception exception) {
            throw new FormatException (exception.getMessage());
        }
    }

    /**
     * Unlike decrypt it always checks all arguments and does not look at the current state, so an
     * already encrypted body would be encrypted again; the new record is labelled with
     * algorithmName.
     */
    public Record encrypt(String algorithmName, CipherFactory cipherFactory, IKeyFactory keyFactory)
            throws FormatException
    {
        Preconditions.checkNotEmpty(algorithmName);
        Preconditions.checkNotNull(cipherFactory);
        Preconditions.checkNotNull(keyFactory);
        try
        {
            byte encrypted[]= cipherFactory.createEncipher(algorithmName, keyFactory).doFinal(keyPairData);
            return new Record(algorithm, procType, algorithmName, iv, encrypted);
        } catch (Exception exception) {
            throw new FormatException (exception.getMessage());
        }
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public String getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    public byte[] getIv() {
        return (byte[])(byte[])iv.clone();
    }

    public byte[] getKeyPairData() {
        return (byte[])(byte[])keyPairData.clone();
    }

    public String getProcType() {
        return procType;
    }

    /**
     * Compares the encryption algorithm with table entry 4, ignoring case; while the guard is null
     * the result is negated, so the record counts as encrypted exactly when the name does not
     * match that entry.
     */
    public boolean isEncrypted() {
        Preconditions[] guard= getGuardArray();
        boolean flag= encryptionAlgorithm.equalsIgnoreCase(lookupStrings[4]);
        if (guard == null)
            flag= !flag;
        return flag;
    }

    @Override
    public String toString() {
        // Normally yields the algorithm, table entry 2 and then entry 1 or 0 by encryption state;
        // with the guard set it yields only the algorithm and entry 2.
        Preconditions[] guard= getGuardArray();
        StringBuilder builder= new StringBuilder ();
        builder.append(algorithm);
        String s= lookupStrings[2];
        if(guard == null)
        {
            builder.append(s);
            if (isEncrypted())
                s= lookupStrings[1];
            else
                s= lookupStrings[0];
        }
        builder.append(s);
        return builder.toString();
    }

    /**
     * Replaces the shared array for every class at once; passing null brings back the normal
     * branches.
     */
    public static void setGuardArray(Preconditions guardParam[]) {
        guardArray= guardParam;
    }
    public static Preconditions[] getGuardArray() {
        return guardArray;
    }

}
