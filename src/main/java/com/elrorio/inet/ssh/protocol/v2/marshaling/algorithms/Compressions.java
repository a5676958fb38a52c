/*
 * Defines the built-in compression entries and helpers that register them on a
 * ComponentCompressionFactory. NONE reuses the shared pass-through entry. ZLIB returns a new
 * ZlibCompressor in COMPRESSION mode and a new ZlibDecompressor otherwise, the same way for both
 * directions. The init methods chain set calls and return the factory they were given, so the
 * order of registration decides the order compressions() reports.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms;

public class Compressions {

    public static final ComponentCompressionFactory$Entry          NONE;
    public static final ComponentCompressionFactory$Entry          ZLIB;
    /**
     * Holds NONE and then ZLIB; the helpers below pass their entries directly rather than using
     * this array.
     */
    public static final ComponentCompressionFactory$Entry[]        ALL;

    // Decodes the encoded entry name and creates the entries.
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char ch = chars[i];
            int mod = i % 7;
            chars[i] = (char) ((mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 119 : 38 : 79 : 90 : 127 : 12
                    : 103) ^ 0xa ^ ch);
        }
        String name = new String(chars).intern();
        NONE = ComponentCompressionFactory$Entry.NONE;
        ZLIB = new ComponentCompressionFactory$Entry(name) {
            // Any mode other than COMPRESSION, null included, gives a decompressor, and each call
            // creates a new object.
            @Override public Compression clientToServerCompressionFor(CompressionFactory$Mode mode) { return mode == CompressionFactory$Mode.COMPRESSION? new ZlibCompressor(): new ZlibDecompressor(); }
            @Override public Compression serverToClientCompressionFor(CompressionFactory$Mode mode) { return mode == CompressionFactory$Mode.COMPRESSION? new ZlibCompressor(): new ZlibDecompressor(); }
        };
        ALL = new ComponentCompressionFactory$Entry[] {
            NONE, ZLIB,
        };
    }

    /**
     * No instances; every member is static.
     */
    private Compressions() { }

    /**
     * Registers NONE before ZLIB, which gives the same order as initAllClient.
     */
    public static ComponentCompressionFactory initAll(ComponentCompressionFactory factory) {
        initRequired(factory);
        initOptional(factory);
        return factory;
    }

    public static ComponentCompressionFactory initAllClient(ComponentCompressionFactory factory) {
        return factory.set(
            ComponentCompressionFactory$Entry.NONE,
            ZLIB
        );
    }

    public static ComponentCompressionFactory initOptional(ComponentCompressionFactory factory) {
        return factory.set(
            ZLIB
        );
    }

    public static ComponentCompressionFactory initRequired(ComponentCompressionFactory factory) {
        return factory.set(
            ComponentCompressionFactory$Entry.NONE
        );
    }

}
