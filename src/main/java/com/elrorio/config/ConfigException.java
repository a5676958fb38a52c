/*
 * Defines a checked exception whose message is a fixed prefix, built once in the static
 * initializer, followed by the caller's detail text. The detail is also kept on its own so callers
 * can read it without the prefix. A static array slot is shared by all instances: class
 * initialization sets it to a four-element array, and a constructor call may replace it with a
 * three-element one.
 */
package com.elrorio.config;

import com.elrorio.util.Preconditions;

public class ConfigException extends Exception {
    private static Preconditions[] pool;
    /**
     * Assigned once by the static block, so every message starts with the same text.
     */
    private static final String prefix;
    private final String detail;

    public ConfigException(String detail) {
        // The superclass constructor must run first, so the prefix is joined here; a null detail
        // is appended as the text null.
        super(prefix + detail);
        getPool();
        this.detail = detail;
        // A null marker from Preconditions swaps the shared pool for a new three-element array,
        // which every later getPool caller sees, not just this instance.
        if(com.elrorio.util.Preconditions.getMarker() == null){
            setPool(new Preconditions[3]);
        }
    }

    public static void setPool(Preconditions[] pool) {
        ConfigException.pool = pool;
    }

    public static Preconditions[] getPool() {
        return pool;
    }

    public String getDetail() {
        return detail;
    }

    static {
        setPool(new Preconditions[4]);
        // Decodes the message prefix
        char[] chars = "".toCharArray();
        int n = 0;
        int length = chars.length;
        for (; length > n; n = n + 1) {
            char key;
            // The key cycles with period seven over the position; for example index 9 gives 9 % 7
            // = 2 and key 36, and the char is then XORed with 6 ^ key.
            switch (n % 7) {
                case 0: {
                    key = 39;
                    break;
                }
                case 1: {
                    key = 115;
                    break;
                }
                case 2: {
                    key = 36;
                    break;
                }
                case 3: {
                    key = 118;
                    break;
                }
                case 4: {
                    key = 42;
                    break;
                }
                case 5: {
                    key = 118;
                    break;
                }
                default: {
                    key = 46;
                }
            }
            chars[n] = (char)(chars[n] ^ (6 ^ key));
        }

        prefix = new String(chars).intern();
    }
}
